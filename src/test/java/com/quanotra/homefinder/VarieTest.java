/*
 * Checks that the rating dialog and the download dialog built by varie are shown, and that tapping
 * each one's button opens the app's store page and closes the dialog.
 */
package com.quanotra.homefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VarieTest extends Base {

	/**
	 * Requires the dialog to be showing already, then taps the given button and expects an
	 * ACTION_VIEW intent to the store details page, with the dialog dismissed.
	 */
	static void assertStore(Dialog dialog, int pulsante) throws Exception {
		assertTrue(dialog.isShowing());
		dialog.findViewById(pulsante).performClick();

		Intent store = avviata();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.quanotra.homefinder", store.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void iPulsantiDeiDialogApronoLoStore() throws Exception {
		Activity activity = Robolectric.setupActivity(menu.class);
		// The Dialog is created here and filled by the varie helper, with the activity as its
		// context.
		Dialog votaci = new Dialog(activity);
		varie.creaDialogVotaci(votaci, activity);
		assertStore(votaci, R.id.btnVota);

		Dialog adv = new Dialog(activity);
		varie.creaDialogAdv(adv, activity);
		assertStore(adv, R.id.btnScarica);
	}
}
