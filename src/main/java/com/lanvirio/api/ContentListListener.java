/*
 * Takes the content-list reply for ContentApi.loadContentList. When resultCode is "1", it replaces
 * the owner's contentList with a newly parsed CategoryInfo whose count is the reply's pageCount.
 * Each outcome clears owner.contentTask, dismisses progress if it was shown and notifies the
 * callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.CategoryInfo;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ContentListListener implements ResponseListener {

	final ContentApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	ContentListListener(final ContentApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		// Cleared before the callback runs so that the callback can start another load.
		owner.contentTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {

				owner.contentList = new CategoryInfo();
				owner.contentList.parse(o);
				owner.contentList.setCount(o.getInt("pageCount"));
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Reached whatever resultCode was; a reply with another code leaves the previous
			// contentList in place.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.contentTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.contentTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
