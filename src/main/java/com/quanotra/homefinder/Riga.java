/*
 * Immutable holder for one result listing. Nine strings are set once in the constructor and read
 * back through getters, and with no setters the values never change after construction.
 */
package com.quanotra.homefinder;

/**
 * un annuncio della lista dei risultati
 */
public class Riga {

	private String ID;
	private String titolo;
	private String testo;
	private String testoEsteso;
	private String rif;
	private String anno;
	private String prezzo;
	private String foto;
	private String link;

	/**
	 * Stores each argument as given, without null or format checks; anno and prezzo stay strings,
	 * so any numeric use must parse them.
	 */
	public Riga(String ID, String titolo, String testo, String testoEsteso, String rif, String anno, String prezzo, String foto, String link) {
		this.ID = ID;
		this.titolo = titolo;
		this.testo = testo;
		this.testoEsteso = testoEsteso;
		this.rif = rif;
		this.anno = anno;
		this.prezzo = prezzo;
		this.foto = foto;
		this.link = link;
	}

	public String getID() {
		return ID;
	}

	public String getTitolo() {
		return titolo;
	}

	public String getTesto() {
		return testo;
	}

	public String getTestoEsteso() {
		return testoEsteso;
	}

	public String getRif() {
		return rif;
	}

	public String getAnno() {
		return anno;
	}

	public String getPrezzo() {
		return prezzo;
	}

	public String getFoto() {
		return foto;
	}

	public String getLink() {
		return link;
	}
}
