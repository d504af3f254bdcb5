// Stand-in for the Umeng SDK class com.umeng.update.c (obfuscated UmengUpdateAgent): an update check answers "no update" (status 1) unless a test has set a response.
package com.umeng.update;

import android.content.Context;

public class c {
	public static final int STATUS_UPDATE = 0;
	public static final int STATUS_NO_UPDATE = 1;

	private static int status = STATUS_NO_UPDATE;
	private static UpdateResponse response;
	private static boolean updateOnlyWifi = true;
	private static boolean updateAutoPopup = true;
	private static UmengUpdateListener listener;

	// for tests only: the answer of the next update checks
	public static void setUpdateResponse(int updateStatus, UpdateResponse updateInfo) {
		status = updateStatus;
		response = updateInfo;
	}

	// setUpdateOnlyWifi (kept; no download happens here)
	public static void d(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	// setUpdateAutoPopup
	public static void c(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	// setUpdateListener
	public static void a(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	// update
	public static void c(Context context) {
		if (status == STATUS_UPDATE && updateAutoPopup && response != null) {
			UmengUpdateAgent.a(context, response);
		}
		if (listener != null) {
			listener.onUpdateReturned(status, response);
		}
	}
}
