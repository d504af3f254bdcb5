/*
 * Handles the negative button of the nickname dialog by doing nothing, so the stored and shown
 * nickname stay unchanged.
 */
package com.lanvirio.view;

import android.content.DialogInterface;

class NicknameCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final MenuController controller;

	NicknameCancelListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不做任何操作
	}

}
