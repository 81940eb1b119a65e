/*
 * Shows a value fetched for the ID extra: a background task calls XMLUtil.stat and parses the XML,
 * then the STAT text inside OUTPUT is written into textView2. The progress bar is hidden on every
 * ending path: an empty ID, a missing OUTPUT, or a displayed result.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class stat extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stat);
		
		if (getString(R.string.app_ver).equals("FREE")) {
			// Look up the AdView as a resource and load a request.
			AdView  adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		Intent intent = getIntent();
		String ID = intent.getExtras().getString("ID"); 
		
		// An empty ID skips the request and only hides the progress bar, leaving textView2
		// unchanged.
		if (!ID.equals("")) {
			ChiamataHttpStat chHttp = new ChiamataHttpStat();

			chHttp.execute(ID);
		} else {
			stopWait();	
		}
		
	}

	private void stopWait(){
		ProgressBar pb  = (ProgressBar) findViewById(R.id.progressBar1);
		// GONE also frees the space the bar took in the layout.
		pb.setVisibility(View.GONE);
	}

	/**
	 * Returns the text of the first child of the first element named chiave; that element must
	 * exist and have a child node.
	 */
	private String getTextNode(Element elem, String chiave){

		Node nodo = elem.getElementsByTagName(chiave).item(0);
		Node primoFiglio = nodo.getFirstChild();

		return primoFiglio.getNodeValue();
	}
	
	/**
	 * Runs XMLUtil.stat off the main thread; onPostExecute then updates the views on the main
	 * thread.
	 */
	private class ChiamataHttpStat extends AsyncTask<String, Void, Document> {

		String ID;
		
	
		protected Document doInBackground(String... parametri) {
			this.ID = parametri[0];
			
			String strXML = XMLUtil.stat(ID);
			Document doc = XMLUtil.XMLfromString(strXML);

			return doc;

		}

		protected void onPostExecute(Document doc) {
			
			NodeList nodes = doc.getElementsByTagName("OUTPUT");
			// A reply without an OUTPUT element is reported with the send-error message.
			if (nodes.getLength() == 0) {
				Toast.makeText(stat.this, R.string.invio_errore, Toast.LENGTH_LONG).show();
				stopWait();
			} else {
				Element e = (Element) nodes.item(0);

				String stat;
					
					// Only the first OUTPUT element and the first STAT element inside it are read.
					stat = getTextNode(e, "STAT");
					
					TextView txtStat = (TextView) findViewById(R.id.textView2);
					txtStat.setText(stat);
					stopWait();	
				
					
			}


		}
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
