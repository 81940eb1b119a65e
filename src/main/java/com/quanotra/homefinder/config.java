/*
 * Lets the user pick a country. The screen shows the description saved under "LOCAL_DESC" in the
 * "RicercaLavoro" preferences. Tapping a list row saves that row's description and code, refreshes
 * the label and opens the menu activity. onCreate must assign settings and load both resource
 * arrays before the first label refresh and before any tap reads them.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class config extends Activity{

    ListView list;
    /**
     * local_desc and local_cod are parallel: one position gives a country's description and its
     * code, so both resource arrays need the same order and length.
     */
    String[] local_desc;
    String[] local_cod;
    SharedPreferences settings;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        
        //apertura delle settings
      	settings = getSharedPreferences("RicercaLavoro", MODE_PRIVATE);
      	
      	  //admob
        if(getString(R.string.app_ver).equals("FREE")){
		   // Reached only when the app_ver string equals "FREE"; otherwise the ad view is left as
		   // the layout declares it.
		   AdView adView = (AdView)this.findViewById(R.id.adView);
	       adView.setVisibility(View.VISIBLE);
	       AdRequest adRequest = new AdRequest.Builder().build();
	       adView.loadAd(adRequest);  
        }//endif
      	
        //carico descrizioni e codici delle nazioni dalle risorse
        local_desc = getResources().getStringArray(R.array.local_desc);
        local_cod = getResources().getStringArray(R.array.local_cod);
        
        // Needs settings assigned above; until a country is chosen the label shows "-".
        setNazioneAttuale();
        
        list=(ListView)findViewById(R.id.listView1);

        
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        		SharedPreferences.Editor editor = settings.edit();
        		  
				//salvo la nazione selezionata
            	editor.putString("LOCAL_DESC", local_desc[position]);
            	// A tap on position 2, for example, stores local_desc[2] and local_cod[2].
            	editor.putString(varie.ID_NAZIONE, local_cod[position]);  
            	
            	// Commit dei valori
                editor.commit();
                // Runs after the commit so the label reads the description just saved.
                setNazioneAttuale();
                Toast.makeText(getBaseContext(),R.string.nazione_selezionata,Toast.LENGTH_SHORT).show();
                Intent menu_intent = new Intent(config.this, menu.class);
              	startActivity(menu_intent);
            }
        });//fine listener
        
    }
    
    private void setNazioneAttuale(){
    	TextView nazione = (TextView) findViewById(R.id.textView2);
        nazione.setText(settings.getString("LOCAL_DESC", "-"));
    }

    @Override
	   public void onStart() {
    	 super.onStart();
    	 // Analytics tracking is paired: it starts here and stops in onStop.
    	 EasyTracker.getInstance(this).activityStart(this);
    	 }

    	@Override
    	public void onStop() {
    	 super.onStop();
    	 EasyTracker.getInstance(this).activityStop(this);
    	 }
    
}
