/*
 * Fills ContributeApi.categories from the items array of a category reply, one parsed
 * NewsTitleModel per element, without checking resultCode. Each outcome clears owner.categoryTask,
 * dismisses progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.NewsTitleModel;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContributeCatListener implements ResponseListener {

	final ContributeApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	ContributeCatListener(final ContributeApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.categoryTask = null;

		try {
			// A reply without items throws here, before the list is replaced, so the previous
			// categories stay.
			final JSONArray arr = o.getJSONArray("items");
			
			// The new list is assigned before the loop, so if an element fails to parse, the list
			// keeps the elements before it. An empty array gives an empty list.
			owner.categories = new ArrayList<NewsTitleModel>();

			for (int i = 0; i < arr.length(); i++) {

				final NewsTitleModel object = new NewsTitleModel();
				object.parse(arr.getJSONObject(i));

				owner.categories.add(object);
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
		
		owner.categoryTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.categoryTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
