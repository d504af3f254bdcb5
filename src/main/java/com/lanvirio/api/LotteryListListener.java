/*
 * Parses a lottery-list reply into the owning LotteryApi and then reports to the caller's
 * callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.net.HttpRequestTask;

class LotteryListListener implements HttpRequestTask.ResponseListener {
	final LotteryApi owner;
	private final boolean showDialog;
	private final BaseApi.ApiCallback callback;

	LotteryListListener(LotteryApi base, boolean showDialog,
			BaseApi.ApiCallback callback) {
		this.owner = base;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	public void onSuccess(JSONObject response) {
		// Cleared first, so the callback may start a new lottery-list load.
		this.owner.lotteryListTask = null;
		try {
			// Only resultCode "1" replaces lotteryInfo and lotteryItems; other codes keep the
			// previous data. The list is assigned before the loop, so a JSONException partway
			// leaves only the items parsed so far.
			if (response.getString("resultCode").equals("1")) {
				owner.lotteryInfo = new PageInfo();
				owner.lotteryInfo.parse(response);
				owner.lotteryItems = new ArrayList<LotteryItem>();
				JSONArray arr = response.getJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					LotteryItem lotteryItem = new LotteryItem();
					lotteryItem.parse(arr.getJSONObject(i));
					owner.lotteryItems.add(lotteryItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The dialog is dismissed and onSuccess is called even when parsing failed or the code was
		// not "1".
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	public void onError() {
		this.owner.lotteryListTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		this.owner.lotteryListTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}
}
