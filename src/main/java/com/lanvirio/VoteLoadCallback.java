/*
 * Shows the vote list when the request succeeds. A non-empty list gets a new adapter on the list
 * view; a null or empty one gives a no-votes toast.
 */
package com.lanvirio;

import com.lanvirio.adapter.InvitationListAdapter;
import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.NewsItem;
import com.lanvirio.util.ToastUtils;

import java.util.ArrayList;

class VoteLoadCallback implements ApiCallback {

	final VoteActivity activity;

	VoteLoadCallback(VoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ArrayList<NewsItem> voteItems = activity.request.getVoteList().getItems();
		if (voteItems != null && voteItems.size() > 0) {
			// A new adapter replaces any earlier one, so each success shows only this response's
			// items.
			activity.adapter = new InvitationListAdapter(activity, voteItems);
			activity.listView.setAdapter(activity.adapter);
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), "暂无投票");
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {
		// Failure shows the retry toast. Cancel shows nothing.
		ToastUtils.showToast(activity.getApplicationContext(), "加载失败，请重试！");
	}
}
