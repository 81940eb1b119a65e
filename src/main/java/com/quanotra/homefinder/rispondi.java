/*
 * Sends a reply to a listing. The form's name, email, subject and text are checked, then a
 * background task passes them, together with the listing's email from the launching intent, to
 * XMLUtil.rispondiAnnuncio and parses the XML answer. On the main thread the OUTPUT/RESULT value
 * chooses the toast, and menu is then started whatever the outcome.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class rispondi extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rispondi);

		if (getString(R.string.app_ver).equals("FREE")) {
			// Look up the AdView as a resource and load a request.
			AdView  adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		Button crea  = (Button) findViewById(R.id.button1);
		crea.setOnClickListener(this);	
	}

	@Override
	public void onClick(View v) {

		EditText txtNome  = (EditText) findViewById(R.id.editText1);
		String nome = txtNome.getText().toString();

		EditText txtEmail  = (EditText) findViewById(R.id.editText2);
		String email = txtEmail.getText().toString();

		EditText txtTitolo  = (EditText) findViewById(R.id.editText4);
		String titolo = txtTitolo.getText().toString();
		
		EditText txtTesto  = (EditText) findViewById(R.id.editText3);
		String testo = txtTesto.getText().toString();

		// Every field must be non-empty and the email must match the platform email pattern; any
		// failure shows one generic toast that does not name the field.
		boolean errore = false;

		if (nome.length() == 0) {
			errore = true;
		}
		if (email.length() == 0) {
			errore = true;
		}

		if (titolo.length() == 0) {
			errore = true;
		}

		if (testo.length() == 0) {
			errore = true;
		}

		// The format check is OR-ed in, so an empty-field error found earlier stays set.
		errore = errore | !varie.isValidEmail(email); //controllo il formato email

		if (errore) {
			Toast.makeText(rispondi.this, R.string.msg_errore_campi, Toast.LENGTH_LONG).show();
		} else {
			
			
			Intent intent = getIntent();
			
			
			// The recipient is the "email" extra of the intent that opened this screen.
			String email_annuncio = intent.getExtras().getString("email");
			
			ChiamataHttpRispondi chHttp = new ChiamataHttpRispondi();


			// The order is fixed: doInBackground reads indexes 0 to 4 as nome, email,
			// email_annuncio, titolo and testo.
			chHttp.execute(nome, email, email_annuncio, titolo, testo);
		}	

	}

	/**
	 * Does the network call and the XML parsing off the main thread; the fields keep the
	 * parameters for the task's lifetime.
	 */
	private class ChiamataHttpRispondi extends AsyncTask<String, Void, Document> {

		String nome;
		String email;
		String email_annuncio;
		String titolo;
		String testo;

		protected Document doInBackground(String... parametri) {
			this.nome = parametri[0];
			this.email = parametri[1];
			this.email_annuncio = parametri[2];
			this.titolo = parametri[3];
			this.testo = parametri[4];

			String strXML = XMLUtil.rispondiAnnuncio(nome, email, email_annuncio, titolo, testo);
			Document doc = XMLUtil.XMLfromString(strXML);

			return doc;

		}

		/**
		 * Runs on the main thread. A reply with no OUTPUT element counts as a failure; otherwise a
		 * RESULT of KO fails and any other value is reported as sent.
		 */
		protected void onPostExecute(Document doc) {

			Intent menu_intent = new Intent(rispondi.this,menu.class);

			NodeList nodes = doc.getElementsByTagName("OUTPUT");
			if (nodes.getLength() == 0) {
				Toast.makeText(rispondi.this, R.string.invio_errore, Toast.LENGTH_LONG).show();

			} else {
				Element e = (Element) nodes.item(0);

				String strEsito = getTextNode(e, "RESULT");                                

				if (strEsito.compareTo("KO") == 0) { //annuncio fallito
					Toast.makeText(rispondi.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
				} else {

					Toast.makeText(rispondi.this, R.string.invio_mail_ok, Toast.LENGTH_LONG).show();

				}
			}			   	

			// menu opens after either toast, so the user leaves this form even when sending fails.
			startActivity(menu_intent);

		}
	}


	/**
	 * Returns the text of the first child of the first element named chiave under elem; that
	 * element must exist and have a child node.
	 */
	private String getTextNode(Element elem, String chiave){

		Node nodo = elem.getElementsByTagName(chiave).item(0);
		Node primoFiglio = nodo.getFirstChild();

		return primoFiglio.getNodeValue();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


}
