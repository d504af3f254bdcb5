/*
 * Stores a search reply for ContentApi.searchContent. On resultCode "1", it replaces the owner's
 * contentList with a parsed CategoryInfo and sets the owner's page to the reply's pageCount. Each
 * outcome clears owner.searchTask, dismisses progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.CategoryInfo;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class SearchListener implements ResponseListener {

	final ContentApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	SearchListener(final ContentApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.searchTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {

				// Shares contentList with the content load, so a successful search replaces
				// whatever that load stored.
				owner.contentList = new CategoryInfo();
				owner.contentList.parse(o);
				owner.setPage(o.getInt("pageCount"));
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.searchTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.searchTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
