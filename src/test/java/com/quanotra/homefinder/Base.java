package com.quanotra.homefinder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

import servizio.ServizioWeb;

/**
 * ogni test parte con il servizio web sostitutivo (stubs/servizio) appena avviato sul suo file dati
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {

	ServizioWeb servizio;

	@Before
	public void avviaServizio() throws Exception {
		// Port 0 lets the system choose a free port, so each test gets a fresh server and state.
		// The data path is relative to the working directory.
		servizio = new ServizioWeb(0, "stubs/servizio/dati.txt");
		// Must be set before any activity makes a call. XMLUtil reads it on every call.
		System.setProperty("homefinder.ws", "http://localhost:" + servizio.porta() + "/");
	}

	@After
	public void fermaServizio() {
		servizio.ferma();
	}

	/** fa girare il thread principale finché la condizione vale: i task in background girano su thread veri */
	static void aspetta(BooleanSupplier condizione) throws InterruptedException {
		// Gives up after 10 seconds. The condition is tested before each idle round, with 10 ms
		// between rounds.
		for (long fine = System.currentTimeMillis() + 10000; !condizione.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("tempo scaduto", System.currentTimeMillis() < fine);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** fa partire ciò che attende sul thread principale, lascia finire i task in background, poi ne consegna i risultati */
	static void lascia(long millisecondi) throws InterruptedException {
		// The first idle starts work queued on the main thread, which may launch background tasks.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millisecondi);
		// The second idle delivers the results those tasks posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** la prossima activity avviata dall'app, attesa */
	static Intent avviata() throws InterruptedException {
		Intent[] intent = new Intent[1];
		// The one-slot array lets the lambda keep the intent. getNextStartedActivity consumes it,
		// so each call returns the next one.
		aspetta(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return intent[0];
	}

	/** apre l'activity dell'intent, come fa il sistema */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T apri(Intent intent) throws Exception {
		// The intent needs an explicit component; its class name is loaded by reflection.
		Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** apre l'activity come nella versione a pagamento, in cui app_ver non è FREE */
	static <T extends Activity> T apriAPagamento(Class<T> classe, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(classe, intent);
		Resources r = controller.get().getResources();
		// Swaps the activity's resources before setup, so onCreate already sees app_ver as "PRO".
		// All other strings are unchanged. This relies on the private field name mResources.
		ReflectionHelpers.setField(controller.get(), "mResources", new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.app_ver ? "PRO" : super.getString(id);
			}
		});
		return controller.setup().get();
	}

	/** sceglie una voce del menu delle opzioni gonfiato dall'activity */
	static void scegli(Activity activity, int voce) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Fails with a message instead of a NullPointerException on the next line.
		assertNotNull("voce assente dal menu", menu.findItem(voce));
		activity.onOptionsItemSelected(menu.findItem(voce));
	}

	static void scrivi(Activity activity, int id, String testo) {
		((EditText) activity.findViewById(id)).setText(testo);
	}

	static String testo(Activity activity, int id) {
		return testo(activity.getWindow().getDecorView(), id);
	}

	static String testo(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	/** apre lista su una ricerca e attende i risultati del servizio */
	static lista cerca(String cosa, String dove, String nazione) throws Exception {
		lista risultati = apri(new Intent(RuntimeEnvironment.getApplication(), lista.class)
				.putExtra("COSA", cosa).putExtra("DOVE", dove).putExtra("NAZIONE", nazione));
		// The progress bar going GONE marks the end of loading.
		aspetta(() -> risultati.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		return risultati;
	}

	static View riga(lista risultati, int posizione) {
		// Builds the row straight from the adapter, so no layout pass is needed.
		return risultati.listView.getAdapter().getView(posizione, null, risultati.listView);
	}
}
