/*
 * Turns a message-list reply into a list of maps in the owning MessageApi and then notifies the
 * caller's callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.net.HttpRequestTask;

class MessageListListener implements HttpRequestTask.ResponseListener {
	final MessageApi owner;
	private final boolean showDialog;
	private final BaseApi.ApiCallback callback;

	MessageListListener(MessageApi base, boolean showDialog,
			BaseApi.ApiCallback callback) {
		this.owner = base;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	public void onSuccess(JSONObject response) {
		// Cleared first so the callback can request messages again.
		this.owner.messageTask = null;
		try {
			if (response.getString("resultCode").equals("1")) {
				owner.messages = new ArrayList<Map<String, String>>();
				JSONArray arr = response.getJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					// Each map holds exactly the keys "content" and "pubDate"; an item missing
					// either throws, ending the loop with the messages built so far.
					Map<String, String> message = new HashMap<String, String>();
					JSONObject obj = arr.getJSONObject(i);
					message.put("content", obj.getString("content"));
					message.put("pubDate", obj.getString("pubDate"));
					owner.messages.add(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Dismissal and onSuccess happen whatever the resultCode, so on a code other than "1"
		// callers read the previous list, or null before any successful load.
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	public void onError() {
		this.owner.messageTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		this.owner.messageTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}
}
