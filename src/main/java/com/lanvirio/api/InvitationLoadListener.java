/*
 * Parses the invitation-items reply for InvitationApi. On resultCode "1", it replaces
 * invitationItems with one InvitationItem per element of items and stores pageCount in the field
 * the list fetch also uses. Each outcome clears owner.loadTask, dismisses progress if it was shown
 * and notifies the callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.net.HttpRequestTask.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvitationLoadListener implements ResponseListener {

	final InvitationApi owner;
	
	private final boolean showProgress;
	
	private final ApiCallback callback;

	InvitationLoadListener(final InvitationApi api, final boolean progress, final ApiCallback cb) {
		
		owner = api;
		showProgress = progress;
		callback = cb;
	}

	@Override
	public void onSuccess(final JSONObject o) {
		// Cleared first so the callback can call fetchInvitationItems again without being refused.
		owner.loadTask = null;

		try {
			if (o.getString("resultCode").equals("1")) {
				
				final JSONArray arr = o.getJSONArray("items");
				// A reply with three items yields a three-element list. If the second item fails
				// to parse, the list keeps one element and pageCount is not updated.
				owner.invitationItems = new ArrayList<InvitationItem>();
				
				for (int i = 0; i < arr.length(); i++) {
					
					final InvitationItem item = new InvitationItem();
					
					item.parse(arr.getJSONObject(i));
					
					owner.invitationItems.add(item);
				}

				owner.pageCount = o.getInt("pageCount");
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
		
		owner.loadTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		
		owner.loadTask = null;
		
		if (showProgress) {
			owner.dismissProgress();
		}

		if (callback != null) {
			callback.onCancel();
		}
	}
}
