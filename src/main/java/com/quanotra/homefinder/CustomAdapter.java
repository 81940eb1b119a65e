/*
 * Turns each Riga item into a row view that shows its title, text, year and price, plus an image
 * loaded from the item's photo URL. Each row has two buttons, and both read their Riga back from
 * the button's tag. When the item's ID is "NA", the open button views the item's link directly.
 * Otherwise it starts the scheda activity with the item's details. The share button sends either
 * the link or a full text of the listing through a chooser.
 */
package com.quanotra.homefinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<Riga> {

	/**
	 * The list is raw, so any element that is not a Riga only fails when getView casts it during
	 * getItem.
	 */
	public CustomAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
	}//CustomAdapter
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // convertView is ignored, so a new row is inflated for every position. Passing a null
	    // parent means the parent's layout params are not applied while inflating.
	    View rigaView = inflater.inflate(R.layout.riga_annuncio, null);
	 
	    TextView titolo = (TextView)rigaView.findViewById(R.id.tvTitolo);
	    TextView testo = (TextView)rigaView.findViewById(R.id.tvTesto);
	    TextView anno = (TextView)rigaView.findViewById(R.id.textView2);
	    TextView prezzo = (TextView)rigaView.findViewById(R.id.textView4);
	    ImageButton btnApri = (ImageButton)rigaView.findViewById(R.id.imageButton1);
	    ImageButton btnCondividi = (ImageButton)rigaView.findViewById(R.id.imageButton2);
	
	    Riga p = getItem(position);
	  
	    titolo.setText(p.getTitolo());
	    testo.setText(p.getTesto());
	    anno.setText(p.getAnno());
	    prezzo.setText(p.getPrezzo());
	    
	    //pulsante apri (torna alla scheda se possibile)
	    btnApri.setTag(p);
	    // The listener takes its Riga from v.getTag() and not from the enclosing variable, so it
	    // only works because setTag ran just before.
	    btnApri.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	           //se l'id dell'offerta è NA allora apro il link
	        	if(((Riga) v.getTag()).getID().equals("NA")){
	        		Intent intent = new Intent(Intent.ACTION_VIEW);
	        		intent.setData(Uri.parse(((Riga) v.getTag()).getLink()));
	        		v.getContext().startActivity(intent);
	        	} else { //altrimenti passo per la scheda
	        		
		            // The extras are keyed by plain strings that the scheda activity must read
		            // back. The "email" key carries the item's link value.
		            Intent scheda1 = new Intent(v.getContext(),scheda.class);
		            scheda1.putExtra("titolo",((Riga)v.getTag()).getTitolo());
		            scheda1.putExtra("testo",((Riga)v.getTag()).getTestoEsteso());
		            scheda1.putExtra("rif",((Riga)v.getTag()).getRif());
		            scheda1.putExtra("email",((Riga)v.getTag()).getLink());
		            v.getContext().startActivity(scheda1);
	        	}
	        }
	    });
	    
	    //pulsante condividi
	    btnCondividi.setTag(p);
	    btnCondividi.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(final View v) {
	        	String testo;
	        	 // An "NA" item has no full text, so only the share string and its link are sent.
	        	 // Otherwise the title, extended text, reference and link are joined with blank
	        	 // lines between them.
	        	 if(((Riga) v.getTag()).getID().equals("NA"))
	        		 testo=v.getContext().getString(R.string.testoCondividi)+" "+
		        				((Riga) v.getTag()).getLink();
	        	 else
		        	 //se è disponibile la scheda allora mando quella
		        	    testo=((Riga) v.getTag()).getTitolo()+"\n\n"+
							((Riga) v.getTag()).getTestoEsteso()+"\n\n"+
							v.getContext().getString(R.string.riferimento)+((Riga) v.getTag()).getRif()+" ("+
							((Riga) v.getTag()).getLink()+")";  
        	    
	        	 // Wrapping the intent in a chooser lets the user pick the app each time. The
	        	 // subject is always the application name.
	        	 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);          	      
	             sharingIntent.setType("text/plain");
	             sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
	            		 testo);
	             sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.app_name));
	             v.getContext().startActivity(Intent.createChooser(sharingIntent,v.getContext().getString(R.string.condividi)));   
	        }
	    });
	    
	    SmartImageView imView = (SmartImageView) rigaView.findViewById(R.id.imageView1);
	    // OutOfMemoryError is an Error, not an Exception, so it has to be listed in the
	    // multi-catch to stop a large image from escaping getView.
	    try{
	    	imView.setImageUrl(p.getFoto());
	    }catch(Exception|OutOfMemoryError ex){
		      //non è necessario fare niente: la riga resta senza immagine
		    }
	    
	    return rigaView;
	}
}
