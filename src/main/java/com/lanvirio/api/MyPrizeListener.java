/*
 * Parses a prize-list reply into the owning LotteryApi and then notifies the caller's callback.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.model.PageInfo;
import com.lanvirio.model.PrizeItem;
import com.lanvirio.net.HttpRequestTask;

class MyPrizeListener implements HttpRequestTask.ResponseListener {
	final LotteryApi owner;
	private final boolean showDialog;
	private final BaseApi.ApiCallback callback;

	MyPrizeListener(LotteryApi base, boolean showDialog,
			BaseApi.ApiCallback callback) {
		this.owner = base;
		this.showDialog = showDialog;
		this.callback = callback;
	}

	public void onSuccess(JSONObject response) {
		// Cleared first so the callback may call loadMyPrizes again.
		this.owner.myPrizeTask = null;
		try {
			// Stored before the check so codes other than "1", such as "4001", reach the caller;
			// ResponseStatus treats only "0" as failure, so those replies arrive here.
			owner.prizeResultCode = response.getString("resultCode");
			if (response.getString("resultCode").equals("1")) {
				// Overwrites the same lotteryInfo that the lottery-list reply fills.
				owner.lotteryInfo = new PageInfo();
				owner.lotteryInfo.parse(response);
				owner.prizes = new ArrayList<PrizeItem>();
				JSONArray arr = response.getJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					PrizeItem prizeItem = new PrizeItem();
					prizeItem.parse(arr.getJSONObject(i));
					owner.prizes.add(prizeItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Dismissal and onSuccess follow even if parsing failed; a JSONException mid-loop leaves
		// the prizes parsed so far.
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	public void onError() {
		this.owner.myPrizeTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		this.owner.myPrizeTask = null;
		if (this.showDialog) {
			this.owner.dismissProgress();
		}
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}
}
