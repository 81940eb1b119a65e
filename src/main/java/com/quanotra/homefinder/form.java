/*
 * Lets the user write one listing, keeps every field as a draft in the preferences file
 * "RicercaLavoro", and sends it to a web service in the background. Each onStart refills the
 * widgets from those preferences, and the stored "formID" decides whether the screen is titled as
 * new or as an edit; that ID is also sent with each submit. A tap on the button first saves the
 * draft, then starts the upload only when the text is longer than LEN_MIN_TESTO. The reply's ID is
 * written back to "formID" and the menu screen opens. The delete item asks for confirmation, calls
 * the service with the same ID and, on "OK", blanks every key and refills the form.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class form extends Activity implements View.OnClickListener {

 /**
  * Server ID of the listing being edited, loaded from "formID" in aggiornaForm; an empty string
  * means nothing has been sent yet. Both background tasks and the stat item read this field when
  * they run, so it must be loaded before any of them.
  */
 String IDR;
    // numero minimo di caratteri per il messaggio
    int LEN_MIN_TESTO=50;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_form);
            
        // aggiorno il banner pubblicitario
        if (getString(R.string.app_ver).equals("FREE")) {
            // The ad view is only shown and loaded when the app_ver resource is exactly "FREE"; in
            // any other build it stays as the layout defines it.
            AdView adView = (AdView)this.findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                            .build();
            adView.loadAd(adRequest);
        }
            
        // aggiungo listener al pulsante
        Button crea = (Button) findViewById(R.id.button1);
        // The activity itself handles the click, so onClick below is the single entry point for
        // sending.
        crea.setOnClickListener(this);       
        
    }
    
    /**
     * Aggiorna i dati della schermata con le informazioni memorizzate sul device 
     */
    private void aggiornaForm() {
        // preferenze salvate sull'applicativo
        SharedPreferences settings = getSharedPreferences("RicercaLavoro", MODE_PRIVATE);
        
        // recupero ID annuncio
        IDR = settings.getString("formID", "");
        
        // imposto il titolo a seconda se NUOVO o in modifica
        TextView titoloForm = (TextView) findViewById(R.id.txtDove);
        // A non-empty stored ID means a listing already exists on the server, so the title
        // switches to the edit text.
        if (!IDR.equals("")) {
                titoloForm.setText(R.string.modifica);
        } else {
    titoloForm.setText(R.string.add);                        
        }
        
        // NOME
        EditText etNome= (EditText) findViewById(R.id.editText1);
        String nome = settings.getString("formNome", "");
        etNome.setText(nome);
        
        // EMAIL
        EditText etEmail= (EditText) findViewById(R.id.editText2);
        String email = settings.getString("formEmail", "");
        etEmail.setText(email);
        
        // TITOLO
        EditText etTitolo= (EditText) findViewById(R.id.editText4);
        String titolo = settings.getString("formTitolo", "");
        etTitolo.setText(titolo);
        
        // CITTA'
        EditText etCitta = (EditText) findViewById(R.id.etCitta);
        String citta = settings.getString("formCitta", "");
        etCitta.setText(citta);
        
        // recupero lo spinner con le nazioni
        Spinner sp2 = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter myAdap2 = (ArrayAdapter) sp2.getAdapter();
        String nazione = settings.getString("formNazione", "");
        // getPosition returns -1 when the saved value is not in the adapter, for instance on first
        // launch when the default "" is looked up; the check below then falls back to the first
        // entry.
        int spinnerPosition = myAdap2.getPosition(nazione);
        if (spinnerPosition <0)
                spinnerPosition=0;
        sp2.setSelection(spinnerPosition);
     
        // TESTO
        EditText etTesto= (EditText) findViewById(R.id.editText3);
        String testo = settings.getString("formTesto", "");
        etTesto.setText(testo);
        
        // recupero lo spinner con le categorie
        Spinner sp1 = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter myAdap = (ArrayAdapter) sp1.getAdapter();
        String categoria = settings.getString("formCategoria", "");
        spinnerPosition = myAdap.getPosition(categoria);
        if (spinnerPosition <0)
                spinnerPosition=0;
        sp1.setSelection(spinnerPosition);
        
        // ANNO
        EditText etAnno = (EditText) findViewById(R.id.etAnno);
        String anno = settings.getString("formAnno", "");
        etAnno.setText(anno);
        
        // STANZE
        EditText etStanze = (EditText) findViewById(R.id.etStanze);
        String stanze = settings.getString("formStanze", "");
        etStanze.setText(stanze);
        
        // PREZZO
        EditText etPrezzo = (EditText) findViewById(R.id.etPrezzo);
        String prezzo = settings.getString("formPrezzo", "");
        etPrezzo.setText(prezzo);
    }
    
	/**
	 * Reads every widget, saves the draft, and only then decides whether the text is long enough
	 * to send.
	 */
	@Override
	public void onClick(View arg0) {

		// Dati form inserimento dettaglio
        // --------------------------------------------------------------------
        EditText etNome= (EditText) findViewById(R.id.editText1);
        String nome = etNome.getText().toString();

        EditText etMail= (EditText) findViewById(R.id.editText2);
        String mail = etMail.getText().toString();
        
        EditText etTitolo= (EditText) findViewById(R.id.editText4);
        String titolo = etTitolo.getText().toString();
        
        EditText etCitta = (EditText) findViewById(R.id.etCitta);
        String citta = etCitta.getText().toString();
        
        EditText etTesto= (EditText) findViewById(R.id.editText3);
        String testo = etTesto.getText().toString();
        
        // anno
        EditText etAnno= (EditText) findViewById(R.id.etAnno);
        String anno = etAnno.getText().toString();
        
        // stanze
        EditText etStanze= (EditText) findViewById(R.id.etStanze);
        String stanze = etStanze.getText().toString();
        
        // prezzo
        EditText etPrezzo= (EditText) findViewById(R.id.etPrezzo);
        String prezzo = etPrezzo.getText().toString();
        
        Spinner sp1 = (Spinner) findViewById(R.id.spinner1);
        // The position is kept as well as the label, because it is stored as "formSelezione" and
        // sent to the service as the category.
        int selezione=sp1.getSelectedItemPosition();
        String categoria = sp1.getItemAtPosition(selezione).toString();
        
        Spinner sp2 = (Spinner) findViewById(R.id.spinner2);
        int selezione2=sp2.getSelectedItemPosition();
        String nazione = sp2.getItemAtPosition(selezione2).toString();
        
        String app=(String) getResources().getText(R.string.app_name);
        
        // The draft is saved before the length check, so a text that is too short is still kept
        // and comes back on the next onStart.
        aggiornaDatiForm(nome, mail, categoria, selezione, citta,
			nazione, titolo, testo, anno, stanze, prezzo);
        
        // verifico la lunghezza del messaggio
        if (testo.length()>LEN_MIN_TESTO) {
	        // richiamo il web service per l'invio del dettaglio annuncio
	        ChiamataHttpInviaAnnuncio task = new ChiamataHttpInviaAnnuncio();
	        // Runs only when the text is strictly longer than LEN_MIN_TESTO: 50 characters are
	        // rejected and 51 are accepted. The order of the arguments must match the indices read
	        // in doInBackground.
	        task.execute(app, nome, mail, categoria, 
	                    String.valueOf(selezione), citta, nazione, titolo, testo, anno, stanze, prezzo, IDR);      
        } else {
        	// The testo_breve resource is a format string that receives the minimum length, here
        	// 50.
        	String msg=  String.format(getString(R.string.testo_breve), LEN_MIN_TESTO);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();	
        }
	}

	/**
	 * Writes every form value under its "form…" key; commit writes synchronously, so the values
	 * are on disk before any upload starts.
	 */
	private void aggiornaDatiForm(String nome, String mail, String categoria,
			int selezione, String citta, String nazione, String titolo,
			String testo, String anno, String stanze, String prezzo) {
		// preferenze salvate sull'applicativo
        SharedPreferences settings = getSharedPreferences("RicercaLavoro", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("formNome", nome);
        editor.putString("formEmail", mail);
        editor.putString("formCategoria", categoria);
        editor.putInt("formSelezione", selezione);
        editor.putString("formCitta", citta);
        editor.putString("formNazione", nazione);
        editor.putString("formTitolo", titolo);
        editor.putString("formTesto", testo);
        editor.putString("formAnno", anno);
        editor.putString("formStanze", stanze);
        editor.putString("formPrezzo", prezzo);        
        // Commit the edits!
        editor.commit();
	}

	/**
	 * recupero il campo Testo di un nodo.
	 * 
	 * @param elem nodo in esame
	 * @param chiave nome del tag da leggere
	 * @return il testo del nodo, stringa vuota se assente
	 */
	private String getTextNode(Element elem, String chiave) {
		// Falls back to the empty string when the tag is missing (item(0) gives null) or has no
		// child text, because the resulting exception is caught.
		String risposta="";
		try {
			Node n = elem.getElementsByTagName(chiave).item(0);
			Node nd=n.getFirstChild();
			risposta=nd.getNodeValue();
		} catch (Exception e) {
			
		}
		return risposta;
	}
	
    /**
     * aggiornaForm runs on every start, so the screen always shows what is in the preferences,
     * including changes made by the tasks below.
     */
    @Override
    public void onStart() {
            super.onStart();
            
            // 	aggiorno i campi del form
            aggiornaForm();
            
            // trace ganalytics
            EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onStop() {
            super.onStop();

            // trace analytics
            EasyTracker.getInstance(this).activityStop(this);
    }
	
	/**
	 *  Chiamata al web service per inviare l'annuncio.
	 *
	 */
	private class ChiamataHttpInviaAnnuncio extends AsyncTask<String, Void, Document> {

	       /**
	        * Copies of the arguments, filled at the start of doInBackground and used only there.
	        */
	       String app;
	       String nome;
	       String email;
	       String categoria;
	       String selezione;
	       String citta;
	       String nazione;
	       String titolo;
	       String testo;
	       String anno;
	       String stanze;
	       String prezzo;
	                                    
	              /**
	               * Runs off the UI thread. The category is sent as the spinner position string,
	               * and the listing ID is read from the outer IDR field rather than from the
	               * arguments.
	               */
	              @Override
	              protected Document doInBackground(String... parametri) {
                        
	                    app=parametri[0];
	                    nome=parametri[1];
	                    email=parametri[2];
	                    categoria=parametri[3];
	                    selezione=parametri[4];
	                    citta=parametri[5];
	                    nazione=parametri[6];
	                    titolo=parametri[7];
	                    testo=parametri[8];
	                    anno=parametri[9];
	                    stanze=parametri[10];
	                    prezzo=parametri[11];
	                    
	                    String strXML = XMLUtil.inviaAnnuncio(app, nome, email, selezione, citta, nazione, titolo, testo, anno, stanze, prezzo, IDR);
	                    Document doc = XMLUtil.XMLfromString(strXML);
	                   
	                    return doc;
	              }
	              
	              @Override
	              protected void onPostExecute(Document doc) {
	            	  
	            	 // The menu screen is started at the end whatever the outcome, so the user
	            	 // leaves this form after every reply.
	            	 Intent menu = new Intent(form.this, menu.class);
	            	  
	                 // recupero la lista dei nodi restituiti dal webservice
	                 NodeList nodes = doc.getElementsByTagName("OUTPUT");
	     			// controllo lunghezza 
	     			if (nodes.getLength() == 0) {
	                    Toast.makeText(form.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
	     			} else {
	     				// recupero i dati restituiti dal webservice 
	     				// elemento in posizione UNO
	     				Element e = (Element) nodes.item(0);
	     				// A missing RESULT or ID tag gives the empty string here.
	     				String Result=getTextNode(e, "RESULT");
	     				String IDRecord=getTextNode(e, "ID");
	     				
	     				// Only an exact "KO" counts as a failure; any other value, including an
	     				// empty string, takes the success branch and stores the returned ID.
	     				if (Result.compareTo("KO")==0) {
	     					// KO
	     					Toast.makeText(form.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
	     				} else {
	     					// aggiorno SP
	     					SharedPreferences settings = getSharedPreferences("RicercaLavoro", MODE_PRIVATE);
	     				    SharedPreferences.Editor editor = settings.edit();
	     				    // Saving the returned ID makes the next aggiornaForm show the edit
	     				    // title and makes later submits and deletes target this listing.
	     				    editor.putString("formID", IDRecord);
	     				    editor.commit();
	     					
	     					// visualizzo messaggio
	     					Toast.makeText(form.this, R.string.invio_ok, Toast.LENGTH_LONG).show();
	     				}
	     			}

	                 // avvio l'attività successiva
	                 startActivity(menu);
	              }
	  }
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu_form, menu);
	        return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle presses on the action bar items
	        int id = item.getItemId();
	        // Every item is reported as handled, because true is returned even for IDs not listed
	        // here.
	        switch (id) {
	        case R.id.delete:
                this.confermaCancellazione();
                break;
	        case R.id.stat:
	        	Intent stat = new Intent(this, stat.class);
	        	// The stats screen gets the current IDR, which is empty if no listing has been
	        	// saved yet.
	        	stat.putExtra("ID", IDR);
	        	startActivity(stat);
	        	break;
	        }
	        return true;
	    }
	    
	    private void confermaCancellazione() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed with back, so the user must pick yes or no; only yes
            // starts the delete.
            builder.setMessage(R.string.conferma_cancellazione)
                   .setCancelable(false)
                   .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                           // The task takes no arguments because it reads IDR from the activity.
                           ChiamataHttpDelete task = new ChiamataHttpDelete();
                           task.execute();
                       }
                   })
                   .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                       }
                   });
            AlertDialog alert = builder.create();
            alert.show();
    }

	    private class ChiamataHttpDelete extends AsyncTask<String, Void, Document> {

	    	@Override
	    	protected Document doInBackground(String... parametri) {
	    		// Runs off the UI thread and asks the service to delete the listing with the
	    		// current IDR.
	    		String strXML = XMLUtil.eliminaAnnuncio(IDR);
	    		Document doc = XMLUtil.XMLfromString(strXML);
	    		return doc;
	    	}
	    	
	    	@Override
	    	protected void onPostExecute(Document doc) {
		    	// recupero la lista dei nodi restituiti dal webservice e controllo il risultato della chiamata
	    		try {
		    		// The whole reply check sits inside the try, so a null document or any parsing
		    		// error ends in the generic error toast.
		    		NodeList nodes = doc.getElementsByTagName("OUTPUT");
		    		if (nodes.getLength()==0) {
	                    Toast.makeText(form.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
		    		} else {
		    			// recupero i dati restituiti dal webservice 
		    			// elemento in posizione UNO
		    			Element e = (Element) nodes.item(0);
		    			String Result=getTextNode(e, "RESULT");
		    			// Unlike the submit reply, a delete succeeds only on an exact "OK";
		    			// anything else, including a missing RESULT, shows the error.
		    			if (Result.equals("OK")) {
		    				Toast.makeText(form.this, R.string.cancellazione_ok, Toast.LENGTH_LONG).show();
		    				// resetto campi della form con quelli di default
		    				resetDatiForm();
		    				// Reloading after the reset sets IDR back to "", switches the title to
		    				// the new-listing text and moves both spinners to their first entry.
		    				aggiornaForm();
		    			} else {
		    				Toast.makeText(form.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
		    			}
		    		}
	    		} catch (Exception e) {
	    			Toast.makeText(form.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
	    		}
	    	}   
	    	
	    	/**
	    	 * Blanks "formID" and every text key in one commit, so the next submit is treated as a
	    	 * new listing.
	    	 */
	    	private void resetDatiForm() {
	            // preferenze salvate sull'applicativo
	            SharedPreferences settings = getSharedPreferences("RicercaLavoro", MODE_PRIVATE);
	            SharedPreferences.Editor editor = settings.edit();
	            editor.putString("formID", "");
	            editor.putString("formNome", "");
	            editor.putString("formEmail", "");
	            editor.putString("formCategoria", "");
	            editor.putString("formCitta", "");
	            editor.putString("formNazione", "");
	            editor.putString("formTitolo", "");
	            editor.putString("formTesto", "");
	            editor.putString("formAnno", "");
	            editor.putString("formStanze", "");
	            editor.putString("formPrezzo", "");     
	            // Commit the edits!
	            editor.commit();
	    	}   
	    }
}
