/*
 * Stand-in per EasyTracker di Google Analytics: non traccia né invia nulla.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static final EasyTracker ISTANZA = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return ISTANZA;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
