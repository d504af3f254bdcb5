// Stand-in for the Umeng SDK class UmengUpdateAgent (update): an update check answers "no update" (status 1) unless a test has set a response; an offered update shows in a plain dialog.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {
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

	// kept; no download happens here
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		if (status == STATUS_UPDATE && updateAutoPopup && response != null) {
			showUpdateDialog(context, response);
		}
		if (listener != null) {
			listener.onUpdateReturned(status, response);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle(response.version)
				.setMessage(response.updateLog)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
