/*
 * User centre dialog button handler whose click runs no code.
 */
package com.lanvirio;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoOpDialogListener implements OnClickListener {

	final UserCenterActivity activity;

	NoOpDialogListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
