/*
 * Marks InvitationApi as saved when the save reply's resultCode is "1". Each outcome clears
 * owner.saveTask first, dismisses progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationSaveListener implements ResponseListener {

	final InvitationApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	InvitationSaveListener(final InvitationApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.saveTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {
				
				owner.setSaved(true);
			}
		} catch (final JSONException e) {
			// A reply without resultCode ends up here and leaves saved as it was.
			e.printStackTrace();
		}
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Called for every parsed reply, so acceptance shows only in isSaved.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.saveTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.saveTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
