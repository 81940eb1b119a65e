/*
 * Stand-in per la richiesta di Google Mobile Ads (AdRequest e il suo Builder): non porta dati.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
