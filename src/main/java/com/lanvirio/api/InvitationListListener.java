/*
 * Parses the invitation-list reply for InvitationApi. On resultCode "1", it replaces invitations
 * with one NewsItem per element of items and stores pageCount. Each outcome clears
 * owner.invitationTask, dismisses progress if it was shown and notifies the callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.NewsItem;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvitationListListener implements ResponseListener {

	final InvitationApi owner;
	
	private final boolean showProgress;
	private final ApiCallback callback;

	InvitationListListener(final InvitationApi api, final boolean progress, final ApiCallback cb) {
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		owner.invitationTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {

				final JSONArray arr = o.getJSONArray("items");
				// Assigned before the loop, so an element that fails leaves a partial list and
				// pageCount unchanged; an empty items array gives an empty list.
				owner.invitations = new ArrayList<NewsItem>();

				for (int i = 0; i < arr.length(); i++) {
					final NewsItem newsItem = new NewsItem();
					newsItem.parse(arr.getJSONObject(i));
					owner.invitations.add(newsItem);
				}

				// Writes the same field that InvitationLoadListener writes.
				owner.pageCount = o.getInt("pageCount");
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			// Reached for any parsed reply, whatever its resultCode.
			callback.onSuccess();
		}
	}

	@Override
	public void onError() {
		
		owner.invitationTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.invitationTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
