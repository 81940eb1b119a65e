/*
 * Stand-in per l'ascoltatore di Google Mobile Ads (AdListener): nessuno lo chiama, non arrivano annunci.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
