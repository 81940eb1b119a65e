/*
 * Tests the main search screen. cercaDalMenu types what and where, picks a country by spinner
 * position and taps Cerca; assertRicerca checks the extras of the lista intent this produces. The
 * tests cover saving the chosen country, the paid build searching and listing results, the
 * required Dove field, and recent searches kept newest-first, capped at 10 and relaunchable. They
 * also cover a country chosen in config reaching menu, the add item, and back asking for
 * confirmation.
 */
package com.quanotra.homefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Base {

	/**
	 * nazione is a spinner position, not a code; position 8 yields "it" in these tests.
	 */
	static menu cercaDalMenu(String cosa, String dove, int nazione) {
		menu m = Robolectric.setupActivity(menu.class);
		scrivi(m, R.id.editText1, cosa);
		scrivi(m, R.id.editText2, dove);
		((Spinner) m.findViewById(R.id.spinner1)).setSelection(nazione);
		m.findViewById(R.id.button1).performClick();
		return m;
	}

	static void assertRicerca(Intent intent, String cosa, String dove, String nazione) {
		assertEquals(lista.class.getName(), intent.getComponent().getClassName());
		assertEquals(cosa, intent.getStringExtra("COSA"));
		assertEquals(dove, intent.getStringExtra("DOVE"));
		assertEquals(nazione, intent.getStringExtra("NAZIONE"));
	}

	@Test
	public void laRicercaApreListaESalvaLaNazione() throws Exception {
		menu m = cercaDalMenu("trilocale", "Roma", 8);

		assertRicerca(avviata(), "trilocale", "Roma", "it");
		// The country chosen for the search is also saved for the next start.
		assertEquals("it", m.getSharedPreferences(varie.PREFS_NAME, 0).getString(varie.ID_NAZIONE, ""));
	}

	@Test
	public void laVersioneAPagamentoCercaEMostraIRisultati() throws Exception {
		menu m = apriAPagamento(menu.class, null);
		scrivi(m, R.id.editText2, "Milano");
		((Spinner) m.findViewById(R.id.spinner1)).setSelection(8);
		m.findViewById(R.id.button1).performClick();
		Intent intent = avviata();
		assertRicerca(intent, "", "Milano", "it");

		// The list is opened with the paid-build resources too, as it would be in that build.
		lista risultati = apriAPagamento(lista.class, intent);
		aspetta(() -> risultati.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertEquals(1, risultati.listView.getAdapter().getCount());
	}

	@Test
	public void senzaDoveNonSiCercaNulla() throws Exception {
		menu m = cercaDalMenu("casa", "", 8);

		assertEquals("Il campo Dove è obbligatorio", ShadowToast.getTextOfLatestToast());
		// Without Dove, no activity is started at all.
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void leRicercheRecentiPartonoDallUltimaESiRilanciano() throws Exception {
		// Twelve searches in all; only the newest 10 are kept, newest first, so position 0 is
		// "villa" and position 9 is "casa 3", while "casa 1" and "casa 2" are dropped.
		for (int i = 1; i <= 11; i++) {
			cercaDalMenu("casa " + i, "Roma", 8);
		}
		cercaDalMenu("villa", "Cagliari", 8);
		menu m = Robolectric.setupActivity(menu.class);
		ListView recenti = (ListView) m.findViewById(R.id.catListView);

		assertEquals(10, recenti.getAdapter().getCount());
		assertEquals("casa 3", testo(recenti.getAdapter().getView(9, null, recenti), R.id.txtCosa));
		while (shadowOf(m).getNextStartedActivity() != null);
		shadowOf(recenti).populateItems();
		shadowOf(recenti).performItemClick(0);
		assertRicerca(avviata(), "villa", "Cagliari", "it");
	}

	@Test
	public void laNazioneSceltaInConfigArrivaAlMenu() throws Exception {
		menu m = Robolectric.setupActivity(menu.class);
		scegli(m, R.id.menu_settings);
		config c = apri(avviata());

		// Position 5 in the config list is Spagna.
		shadowOf((ListView) c.findViewById(R.id.listView1)).performItemClick(5);

		assertEquals("Nazione salvata", ShadowToast.getTextOfLatestToast());
		assertEquals("Spagna", testo(c, R.id.textView2));
		// After saving, config starts menu, which must show the new country.
		menu nuovo = apri(avviata());
		assertEquals("Spagna", ((Spinner) nuovo.findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void aggiungiApreIlForm() throws Exception {
		scegli(Robolectric.setupActivity(menu.class), R.id.add);

		assertEquals(form.class.getName(), avviata().getComponent().getClassName());
	}

	@Test
	public void indietroChiedeConfermaPrimaDiUscire() {
		menu m = Robolectric.setupActivity(menu.class);
		// The first back press only shows the dialog; the task stays in front.
		m.onBackPressed();
		assertFalse(shadowOf(m).isTaskMovedToBack());

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted to the main thread before checking.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shadowOf(m).isTaskMovedToBack());
	}
}
