/*
 * Cancels the bound RequestTask when the user cancels its progress dialog, so closing the dialog
 * stops the request.
 */
package com.lanvirio.api;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel();
	}

	final BaseApi owner;
	private final BaseApi.RequestTask task;

	DialogCancelListener(BaseApi base, BaseApi.RequestTask task) {
		this.owner = base;
		this.task = task;
	}

}
