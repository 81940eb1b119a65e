/*
 * Collects helpers shared by the activities: the preference file name and its keys, with three
 * keys for each of ten history slots; two dialogs that open the app's store page; a notification
 * that opens menu; an email format check; and a mapping from a device locale string to a
 * two-letter region code, with "us" as the fallback.
 */
package com.quanotra.homefinder;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

public class varie {
	/**
	 * File name passed to getSharedPreferences; every key below is stored in it.
	 */
	public  static final String PREFS_NAME = "RicercaLavoro";
	/**
	 * History slot n uses COSAn, DOVEn and NAZIONEn; slot 1 is the newest, as menu.ruotaQuery
	 * rotates them.
	 */
	public  static final String COSA1 = "COSA1";
	public  static final String DOVE1 = "DOVE1";
	public  static final String NAZIONE1 = "NAZIONE1";
	public  static final String COSA2 = "COSA2";
	public  static final String DOVE2 = "DOVE2";
	public  static final String NAZIONE2 = "NAZIONE2";
	public  static final String COSA3 = "COSA3";
	public  static final String DOVE3 = "DOVE3";
	public  static final String NAZIONE3 = "NAZIONE3";
	public  static final String COSA4 = "COSA4";
	public  static final String DOVE4 = "DOVE4";
	public  static final String NAZIONE4 = "NAZIONE4";
	public  static final String COSA5 = "COSA5";
	public  static final String DOVE5 = "DOVE5";
	public  static final String NAZIONE5 = "NAZIONE5";
	public  static final String COSA6 = "COSA6";
	public  static final String DOVE6 = "DOVE6";
	public  static final String NAZIONE6 = "NAZIONE6";
	public  static final String COSA7 = "COSA7";
	public  static final String DOVE7 = "DOVE7";
	public  static final String NAZIONE7 = "NAZIONE7";
	public  static final String COSA8 = "COSA8";
	public  static final String DOVE8 = "DOVE8";
	public  static final String NAZIONE8 = "NAZIONE8";
	public  static final String COSA9 = "COSA9";
	public  static final String DOVE9 = "DOVE9";
	public  static final String NAZIONE9 = "NAZIONE9";
	public  static final String COSA10 = "COSA10";
	public  static final String DOVE10 = "DOVE10";
	public  static final String NAZIONE10 = "NAZIONE10";
	/**
	 * Last country code chosen on the search form in menu.
	 */
	public static final String ID_NAZIONE = "ID_Nazione";
	
	/**
	 * Fills the caller's dialog with dialog_votaci and shows it; btnVota opens the store page and
	 * dismisses the dialog.
	 */
	public static void creaDialogVotaci(Dialog dialog, Context context) {

		dialog.setContentView(R.layout.dialog_votaci);

		Button dialogButton = (Button) dialog.findViewById(R.id.btnVota);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apriMarket(dialog, context);
			}
		});

		dialog.show();

	}

	/**
	 * Works like creaDialogVotaci but uses dialog_adv and its btnScarica button.
	 */
	public static void creaDialogAdv(Dialog dialog, Context context) {

		dialog.setContentView(R.layout.dialog_adv);

		Button dialogButton = (Button) dialog.findViewById(R.id.btnScarica);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apriMarket(dialog, context);
			}
		});

		dialog.show();

	}

	//apre la pagina dell'app sullo store e chiude il dialog
	private static void apriMarket(Dialog dialog, Context context) {
		// The app_market string resource holds the URI opened with ACTION_VIEW; the dialog is
		// dismissed after the activity is started.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_market))));
		dialog.dismiss();
	}

	/**
	 * Posts a notification with the app name as title and ticker and testo as body; tapping it
	 * opens menu and removes it. The id is always 1, so a new notification replaces one still
	 * shown.
	 */
	public static void creaNotifica(Context context, String testo) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setContentTitle(context.getResources().getText(R.string.app_name));
		notificationBuilder.setContentText(testo);
		notificationBuilder.setTicker(context.getResources().getText(R.string.app_name));
		notificationBuilder.setWhen(System.currentTimeMillis());
		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

		Intent notificationIntent = new Intent(context, menu.class);
		notificationIntent.putExtra("ID", 4);
		// With request code 0 and flags 0, Android reuses a matching existing PendingIntent, and
		// extras are ignored when matching, so the extras first stored stay in effect.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				0);

		notificationBuilder.setContentIntent(contentIntent);


		// Add as notification
		notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
		notificationBuilder.setAutoCancel(true);
		int SIMPLE_NOTIFICATION_ID = 1;
		mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, notificationBuilder.build());

	}
	
	 /**
	 * method to check the email's validate.
	 */
	public static final boolean isValidEmail(CharSequence target) {
	    // null is rejected here because Pattern.matcher throws on a null input.
	    if (target == null)
	        return false;
	    else
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	
	/**
	 * Maps an exact Locale.toString() value to a region code, e.g. "pt_BR" gives "br". The match
	 * is exact and case-sensitive, so "pt_br" or "en_US" fall through to "us". fr_CA and en_CA
	 * both give "ca", fr_CH and it_CH both give "ch", "uk" gives "ua" while "en_GB" gives "uk".
	 * strLocal must not be null.
	 */
	public static final String calcolaLocal(String strLocal) {

		//Regione del paese	
		String strRegione = "us";

		if(strLocal.equals("es_419")){
			strRegione = "ar";
		} else if(strLocal.equals("de_AT")) {
			strRegione = "at";
		} else if(strLocal.equals("pt_BR")) {
			strRegione = "br";
		} else if(strLocal.equals("fr_CA")) {
			strRegione = "ca";
		} else if(strLocal.equals("en_CA")) {
			strRegione = "ca";
		} else if(strLocal.equals("fr_CH")) {
			strRegione = "ch";
		} else if(strLocal.equals("it_CH")) {
			strRegione = "ch";
		} else if(strLocal.equals("es_ES")) {
			strRegione = "es";
		} else if(strLocal.equals("fr_FR")) {
			strRegione = "fr";
		} else if(strLocal.equals("id")) {
			strRegione = "id";
		} else if(strLocal.equals("it_IT")) {
			strRegione = "it";
		} else if(strLocal.equals("nl_NL")) {
			strRegione = "nl";
		} else if(strLocal.equals("pl_PL")) {
			strRegione = "pl";
		} else if(strLocal.equals("pt_PT")) {
			strRegione = "pt";
		} else if(strLocal.equals("ru_RU")) {
			strRegione = "ru";
		} else if(strLocal.equals("uk")) {
			strRegione = "ua";
		} else if(strLocal.equals("en_GB")) {
			strRegione = "uk";
		}

		return strRegione;

	}

	
}
