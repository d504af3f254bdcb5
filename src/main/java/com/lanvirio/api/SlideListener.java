/*
 * Replaces ContentApi's slideList with a parsed CategoryInfo when a slide reply has resultCode
 * "1", and keeps the previous list otherwise. Each outcome clears owner.slideTask, dismisses
 * progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.CategoryInfo;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class SlideListener implements ResponseListener {

	final ContentApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	SlideListener(final ContentApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		// Cleared first so that a loadSlideList call from the callback is not refused as busy.
		owner.slideTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {

				owner.slideList = new CategoryInfo();
				owner.slideList.parse(o);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Called for any parsed reply, so the callback sees no difference between success and
			// another resultCode.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.slideTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.slideTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
