/*
 * Records a successful contribution save on ContributeApi by setting its submitted flag when
 * resultCode is "1". Each outcome clears owner.saveTask first, dismisses progress if it was shown
 * and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ContributeSaveListener implements ResponseListener {

	final ContributeApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	ContributeSaveListener(final ContributeApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.saveTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {
				
				owner.setSubmitted(true);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Called for any parsed reply, including one with another resultCode, so acceptance
			// shows only in the submitted flag.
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
