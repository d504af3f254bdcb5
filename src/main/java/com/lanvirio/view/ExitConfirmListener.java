/*
 * Runs the confirmed action of MenuController's yes/no dialog: ACTION_EXIT (1) finishes the host
 * activity and ACTION_LOGOUT (2) calls the controller's logout. Any other action value does
 * nothing.
 */
package com.lanvirio.view;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

	final MenuController controller;

	final public static int ACTION_LOGOUT = 2;
	final public static int ACTION_EXIT = 1;

	private final int action;

	ExitConfirmListener(MenuController controller, int action) {
		this.controller = controller;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (action) {
		case ACTION_EXIT:
			controller.activity.finish();
			break;
		case ACTION_LOGOUT:
			controller.logout();
			break;
		}
	}
}
