/*
 * Handles the server's reply to a collect request started by ContentApi.collect, and stores the
 * reply's resultMsg as the owner's ref-time key when resultCode is "1". Each outcome first clears
 * owner.collectTask, then dismisses progress if this request showed it, then notifies the
 * callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CollectListener implements ResponseListener {

	final ContentApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	CollectListener(final ContentApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		// Cleared before the callback runs so that a callback which calls collect again is not
		// refused by the busy check.
		owner.collectTask = null;
		boolean succeeded = false;

		try {
			if (o.getString("resultCode").equals("1")) {
				owner.setRefTimeKey(o.getString("resultMsg"));
				succeeded = true;
			}
		} catch (final JSONException e) {
			// A reply without resultCode or resultMsg ends up here with succeeded still false, so
			// the caller gets onFailure.
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Only resultCode "1" is a success; any other answer is a failure to the caller.
			if (succeeded) {
				callback.onSuccess();
			} else {
				callback.onFailure();
			}
		}
	}

	@Override
	public void onError() {
		
		owner.collectTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.collectTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
