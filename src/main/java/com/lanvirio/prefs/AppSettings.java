/*
 * Typed accessors for user settings stored through PreferenceHelper. Each getter passes a default
 * whose type picks the SharedPreferences getter, so each key must always be written with the same
 * type, as the matching setter does.
 */
package com.lanvirio.prefs;

import android.content.Context;

public class AppSettings extends PreferenceHelper {

	/**
	 * These strings are the keys on disk; renaming one makes earlier saved values unreachable.
	 */
	private static final String KEY_TEXT_SIZE = "text_size";
	private static final String KEY_UM_PUSH = "um_push";
	private static final String KEY_FIRST_RUN = "first_run";
	private static final String KEY_LOAD_PIC_IN_WIFI = "load_pic_in_wifi";
	private static final String KEY_LOAD_MORE = "load_more";
	private static final String KEY_START_PIC_URL = "start_pic_url";

	public static void setTextSize(Context context, String textSize) {
		putValue(context, KEY_TEXT_SIZE, textSize);
	}

	public static String getTextSize(Context context) {
		// Defaults when nothing is stored: text size NORMAL, push, first run and Wi-Fi picture
		// loading on, load more off, and an empty start picture URL.
		return (String) getValue(context, KEY_TEXT_SIZE, "NORMAL");
	}

	public static void setUmPushEnabled(Context context, boolean enable) {
		putValue(context, KEY_UM_PUSH, enable);
	}

	public static boolean isUmPushEnabled(Context context) {
		return (Boolean) getValue(context, KEY_UM_PUSH, true);
	}

	public static void setFirstRun(Context context, boolean isFirstRun) {
		putValue(context, KEY_FIRST_RUN, isFirstRun);
	}

	public static boolean isFirstRun(Context context) {
		return (Boolean) getValue(context, KEY_FIRST_RUN, true);
	}

	public static void setLoadPicInWifi(Context context, boolean enable) {
		putValue(context, KEY_LOAD_PIC_IN_WIFI, enable);
	}

	public static boolean isLoadPicInWifi(Context context) {
		return (Boolean) getValue(context, KEY_LOAD_PIC_IN_WIFI, true);
	}

	public static void setLoadMore(Context context, boolean enable) {
		putValue(context, KEY_LOAD_MORE, enable);
	}

	public static boolean isLoadMore(Context context) {
		return (Boolean) getValue(context, KEY_LOAD_MORE, false);
	}

	public static String getStartPicUrl(Context context) {
		return (String) getValue(context, KEY_START_PIC_URL, "");
	}

	public static void setStartPicUrl(Context context, String url) {
		putValue(context, KEY_START_PIC_URL, url);
	}

}
