/*
 * Holds three strings and an int resource id, set once by the constructor and then only read
 * through getters, since the class has no setters.
 */
package com.quanotra.homefinder;

public class Categoria {
	
	private String cosa;
	private String dove;
	private String nazione;
	private int imgRes;
	
	public Categoria(String cosa, String dove, String nazione,int imgRes){
		this.cosa=cosa;
		this.dove=dove;
		this.nazione=nazione;
		this.imgRes=imgRes;
	}
	
	public String getCosa(){
		return cosa;
	}
	
	public String getDove(){
		return dove;
	}
	
	public String getNazione(){
		return nazione;
	}
	
	public int getImgRes(){
		return imgRes;
	}
	

}
