/*
 * Shows one listing's title, text and reference, read from the launching intent's extras, and
 * offers a reply action. The reply menu item passes the same intent's "email" extra on to the
 * rispondi activity. Free builds reveal and load a banner ad, and analytics tracking follows the
 * start and stop of the activity.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * scheda di un annuncio: titolo, testo e riferimento, con la risposta all'inserzionista
 */
public class scheda extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheda);

		// The banner is shown only when the app_ver resource is exactly "FREE"; otherwise its
		// visibility stays as the layout sets it.
		if (getString(R.string.app_ver).equals("FREE")) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		// Needs extras on the intent: without them, extras is null and the next line throws.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.tvTitolo)).setText(extras.getString("titolo"));
		((TextView) findViewById(R.id.tvTesto)).setText(extras.getString("testo"));
		((TextView) findViewById(R.id.textView3)).setText(extras.getString("rif"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_scheda, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rispondi:
			Intent intent = new Intent(this, rispondi.class);
			intent.putExtra("email", getIntent().getExtras().getString("email"));
			startActivity(intent);
			break;
		}
		return true;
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
