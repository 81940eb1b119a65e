/*
 * Runs the start screen. In the FREE build it loads a banner and an interstitial that shows itself
 * once loaded. It restores the country spinner from the saved code or the device locale, and
 * schedules a daily broadcast to AlarmBroadcastReceiver. Each onResume rebuilds the recent-search
 * list from up to ten COSA/DOVE/NAZIONE preference slots, and tapping a row reruns that search.
 * Submitting the form checks the place field, pushes the query onto the front of the slots with
 * ruotaQuery, saves the chosen country, then opens lista through avviaRicerca with the three
 * values as extras.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class menu extends Activity implements View.OnClickListener {

	/**
	 * Preferences read by onResume and ruotaQuery and written by onClick; they hold the ten
	 * history slots and the last chosen country code.
	 */
	SharedPreferences settings;
	ListView listView;
	/**
	 * Created only in the FREE build, so it stays null in any other build.
	 */
	private InterstitialAd interstitial;
	/**
	 * Assigned only in the FREE build; onDestroy checks it for null because other builds never set
	 * it.
	 */
	private AdView adView;
	Spinner nazione;
	/**
	 * Country codes from R.array.local_cod; onClick reads the entry at the spinner's selected
	 * position, so entry i is taken as the code for spinner item i.
	 */
	String [] lista_codici;
	String strNazione;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		// The same preference file name from varie holds every key this class reads or writes.
		settings = getSharedPreferences(varie.PREFS_NAME, MODE_PRIVATE);



		// This ListView is appended to linearLayout1 below; the history rows are bound to the
		// separate catListView in onResume.
		listView = new ListView(this);  
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout1);

	
		// The build is told apart by the app_ver string resource; any value other than FREE skips
		// both ads and leaves adView and interstitial null.
		if (getString(R.string.app_ver).equals("FREE")) {
			// Look up the AdView as a resource and load a request.
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			// Create the interstitial.
			interstitial  = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.admob_interstitial));

			AdRequest adRequestInt = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestInt);


			// Once the interstitial finishes loading it is shown straight away with no user
			// action, and a failed load is silently ignored.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					displayInterstitial();
				}

				public void onAdFailedToLoad(int code) {

				}
			});
		}

		// "-" is the default meaning no country was saved yet; then the device locale is mapped by
		// varie.calcolaLocal, e.g. it_IT gives it.
		strNazione = settings.getString(varie.ID_NAZIONE, "-");
		if (strNazione.equals("-")) {
			strNazione = varie.calcolaLocal(Locale.getDefault().toString());

		}

		nazione = (Spinner) findViewById(R.id.spinner1);

		lista_codici = getResources().getStringArray(R.array.local_cod);
		List<String> lista_codici2 = Arrays.asList(lista_codici);
		// A code missing from local_cod makes indexOf return -1, and the spinner keeps its default
		// selection.
		int index = lista_codici2.indexOf(strNazione);
		if (index != -1) nazione.setSelection(index);


		Button btnInvia = (Button) findViewById(R.id.button1);
		btnInvia.setOnClickListener(this);

		layout.addView(listView);

		//avvisi: controllo giornaliero delle novità
		((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY,
				PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmBroadcastReceiver.class), 0));


	} 

	/**
	 * Shows the interstitial only if it has finished loading; reached from onAdLoaded, so it runs
	 * only in the FREE build where interstitial is set.
	 */
	public void displayInterstitial() {
		Log.d("ADV","display");
		if (interstitial.isLoaded()) {
			Log.d("ADV","show");
			interstitial.show();
		}
	}

	/**
	 * Releases the banner before the superclass teardown.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics records the span in which the activity
		// is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}



	/**
	 * Runs on every return to this screen, so a search that ruotaQuery saved before lista opened
	 * is listed when the user comes back. Slots are read in order 1 to 10, newest first, and an
	 * empty history gives an empty list.
	 */
	@Override
	public void onResume() {
		super.onResume();

		ArrayList<Categoria> catList = new ArrayList<Categoria>();

		String strElemento;

		//Item1
		strElemento = settings.getString(varie.COSA1, "-");
		// A slot counts as filled only when its COSA is not the "-" default; a missing DOVE or
		// NAZIONE shows as "-".
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA1, "-"), settings.getString(varie.DOVE1, "-"), settings.getString(varie.NAZIONE1, "-"), R.drawable.ic_action_arrow));
		}
		//Item2
		strElemento = settings.getString(varie.COSA2, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA2, "-"), settings.getString(varie.DOVE2, "-"), settings.getString(varie.NAZIONE2, "-"), R.drawable.ic_action_arrow));
		}
		//Item3
		strElemento = settings.getString(varie.COSA3, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA3, "-"), settings.getString(varie.DOVE3, "-"), settings.getString(varie.NAZIONE3, "-"), R.drawable.ic_action_arrow));
		}
		//Item4
		strElemento = settings.getString(varie.COSA4, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA4, "-"), settings.getString(varie.DOVE4, "-"), settings.getString(varie.NAZIONE4, "-"), R.drawable.ic_action_arrow));
		}
		//Item5
		strElemento = settings.getString(varie.COSA5, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA5, "-"), settings.getString(varie.DOVE5, "-"), settings.getString(varie.NAZIONE5, "-"), R.drawable.ic_action_arrow));
		}
		//Item6
		strElemento = settings.getString(varie.COSA6, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA6, "-"), settings.getString(varie.DOVE6, "-"), settings.getString(varie.NAZIONE6, "-"), R.drawable.ic_action_arrow));
		}
		//Item7
		strElemento = settings.getString(varie.COSA7, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA7, "-"), settings.getString(varie.DOVE7, "-"), settings.getString(varie.NAZIONE7, "-"), R.drawable.ic_action_arrow));
		}
		//Item8
		strElemento = settings.getString(varie.COSA8, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA8, "-"), settings.getString(varie.DOVE8, "-"), settings.getString(varie.NAZIONE8, "-"), R.drawable.ic_action_arrow));
		}
		//Item9
		strElemento = settings.getString(varie.COSA9, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA9, "-"), settings.getString(varie.DOVE9, "-"), settings.getString(varie.NAZIONE9, "-"), R.drawable.ic_action_arrow));
		}
		//Item10
		strElemento = settings.getString(varie.COSA10, "-");
		if (!strElemento.equals("-")) {
			catList.add(new Categoria(settings.getString(varie.COSA10, "-"), settings.getString(varie.DOVE10, "-"), settings.getString(varie.NAZIONE10, "-"), R.drawable.ic_action_arrow));
		}


		// Each Categoria becomes a map keyed by the names in from, so SimpleAdapter can bind it to
		// one riga row.
		ArrayList<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();

		for(int i =0; i<catList.size();i++){

			Categoria categoria = catList.get(i);
			HashMap<String,Object> catMap = new HashMap<String,Object>();
			catMap.put("image", categoria.getImgRes());
			catMap.put("cosa", categoria.getCosa());
			catMap.put("dove", categoria.getDove());
			catMap.put("nazione", categoria.getNazione());
			data.add(catMap);
		}



		// from and to are matched by position: "image" goes to imgRiga, "cosa" to txtCosa, and so
		// on. A new field must be added to both arrays and to catMap.
		String[] from = {"image","cosa", "dove", "nazione"};
		int[] to = {R.id.imgRiga, R.id.txtCosa, R.id.txtDove, R.id.txtNazione};

		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.riga, from, to);
		// This local variable hides the listView field; the adapter is attached to catListView
		// from the layout.
		ListView listView = (ListView)findViewById(R.id.catListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// The search is rebuilt from the texts the tapped row displays, so it reruns
				// exactly what the row shows.
				TextView txt  = (TextView)view.findViewById(R.id.txtCosa);
				String cosa = (String) txt.getText();

				txt  = (TextView)view.findViewById(R.id.txtDove);
				String dove = (String) txt.getText();

				txt = (TextView) view.findViewById(R.id.txtNazione);
				String nazione = (String) txt.getText();

				// A rerun from history does not call ruotaQuery, so the order of the slots stays
				// unchanged.
				avviaRicerca(cosa, dove, nazione);
			}
		});	
	}

	/**
	 * The FREE build and any other build inflate different menu resources; returning true makes
	 * the menu appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu optionsMenu) {
		MenuInflater mMenuInflater=getMenuInflater(); 

		if (getString(R.string.app_ver).equals("FREE")) {
			mMenuInflater.inflate( R.menu.menu_base, optionsMenu); 
		} else {
			mMenuInflater.inflate( R.menu.menu_base_pay, optionsMenu); 
		}

		return true;
	}
	

	/**
	 * add opens form and menu_settings opens config; any other id does nothing, and true is
	 * returned in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;

		int id = item.getItemId();
		switch (id) {
		case R.id.add:
			intent = new Intent(this, form.class);
			startActivity(intent);
			break;   	
		case R.id.menu_settings:
			startActivity(new Intent(this, config.class));
			break;

		}
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {


		case R.id.button1:

			EditText txtC = (EditText) findViewById(R.id.editText1);
			String cosa = txtC.getText().toString();

			EditText txtD = (EditText) findViewById(R.id.editText2);
			String dove = txtD.getText().toString();

			// The spinner position indexes lista_codici directly, relying on both lists having the
			// same order.
			int selezione = nazione.getSelectedItemPosition();
			String codice_nazione = lista_codici[selezione];


			// Only dove is required; an empty cosa passes and is stored in the history as it is.
			if (dove == null || dove.equals("")) {

				String strError = getResources().getString(R.string.error_field);
				String strCampo = getResources().getString(R.string.dove);
				// error_field is a format string whose placeholder receives the localized label of
				// the dove field.
				String strErrorComplete = String.format(strError, strCampo);
				Toast.makeText(menu.this, strErrorComplete, Toast.LENGTH_SHORT).show();

			} else {

				// The history is written before lista starts, so onResume lists this search first
				// on return.
				ruotaQuery(cosa, dove, codice_nazione);

				//salvo l'ultima selezione di nazione
				SharedPreferences.Editor editor = settings.edit();
				// Saving the code makes onCreate preselect this country next time instead of
				// deriving it from the locale.
				editor.putString(varie.ID_NAZIONE, codice_nazione);
				// commit writes synchronously, so the saved country is in place before lista is
				// started.
				editor.commit();


				avviaRicerca(cosa, dove, codice_nazione); 
			}
			break;
		}
	}


	/**
	 * Shared exit for a new search and for a history tap; lista receives the values under the
	 * extras keys COSA, DOVE and NAZIONE.
	 */
	public void avviaRicerca(String cosa, String dove, String codice_nazione) {
		Intent lista_intent = new Intent(this,lista.class);
		lista_intent.putExtra("COSA", cosa);

		lista_intent.putExtra("DOVE", dove);
		lista_intent.putExtra("NAZIONE", codice_nazione);

		startActivity(lista_intent);
	}

	/**
	 * Keeps the last ten searches in slots 1 to 10, newest in slot 1. Slots 1 to 9 are read first,
	 * then each moves one place down and the new query goes into slot 1; the former slot 10 is
	 * lost. Example: with A in slot 1 and B in slot 2, a call with C leaves C, A, B in slots 1 to
	 * 3. Repeated queries are not merged, so one search can fill several slots, and empty slots
	 * carry "-" forward.
	 */
	public void ruotaQuery(String cosa, String dove, String nazione){

			SharedPreferences.Editor editor = settings.edit();

		
			String cosa1;
			String cosa2;
			String cosa3;
			String cosa4;
			String cosa5;
			String cosa6;
			String cosa7;
			String cosa8;
			String cosa9;
			
			String dove1;
			String dove2;
			String dove3;
			String dove4;
			String dove5;
			String dove6;
			String dove7;
			String dove8;
			String dove9;
			
			String nazione1;
			String nazione2;
			String nazione3;
			String nazione4;
			String nazione5;
			String nazione6;
			String nazione7;
			String nazione8;
			String nazione9;

								
			// Reads come from the stored preferences, not from the pending editor, so each put
			// below uses the value from before this call.
			cosa1 = settings.getString(varie.COSA1, "-");
			cosa2 = settings.getString(varie.COSA2, "-");
			cosa3 = settings.getString(varie.COSA3, "-");
			cosa4 = settings.getString(varie.COSA4, "-");
			cosa5 = settings.getString(varie.COSA5, "-");
			cosa6 = settings.getString(varie.COSA6, "-");
			cosa7 = settings.getString(varie.COSA7, "-");
			cosa8 = settings.getString(varie.COSA8, "-");
			cosa9 = settings.getString(varie.COSA9, "-");

			dove1 = settings.getString(varie.DOVE1, "-");
			dove2 = settings.getString(varie.DOVE2, "-");
			dove3 = settings.getString(varie.DOVE3, "-");
			dove4 = settings.getString(varie.DOVE4, "-");
			dove5 = settings.getString(varie.DOVE5, "-");
			dove6 = settings.getString(varie.DOVE6, "-");
			dove7 = settings.getString(varie.DOVE7, "-");
			dove8 = settings.getString(varie.DOVE8, "-");
			dove9 = settings.getString(varie.DOVE9, "-");

			 nazione1 = settings.getString(varie.NAZIONE1, "-");
			 nazione2 = settings.getString(varie.NAZIONE2, "-");
			 nazione3 = settings.getString(varie.NAZIONE3, "-");
			 nazione4 = settings.getString(varie.NAZIONE4, "-");
			 nazione5 = settings.getString(varie.NAZIONE5, "-");
			 nazione6 = settings.getString(varie.NAZIONE6, "-");
			 nazione7 = settings.getString(varie.NAZIONE7, "-");
			 nazione8 = settings.getString(varie.NAZIONE8, "-");
			 nazione9 = settings.getString(varie.NAZIONE9, "-");

			// Slot 9 moves to 10; the earlier slot 10 value is never read and is overwritten.
			editor.putString(varie.COSA10, cosa9);				
			editor.putString(varie.DOVE10, dove9);
			editor.putString(varie.NAZIONE10, nazione9);
			
			editor.putString(varie.COSA9, cosa8);				
			editor.putString(varie.DOVE9, dove8);
			editor.putString(varie.NAZIONE9, nazione8);

			editor.putString(varie.COSA8, cosa7);				
			editor.putString(varie.DOVE8, dove7);
			editor.putString(varie.NAZIONE8, nazione7);

			editor.putString(varie.COSA7, cosa6);				
			editor.putString(varie.DOVE7, dove6);
			editor.putString(varie.NAZIONE7, nazione6);

			editor.putString(varie.COSA6, cosa5);				
			editor.putString(varie.DOVE6, dove5);
			editor.putString(varie.NAZIONE6, nazione5);

			editor.putString(varie.COSA5, cosa4);				
			editor.putString(varie.DOVE5, dove4);
			editor.putString(varie.NAZIONE5, nazione4);

			editor.putString(varie.COSA4, cosa3);				
			editor.putString(varie.DOVE4, dove3);
			editor.putString(varie.NAZIONE4, nazione3);

			editor.putString(varie.COSA3, cosa2);				
			editor.putString(varie.DOVE3, dove2);
			editor.putString(varie.NAZIONE3, nazione2);

			editor.putString(varie.COSA2, cosa1);				
			editor.putString(varie.DOVE2, dove1);
			editor.putString(varie.NAZIONE2, nazione1);

			// The new query takes slot 1, the slot onResume lists first.
			editor.putString(varie.COSA1, cosa);				
			editor.putString(varie.DOVE1, dove);
			editor.putString(varie.NAZIONE1, nazione);


				// commit writes synchronously, so the new order is stored before avviaRicerca
				// starts lista.
				editor.commit();




	}

	/**
	 * Back asks for confirmation instead of finishing. setCancelable(false) means only a button
	 * closes the dialog. Yes calls moveTaskToBack(true), which sends the whole task to the
	 * background and leaves this activity alive; No just closes the dialog.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.conferma_uscita)
		.setCancelable(false)
		.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				moveTaskToBack(true);  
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

}
