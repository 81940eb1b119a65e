/*
 * Exercises the listing form against the test service. invia fills every field, picks spinner
 * entry 8 (Italia, as MenuTest shows for menu's spinner) and taps send. inviaConEsito then expects
 * a return to menu and a given toast. The tests cover a new listing being saved and reloaded
 * through the formID preference, an edit keeping the same ID, a short text refused on the device,
 * a submission refused by the service, deletion after confirmation, and the view count shown by
 * stat.
 */
package com.quanotra.homefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FormTest extends Base {

	/**
	 * Longer than 50 characters, so it passes the form's length check.
	 */
	static final String TESTO = "Attico di 90 mq con terrazza panoramica sul Tevere, due camere e doppi servizi.";

	static SharedPreferences preferenze() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(varie.PREFS_NAME, 0);
	}

	/** compila il form (nazione Italia) e lo invia */
	static form invia(String nome, String titolo, String testo) {
		form f = Robolectric.setupActivity(form.class);
		scrivi(f, R.id.editText1, nome);
		scrivi(f, R.id.editText2, "luca.verdi@example.com");
		scrivi(f, R.id.editText4, titolo);
		scrivi(f, R.id.etCitta, "Roma");
		scrivi(f, R.id.editText3, testo);
		scrivi(f, R.id.etAnno, "1960");
		scrivi(f, R.id.etPrezzo, "450.000 €");
		((Spinner) f.findViewById(R.id.spinner2)).setSelection(8);
		f.findViewById(R.id.button1).performClick();
		return f;
	}

	static void inviaConEsito(String titolo, String esito) throws Exception {
		invia("Luca Verdi", titolo, TESTO);
		// avviata waits until the app starts its next activity, because sending happens in the
		// background.
		assertEquals(menu.class.getName(), avviata().getComponent().getClassName());
		assertEquals(esito, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unNuovoAnnuncioVieneTenutoERitrovato() throws Exception {
		inviaConEsito("Attico sul Tevere", "Annuncio inviato");

		// The test service numbers a new listing one past the highest numeric ID in its data file,
		// and the app keeps that ID under formID.
		assertEquals("103", preferenze().getString("formID", ""));
		form f = Robolectric.setupActivity(form.class);
		// Reopening the form with a saved ID switches it to edit mode, filled with the stored
		// fields.
		assertEquals("Modifica annuncio", testo(f, R.id.txtDove));
		assertEquals("Attico sul Tevere", testo(f, R.id.editText4));
		assertEquals("Luca Verdi", testo(f, R.id.editText1));
		assertEquals("Attico sul Tevere", testo(riga(cerca("attico", "roma", "it"), 0), R.id.tvTitolo));
	}

	@Test
	public void laModificaTieneLoStessoAnnuncio() throws Exception {
		inviaConEsito("Attico sul Tevere", "Annuncio inviato");
		// The second send must update the listing, not add one: the ID stays 103 and the search
		// below finds a single listing with the new title.
		inviaConEsito("Attico ristrutturato", "Annuncio inviato");

		assertEquals("103", preferenze().getString("formID", ""));
		lista risultati = cerca("attico", "roma", "it");
		assertEquals(1, risultati.listView.getAdapter().getCount());
		assertEquals("Attico ristrutturato", testo(riga(risultati, 0), R.id.tvTitolo));
	}

	@Test
	public void unTestoBreveNonVieneInviato() throws Exception {
		// "Attico in centro." has 17 characters, under the limit.
		form f = invia("Luca Verdi", "Attico", "Attico in centro.");

		assertEquals("Il testo deve superare i 50 caratteri", ShadowToast.getTextOfLatestToast());
		// Lets any background work finish, so the check below would catch a navigation that came
		// late.
		lascia(300);
		assertNull(shadowOf(f).getNextStartedActivity());
	}

	@Test
	public void unAnnuncioRifiutatoDalServizioMostraLErrore() throws Exception {
		// An empty name makes the test service answer KO, so no ID may be saved.
		invia("", "Attico sul Tevere", TESTO);

		assertEquals(menu.class.getName(), avviata().getComponent().getClassName());
		assertEquals("Errore nell'invio, riprova più tardi", ShadowToast.getTextOfLatestToast());
		assertEquals("", preferenze().getString("formID", ""));
	}

	@Test
	public void eliminaDopoLaConfermaSvuotaIlForm() throws Exception {
		inviaConEsito("Attico sul Tevere", "Annuncio inviato");
		form f = Robolectric.setupActivity(form.class);

		scegli(f, R.id.delete);
		// Deletion runs only after the dialog's positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The deletion request runs in the background, so the toast is awaited.
		aspetta(() -> "Annuncio eliminato".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", testo(f, R.id.editText4));
		assertEquals("Inserisci annuncio", testo(f, R.id.txtDove));
		assertEquals(0, cerca("attico", "roma", "it").listView.getAdapter().getCount());
	}

	@Test
	public void leVisualizzazioniSonoQuelleDelServizio() throws Exception {
		inviaConEsito("Attico sul Tevere", "Annuncio inviato");
		// Each search that returns a listing adds one view in the test service; the second search,
		// with an empty city, matches any city, so the count reaches 2.
		cerca("attico", "roma", "it");
		cerca("tevere", "", "it");

		scegli(Robolectric.setupActivity(form.class), R.id.stat);
		stat s = apri(avviata());

		aspetta(() -> s.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertEquals("2", testo(s, R.id.textView2));
	}

	@Test
	public void senzaAnnuncioLeVisualizzazioniNonSiChiedono() throws Exception {
		scegli(Robolectric.setupActivity(form.class), R.id.stat);
		Intent intent = avviata();
		// With no saved listing, stat gets an empty ID.
		assertEquals("", intent.getStringExtra("ID"));

		stat s = apri(intent);

		// No request is made, so the progress bar is already hidden with no wait.
		assertEquals(View.GONE, s.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("", testo(s, R.id.textView2));
	}
}
