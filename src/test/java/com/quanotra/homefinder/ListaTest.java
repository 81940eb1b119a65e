/*
 * Tests the results list and where its rows lead, using the test service's data. It covers the row
 * count and row text, where a long text is cut and ends in "..." and a short one is shown whole.
 * It covers the no-results toast for both an empty result and a stopped service, and opening a
 * row's web page. The open button sends an ACTION_VIEW intent for one listing and shows the scheda
 * activity for another. It also covers sharing through a chooser, and the reply form with its
 * checks and the service's acceptance or refusal.
 */
package com.quanotra.homefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ListaTest extends Base {

	/**
	 * Short enough to be shown without cutting, in the list and in scheda alike.
	 */
	static final String TRILOCALE = "Vendo trilocale ristrutturato con terrazzo abitabile, zona Monteverde, tre minuti dal tram.";

	@Test
	public void unaRigaPerAnnuncioConIlTestoTroncato() throws Exception {
		// An empty "cosa" matches every listing, and the service compares the city
		// case-insensitively, so "MILANO" works.
		lista risultati = cerca("", "MILANO", "it");

		assertEquals(1, risultati.listView.getAdapter().getCount());
		View loft = riga(risultati, 0);
		assertEquals("Loft in affitto zona Navigli", testo(loft, R.id.tvTitolo));
		assertEquals("Loft open space arredato di 70 mq, ideale per coppie o professionisti, vicino alla metropolitana"
				+ " e ai servizi principali del quartiere, con riscald...", testo(loft, R.id.tvTesto));
		assertEquals("2008", testo(loft, R.id.textView2));
		assertEquals("1.300 €/mese", testo(loft, R.id.textView4));
		// "TERRAZZO" is lowercased by the service before matching, just like the text it searches.
		assertEquals(TRILOCALE, testo(riga(cerca("TERRAZZO", "roma", "it"), 0), R.id.tvTesto));
	}

	@Test
	public void nessunRisultatoOServizioIrraggiungibile() throws Exception {
		cerca("castello", "Roma", "it");
		assertEquals("Nessun annuncio trovato", ShadowToast.getTextOfLatestToast());

		// Cleared, so the second assertion cannot pass on the first toast.
		ShadowToast.reset();
		// With the server stopped, XMLUtil.chiama returns "" and XMLfromString an empty document,
		// so the list ends up with zero rows and the same toast.
		servizio.ferma();
		assertEquals(0, cerca("", "Roma", "it").listView.getAdapter().getCount());
		assertEquals("Nessun annuncio trovato", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toccareUnaRigaApreLaSuaPaginaWeb() throws Exception {
		lista risultati = cerca("loft", "", "it");
		// Lays out the rows, so performItemClick has a child view to click.
		shadowOf(risultati.listView).populateItems();
		shadowOf(risultati.listView).performItemClick(0);

		web pagina = apri(avviata());
		WebView webView = (WebView) pagina.findViewById(R.id.webView1);
		assertEquals("https://www.example.com/annunci/milano-loft", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void apriSuUnAnnuncioEsternoApreIlLink() throws Exception {
		// riga builds the row straight from the adapter, so its button can be clicked without
		// laying out the list.
		riga(cerca("loft", "", "it"), 0).findViewById(R.id.imageButton1).performClick();

		Intent intent = avviata();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.com/annunci/milano-loft", intent.getDataString());
	}

	@Test
	public void apriSuUnAnnuncioDelServizioMostraLaSchedaChePermetteDiRispondere() throws Exception {
		riga(cerca("trilocale", "roma", "it"), 0).findViewById(R.id.imageButton1).performClick();
		scheda s = apri(avviata());

		assertEquals("Trilocale con terrazzo a Roma", testo(s, R.id.tvTitolo));
		assertEquals(TRILOCALE, testo(s, R.id.tvTesto));
		assertEquals("Mario Rossi", testo(s, R.id.textView3));
		scegli(s, R.id.rispondi);
		Intent risposta = avviata();
		assertEquals(rispondi.class.getName(), risposta.getComponent().getClassName());
		// The reply form receives the listing's contact email as the "email" extra.
		assertEquals("mario.rossi@example.com", risposta.getStringExtra("email"));
	}

	@Test
	public void condividiMandaIlTestoDellAnnuncio() throws Exception {
		// Rows 0 and 1 follow the order in which the service returns the Rome listings.
		lista risultati = cerca("", "roma", "it");
		riga(risultati, 0).findViewById(R.id.imageButton2).performClick();
		riga(risultati, 1).findViewById(R.id.imageButton2).performClick();

		// l'ultima condivisione avviata esce per prima
		assertEquals("Trilocale con terrazzo a Roma\n\n" + TRILOCALE + "\n\nRiferimento: Mario Rossi (mario.rossi@example.com)", condiviso());
		assertEquals("Guarda questo annuncio trovato con HomeFinder: https://www.example.com/annunci/roma-bilocale", condiviso());
	}

	/**
	 * Takes one started activity per call, checks it is a chooser wrapping ACTION_SEND with
	 * subject "HomeFinder", and returns the shared text.
	 */
	static String condiviso() throws Exception {
		Intent selettore = avviata();
		assertEquals(Intent.ACTION_CHOOSER, selettore.getAction());
		Intent invio = selettore.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, invio.getAction());
		assertEquals("HomeFinder", invio.getStringExtra(Intent.EXTRA_SUBJECT));
		return invio.getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * Opens the reply form for the given listing email, fills name, sender, subject and text, and
	 * taps send.
	 */
	static rispondi rispondiA(String email, String nome, String mittente, String testo) throws Exception {
		rispondi r = apri(new Intent(RuntimeEnvironment.getApplication(), rispondi.class).putExtra("email", email));
		scrivi(r, R.id.editText1, nome);
		scrivi(r, R.id.editText2, mittente);
		scrivi(r, R.id.editText4, "Informazioni");
		scrivi(r, R.id.editText3, testo);
		r.findViewById(R.id.button1).performClick();
		return r;
	}

	@Test
	public void laRispostaInviataTornaAlMenu() throws Exception {
		rispondiA("mario.rossi@example.com", "Anna", "anna@example.com", "È ancora disponibile?");

		assertEquals(menu.class.getName(), avviata().getComponent().getClassName());
		assertEquals("Risposta inviata all'inserzionista", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void laRispostaRifiutataDalServizioMostraLErrore() throws Exception {
		// No listing in the service has this email, so it answers KO; the app still goes back to
		// menu, showing the error toast.
		rispondiA("nessuno@example.com", "Anna", "anna@example.com", "È ancora disponibile?");

		assertEquals(menu.class.getName(), avviata().getComponent().getClassName());
		assertEquals("Errore nell'invio, riprova più tardi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void campiVuotiOEmailErrataNonInvianoNulla() throws Exception {
		rispondiA("mario.rossi@example.com", "Anna", "anna@example.com", "");
		assertEquals("Compila tutti i campi con un indirizzo email valido", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// The sender has no "@", so validation fails although every field is filled.
		rispondi r = rispondiA("mario.rossi@example.com", "Anna", "anna.example.com", "Disponibile?");
		assertEquals("Compila tutti i campi con un indirizzo email valido", ShadowToast.getTextOfLatestToast());
		// Waits so that a late navigation would still show up in the check below.
		lascia(300);
		assertNull(shadowOf(r).getNextStartedActivity());
	}

	@Test
	public void aggiungiDallaListaApreIlForm() throws Exception {
		scegli(cerca("loft", "", "it"), R.id.add);

		assertEquals(form.class.getName(), avviata().getComponent().getClassName());
	}
}
