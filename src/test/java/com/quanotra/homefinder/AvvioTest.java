/*
 * Checks start-up of the menu activity under Robolectric. With a saved country, the launcher
 * intent opens menu with that country selected and the banner shown, and the Cerca button still
 * fits on screen. With no saved country, the default Locale decides the preselection. The daily
 * alarm that menu schedules posts a notice from the test service just once.
 */
package com.quanotra.homefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class AvvioTest extends Base {

	@Test
	public void ilLauncherApreMenuConLaNazioneSalvata() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the value is stored before the activity reads it.
		app.getSharedPreferences(varie.PREFS_NAME, 0).edit().putString(varie.ID_NAZIONE, "it").commit();

		menu m = apri(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

		assertEquals("Italia", ((Spinner) m.findViewById(R.id.spinner1)).getSelectedItem());
		assertTrue(m.findViewById(R.id.adView).isShown());
		// il banner lascia posto al resto: il pulsante Cerca sta nello schermo
		View cerca = m.findViewById(R.id.button1);
		int[] xy = new int[2];
		cerca.getLocationInWindow(xy);
		// The stubbed AdView measures zero height, so this checks that the rest of the layout fits
		// the window, not a real ad.
		assertTrue(cerca.getHeight() > 0 && xy[1] + cerca.getHeight() <= m.getWindow().getDecorView().getHeight());
	}

	@Test
	public void senzaNazioneSalvataSiPreselezionaQuellaDellaLingua() throws Exception {
		// Each activity is built after its Locale change, so the preselection is taken when the
		// activity is created.
		Locale.setDefault(Locale.US);
		assertEquals("Stati Uniti", ((Spinner) Robolectric.setupActivity(menu.class).findViewById(R.id.spinner1)).getSelectedItem());
		Locale.setDefault(Locale.ITALY);
		assertEquals("Italia", ((Spinner) Robolectric.setupActivity(menu.class).findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void lAllarmeGiornalieroNotificaUnAvvisoNuovoUnaVolta() throws Exception {
		menu m = apri(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quanotra.homefinder"));
		ShadowAlarmManager allarmi = shadowOf((AlarmManager) m.getSystemService(Context.ALARM_SERVICE));
		// The alarm must repeat once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, allarmi.peekNextScheduledAlarm().getIntervalMs());
		NotificationManager notifiche = (NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE);

		allarmi.fireAlarm(allarmi.peekNextScheduledAlarm());
		// The notice is fetched in the background, so the main looper is pumped until it is
		// posted.
		aspetta(() -> shadowOf(notifiche).size() == 1);
		Notification notifica = shadowOf(notifiche).getAllNotifications().get(0);
		assertEquals("Nuovi annunci a Roma e Milano ogni giorno.", shadowOf(notifica).getContentText());

		// lo stesso avviso non viene notificato di nuovo
		notifiche.cancelAll();
		allarmi.fireAlarm(allarmi.peekNextScheduledAlarm());
		// A missing notification cannot be awaited as a condition, so a fixed pause lets the
		// background work finish and deliver its result before counting.
		lascia(500);
		assertEquals(0, shadowOf(notifiche).size());
	}
}
