/*
 * Turns a ChannelListApi reply into a newly parsed ChannelListModel on the owner when resultCode
 * is "1", and keeps the previous model otherwise. Each outcome clears owner.task, dismisses
 * progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.net.HttpRequestTask.ResponseListener;
import com.lanvirio.model.ChannelListModel;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadListener implements ResponseListener {

	final ChannelListApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	DetailLoadListener(final ChannelListApi api, final boolean progress,
			final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		// Cleared first, so the task is already gone when the callback runs.
		owner.task = null;

		try {
			if (o.getString("resultCode").equals("1")) {
								
				owner.channelList = new ChannelListModel();
				owner.channelList.parseJson(o);				
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Also reached when resultCode differs or parsing throws; only channelList tells these
			// cases apart.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.task = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.task = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
