/*
 * Shows, as a scrolling list, the listings a web service returns for a search. onResume reads the
 * search terms "COSA", "DOVE" and "NAZIONE" from the launching intent and starts a background
 * task. That task downloads and parses the XML reply, then on the UI thread fills parallel arrays
 * and a list of Riga rows, one per INSERZIONE element. It hands the rows to CustomAdapter and
 * hides the progress bar. A tap on a row opens the web screen with the link stored at the same
 * index, and the menu can open the form to add a listing.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * visualizza sottoforma di lista gli annunci restituiti dalla ricerca
 */
public class lista extends Activity {

		/**
		 * Container from the layout into which the ListView, built in code, is added.
		 */
		LinearLayout layout;
	    ListView listView;
	    
	    /**
	     * Parallel arrays indexed like the rows of the list; they are replaced on each reply, and
	     * aLink is read by the row click listener.
	     */
	    public String[] values;
	    public String[] values_desc;
	    public String[] values_rif;
	    public String[] aLink;
	    public String[] IDInserzione;
	    
	    // motore pubblicitario  
	    private AdView adView;	    
	    int N_MAX_BANNER=0;
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.activity_lista);
	       
	       // creo la ListView
	       listView = new ListView(this);
	       
	       // recupero il layout in cui inserire la lista
	       layout = (LinearLayout) findViewById(R.id.linearLayout1);         

	       // aggiorno il banner pubblicitario
	       if (getString(R.string.app_ver).equals("FREE")) {
	           // The ad is only set up in the "FREE" build, so adView stays null otherwise;
	           // onDestroy relies on this.
	           adView = (AdView)this.findViewById(R.id.adView);
	           adView.setVisibility(View.VISIBLE);
	           AdRequest adRequest = new AdRequest.Builder()
	                           .build();
	           adView.loadAd(adRequest);
	       }
	       
	       // inserisco la lista
	       layout.addView(listView);	       
	    }
	    
	    @Override
	    public void onStart() {
	            super.onStart();
	            
	            // trace ganalytics
	            EasyTracker.getInstance(this).activityStart(this);
	    }
	    
	    @Override
	    public void onStop() {
	            super.onStop();

	            // trace ganalytics
	            EasyTracker.getInstance(this).activityStop(this);
	    }
	    
	    @Override
	    public void onDestroy() {
	            // Only a view that was actually set up is destroyed.
	            if (adView != null) {
	                    adView.destroy();
	            }
	        super.onDestroy();
	    }   
	    
	    
	    /**
	     * The search runs on every resume, so returning from the web screen downloads the list
	     * again. The launching intent must carry extras, because getExtras is used without a null
	     * check.
	     */
	    @Override
	    public void onResume(){
	        super.onResume();
	        
	        // recupero parametri passati da altre activities
	        Intent intent = getIntent();
	        
	        // ricerca da effettuare
	        String cosa= intent.getExtras().getString("COSA");
	        String dove= intent.getExtras().getString("DOVE");
	        String nazione= intent.getExtras().getString("NAZIONE");
	        
	        // richiamo il web service
	        ChiamataHttp task = new ChiamataHttp();
	        task.execute(cosa, dove, nazione); 
	    }
	    
	    /**
	     * recupero il campo Testo di un nodo.
	     * 
	     * @param elem nodo in esame
	     * @param chiave nome del tag da leggere
	     * @return il testo del nodo, "-" se assente
	     */
	    private String getTextNode(Element elem, String chiave) {
	        // Falls back to "-" when the tag is missing or has no text, so a row shows a dash
	        // instead of failing.
	        String ret="-";
	            try {
	                Node n = elem.getElementsByTagName(chiave).item(0);
	                Node nd=n.getFirstChild();
	                ret=nd.getNodeValue();
	            } catch (Exception e) {
	                    
	            }
	            return ret;
	    }
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
    		MenuInflater mMenuInflater = getMenuInflater();
	    		// The menu file depends on the build type, in the same way as the ad banner.
	    		if (getString(R.string.app_ver).equals("FREE")) {
	    			mMenuInflater.inflate(R.menu.menu_base_lista, menu);
	    		} else {
	    			mMenuInflater.inflate(R.menu.menu_base_lista_pay, menu);
	    		}
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        int id = item.getItemId();
	    		
	                // Only the add item does anything: it opens the form screen. Every item is
	                // still reported as handled.
	                switch (id) {
	                case R.id.add:
	    			    Intent form = new Intent(this, form.class);
	                    startActivity(form);
	                    break;
	                }

	                return true;
	    }
	    
	    /**
	     *  Chiamata al web service per recuperare gli annunci della ricerca.
	     *
	     */
	    private class ChiamataHttp extends AsyncTask<String, Void, Document> {
	
	           String cosa;
	           String dove;
	           String locale_cod;

	                                        
	                  @Override
	                  protected Document doInBackground(String... parametri) {
	                    
	                        cosa=parametri[0];
	                        dove=parametri[1];
	                        locale_cod=parametri[2];
	                    
	                        // Runs off the UI thread; the raw XML is logged under the tag "xml"
	                        // before it is parsed.
	                        String strXML = XMLUtil.getXML(cosa, dove, locale_cod);
	                        Log.d( "xml", strXML);
	                        Document doc = XMLUtil.XMLfromString(strXML);
	                   
	                        return doc;
	                  }
	                  
	                  @SuppressWarnings({ "unchecked" })
	                  @Override
	                  protected void onPostExecute(Document doc) {
	                          
	                        // Rows are collected here first, so the adapter below always gets a
	                        // list, even an empty one.
	                        List<Riga> list = new LinkedList<Riga>();
	                    
	                        String errore = (String) getResources().getText(R.string.erroreListaVuota);
	                        
	                     try {
	                        // recupero la lista di nodi per le inserzioni restituite dal webservice
	                        NodeList inserzioni = doc.getElementsByTagName("INSERZIONE");
	                        // A reply with no INSERZIONE elements shows the empty-list message,
	                        // and the empty list is still installed.
	                        if (inserzioni.getLength() == 0) {
	                    	   Toast.makeText(lista.this, errore, Toast.LENGTH_LONG).show();
	                        } else {
	                    	   // inizializzo l'array di stringhe
	                          
	                    	   Integer nInserzioni=inserzioni.getLength();
	                    	   
	                    	   // Each array is sized to the exact number of listings, so an index
	                    	   // i from the loop is valid in all five.
	                    	   IDInserzione= new String[nInserzioni];
	                    	   aLink= new String[nInserzioni];
	                    	   values= new String[nInserzioni];
	                    	   values_desc= new String[nInserzioni];
	                    	   values_rif= new String[nInserzioni];
	                    	   
	                           for (int i=0;i<nInserzioni;i++) {
	                               Element inserzione = (Element) inserzioni.item(i);
	                               String ID = getTextNode(inserzione, "ID");
	                               String link = getTextNode(inserzione, "LINK");
	                               // Text fields are HTML-decoded into plain strings; ID and LINK
	                               // are stored as they arrive.
	                               String titolo = Html.fromHtml(getTextNode(inserzione, "TITOLO")).toString();
	                               String testo = Html.fromHtml(getTextNode(inserzione, "TESTO")).toString();
	                               String anno = Html.fromHtml(getTextNode(inserzione, "ANNO")).toString();
	                               String prezzo = Html.fromHtml(getTextNode(inserzione, "PREZZO")).toString();
	                               String foto = Html.fromHtml(getTextNode(inserzione, "FOTO")).toString();
	                               String rif = Html.fromHtml(getTextNode(inserzione, "RIFERIMENTO")).toString();
	                    	   
	                               IDInserzione[i]=ID;
	                         	   aLink[i]=link;
	                         	   values[i]=titolo;
	                         	   values_desc[i]=testo;
	                         	   values_rif[i]=rif;
	                         	   String desc_short;
	                         	   // descrizione breve troncata a 147 caratteri
	                         	   if (testo.length()<150) {
	                         		   // Texts under 150 characters are shown whole. Longer ones
	                         		   // are cut to 147 characters plus "...", so a 200-character
	                         		   // text becomes 147 + 3 = 150 characters.
	                         		   desc_short=testo;
	                         	   } else {
		                         		desc_short=testo.substring(0, 147)+"...";
		                         	   }
	                               
	                               // Rows are added in loop order, so list position i matches
	                               // index i in aLink for the click handler.
	                               list.add(new Riga(ID,values[i], desc_short, testo, rif, anno, prezzo, foto, link));
	                           }
	                        }
	                     } catch (Exception e) {
	                      // Any error, such as a null document, shows the same message; rows added
	                      // before the failure stay in the list.
	                      Toast.makeText(lista.this, errore, Toast.LENGTH_LONG).show();
	                     }
	                         
	                         // creo l'adapter per la listView
	                     CustomAdapter adapter = new CustomAdapter(lista.this, R.layout.riga_annuncio, list);
	                         
	                         // assegno l'adapter alla listView
	                         listView.setAdapter(adapter);
	                         
	                         // rimuovo il progresso
	                         ProgressBar progressBar = (ProgressBar) (findViewById(R.id.progressBar1));
	                         // The progress bar is hidden whether or not the download succeeded.
	                         progressBar.setVisibility(View.GONE);
	                         
	                         // aggiungo il listener per l'apertura dell'activity web
	                         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
	                           @Override
	                           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                               
	                       // preparo la chiamata all'activity successiva passando l'indirizzo URL
	                       Intent intent_web = new Intent(lista.this, web.class);
	                       // The clicked position indexes aLink directly, relying on rows and
	                       // array entries sharing the same order.
	                       intent_web.putExtra("URL", aLink[position]);
	                               
	                       // avvio l'attività successiva
	                       startActivity(intent_web);
	                           }
	                         });                       	                   
	                  }
	     }
}
