// Stand-in for the Umeng SDK class UmengUpdateAgent (update): shows the offered update in a plain dialog.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {

	// showUpdateDialog
	public static void a(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle(response.version)
				.setMessage(response.updateLog)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
