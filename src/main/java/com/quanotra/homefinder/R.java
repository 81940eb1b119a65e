package com.quanotra.homefinder;

public final class R {
    public static final class array {
        public static final int categoria=0x7f0a0000;
        public static final int local_cod=0x7f0a0002;
        public static final int local_desc=0x7f0a0001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f080000;
        public static final int ga_reportUncaughtExceptions=0x7f080001;
    }
    public static final class color {
        public static final int arancio=0x7f04000a;
        public static final int arancio_chiaro=0x7f04000c;
        public static final int arancio_scuro=0x7f04000d;
        public static final int bianco=0x7f04000f;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040011;
        public static final int common_signin_btn_text_light=0x7f040012;
        public static final int grigio=0x7f04000e;
        public static final int hint=0x7f04000b;
        public static final int nero=0x7f040010;
    }
    public static final class dimen {
        public static final int dip10=0x7f090002;
        public static final int dip15=0x7f090001;
        public static final int dip2=0x7f090004;
        public static final int dip20=0x7f090005;
        public static final int dip30=0x7f090000;
        public static final int dip5=0x7f090003;
        public static final int dip50=0x7f090006;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int condividi=0x7f020018;
        public static final int content_cut=0x7f020019;
        public static final int customborder=0x7f02001a;
        public static final int et_border=0x7f02001b;
        public static final int ic_action_apri=0x7f02001c;
        public static final int ic_action_arrow=0x7f02001d;
        public static final int ic_action_condividi=0x7f02001e;
        public static final int ic_action_condividi_b=0x7f02001f;
        public static final int ic_action_config=0x7f020020;
        public static final int ic_action_delete=0x7f020021;
        public static final int ic_action_go=0x7f020022;
        public static final int ic_action_play=0x7f020023;
        public static final int ic_action_rispondi=0x7f020024;
        public static final int ic_action_search=0x7f020025;
        public static final int ic_action_stat=0x7f020026;
        public static final int ic_collabora=0x7f020027;
        public static final int ic_launcher=0x7f020028;
        public static final int ic_plusone_medium_off_client=0x7f020029;
        public static final int ic_plusone_small_off_client=0x7f02002a;
        public static final int ic_plusone_standard_off_client=0x7f02002b;
        public static final int ic_plusone_tall_off_client=0x7f02002c;
        public static final int ic_stat_name=0x7f02002d;
        public static final int ic_stat_trinacria=0x7f02002e;
        public static final int inserisci=0x7f02002f;
        public static final int logo=0x7f020030;
        public static final int logo_big=0x7f020031;
        public static final int rating_good=0x7f020032;
        public static final int sbutton=0x7f020033;
        public static final int trinacria=0x7f020034;
    }
    public static final class id {
        public static final int adView=0x7f050007;
        public static final int add=0x7f050030;
        public static final int btnScarica=0x7f050026;
        public static final int btnVota=0x7f050027;
        public static final int button1=0x7f05001f;
        public static final int catListView=0x7f050022;
        public static final int delete=0x7f050031;
        public static final int editText1=0x7f05000e;
        public static final int editText2=0x7f05000f;
        public static final int editText3=0x7f050018;
        public static final int editText4=0x7f050016;
        public static final int etAnno=0x7f05001a;
        public static final int etCitta=0x7f050013;
        public static final int etPrezzo=0x7f05001e;
        public static final int etStanze=0x7f05001c;
        public static final int hybrid=0x7f050004;
        public static final int imageButton1=0x7f05002d;
        public static final int imageButton2=0x7f05002e;
        public static final int imageView1=0x7f050020;
        public static final int imgRiga=0x7f050028;
        public static final int linearLayout1=0x7f05000b;
        public static final int listView1=0x7f05000d;
        public static final int menu_settings=0x7f05002f;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int progressBar1=0x7f050021;
        public static final int rispondi=0x7f050032;
        public static final int satellite=0x7f050002;
        public static final int scrollView1=0x7f050005;
        public static final int spinner1=0x7f050011;
        public static final int spinner2=0x7f050014;
        public static final int stat=0x7f050033;
        public static final int tab1=0x7f050024;
        public static final int terrain=0x7f050003;
        public static final int textView1=0x7f05000c;
        public static final int textView2=0x7f050008;
        public static final int textView3=0x7f050009;
        public static final int textView4=0x7f050010;
        public static final int textView6=0x7f050017;
        public static final int textView7=0x7f050012;
        public static final int textView8=0x7f050015;
        public static final int tvAnno=0x7f050019;
        public static final int tvMessaggio=0x7f050025;
        public static final int tvPrezzo=0x7f05001d;
        public static final int tvStanze=0x7f05001b;
        public static final int tvTesto=0x7f05002c;
        public static final int tvTitolo=0x7f05002b;
        public static final int txtCosa=0x7f050029;
        public static final int txtDove=0x7f050006;
        public static final int txtNazione=0x7f05002a;
        public static final int webRicetta=0x7f05000a;
        public static final int webView1=0x7f050023;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_annuncio=0x7f030000;
        public static final int activity_annuncio_backup=0x7f030001;
        public static final int activity_config=0x7f030002;
        public static final int activity_form=0x7f030003;
        public static final int activity_home=0x7f030004;
        public static final int activity_lista=0x7f030005;
        public static final int activity_menu=0x7f030006;
        public static final int activity_rispondi=0x7f030007;
        public static final int activity_scheda=0x7f030008;
        public static final int activity_stat=0x7f030009;
        public static final int activity_web=0x7f03000a;
        public static final int dialog_adv=0x7f03000b;
        public static final int dialog_votaci=0x7f03000c;
        public static final int list_divider=0x7f03000d;
        public static final int riga=0x7f03000e;
        public static final int riga_annuncio=0x7f03000f;
    }
    public static final class menu {
        public static final int activity_home=0x7f0c0000;
        public static final int menu_base=0x7f0c0001;
        public static final int menu_base_lista=0x7f0c0002;
        public static final int menu_base_lista_pay=0x7f0c0003;
        public static final int menu_base_pay=0x7f0c0004;
        public static final int menu_form=0x7f0c0005;
        public static final int menu_scheda=0x7f0c0006;
    }
    public static final class string {
        public static final int add=0x7f06002f;
        public static final int admob=0x7f06004b;
        public static final int admob_interstitial=0x7f06004c;
        public static final int anno=0x7f06004e;
        public static final int annunci_del_giorno=0x7f060022;
        public static final int annunci_nuovi=0x7f060023;
        public static final int app_market=0x7f06003b;
        public static final int app_name=0x7f06001b;
        public static final int app_ver=0x7f06003a;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int cancellazione_ok=0x7f06004a;
        public static final int categoria=0x7f060027;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int condividi=0x7f060020;
        public static final int cosa=0x7f060031;
        public static final int cerca=0x7f060033;
        public static final int citta=0x7f060035;
        public static final int delete=0x7f060048;
        public static final int dove=0x7f060032;
        public static final int conferma_cancellazione=0x7f060049;
        public static final int conferma_uscita=0x7f060037;
        public static final int config=0x7f06003d;
        public static final int email=0x7f060029;
        public static final int error_field=0x7f06004d;
        public static final int erroreListaVuota=0x7f06002d;
        public static final int ga_trackingId=0x7f06001a;
        public static final int crea=0x7f060030;
        public static final int inserisci=0x7f060021;
        public static final int invia=0x7f06002b;
        public static final int invio_errore=0x7f06002c;
        public static final int invio_mail_ok=0x7f060044;
        public static final int invio_ok=0x7f06002e;
        public static final int menu_settings=0x7f060024;
        public static final int modifica=0x7f060047;
        public static final int msg_errore_campi=0x7f060043;
        public static final int na=0x7f06003f;
        public static final int nazione=0x7f060036;
        public static final int nazione_attuale=0x7f06003e;
        public static final int nazione_selezionata=0x7f060040;
        public static final int no=0x7f060039;
        public static final int nome=0x7f060026;
        public static final int prezzo=0x7f06004f;
        public static final int provincia=0x7f060028;
        public static final int rispondi=0x7f060042;
        public static final int ricerca=0x7f060034;
        public static final int riferimento=0x7f060041;
        public static final int sottotitolo=0x7f06001e;
        public static final int si=0x7f060038;
        public static final int stanze=0x7f060050;
        public static final int stat=0x7f060045;
        public static final int testo=0x7f06002a;
        public static final int testoCondividi=0x7f06001f;
        public static final int testo_breve=0x7f06003c;
        public static final int title_activity_home=0x7f06001c;
        public static final int title_activity_lista=0x7f06001d;
        public static final int titolo=0x7f060025;
        public static final int visualizzazioni=0x7f060046;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int button_text=0x7f0b0002;
        public static final int edittext_text=0x7f0b0003;
        public static final int txtRicetta=0x7f0b0001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
