/*
 * Handles the negative button of MenuController's confirm dialog by doing nothing, so Android
 * simply dismisses the dialog.
 */
package com.lanvirio.view;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final MenuController controller;

	DialogCancelListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不做任何操作
	}

}
