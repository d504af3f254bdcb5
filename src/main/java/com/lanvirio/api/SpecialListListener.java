/*
 * Parses a special-list reply into the owning SpecialApi, then dismisses the dialog if one was
 * shown and notifies the caller.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.model.SpecialItem;
import com.lanvirio.net.HttpRequestTask;

class SpecialListListener implements HttpRequestTask.ResponseListener {
	final SpecialApi owner;
	private final boolean showDialog;
	private final BaseApi.ApiCallback callback;

	SpecialListListener(SpecialApi base, boolean showDialog,
			BaseApi.ApiCallback callback) {
		this.owner = base;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	public void onSuccess(JSONObject response) {
		// Cleared first so the callback can start another list load.
		this.owner.listTask = null;
		try {
			if (response.getString("resultCode").equals("1")) {
				owner.specialList = new ArrayList<SpecialItem>();
				JSONArray arr = response.getJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					SpecialItem specialItem = new SpecialItem();
					specialItem.parse(arr.getJSONObject(i));
					owner.specialList.add(specialItem);
				}
				// pageCount is read only after every item parsed; a JSONException in the loop or a
				// missing pageCount leaves the earlier count, while specialList keeps the items
				// parsed so far.
				owner.setPageCount(response.getInt("pageCount"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		// onSuccess is called even when the code was not "1" and nothing was replaced.
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	public void onError() {
		this.owner.listTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		this.owner.listTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}
}
