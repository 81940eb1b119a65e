/*
 * Opens, in the layout's WebView, the page at the address passed in the launching intent's "URL"
 * extra, which must be present.
 */
package com.quanotra.homefinder;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * mostra la pagina web di un annuncio
 */
public class web extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl(getIntent().getExtras().getString("URL"));
	}
}
