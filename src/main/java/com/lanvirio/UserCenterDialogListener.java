/*
 * Dialog button handler that starts the user centre's logout on a click, whatever button index it
 * receives.
 */
package com.lanvirio;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class UserCenterDialogListener implements OnClickListener {

	final UserCenterActivity activity;

	UserCenterDialogListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
