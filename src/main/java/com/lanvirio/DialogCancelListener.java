/*
 * Dialog button handler for the user centre whose click performs no action of its own.
 */
package com.lanvirio;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogCancelListener implements OnClickListener {

	final UserCenterActivity activity;

	DialogCancelListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
