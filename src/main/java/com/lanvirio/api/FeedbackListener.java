/*
 * Handles the feedback reply for FeedbackApi and sets its submitted flag when resultCode is "1".
 * Each outcome first clears owner.feedbackTask, so the callback can start a new submission. It
 * then dismisses progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackListener implements ResponseListener {

	final FeedbackApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	FeedbackListener(final FeedbackApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.feedbackTask = null;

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
			// Called for every parsed reply, so a rejected submission shows only in the submitted
			// flag not being set.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.feedbackTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.feedbackTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
