/*
 * Handles the follow-news list request. Success copies the invitations and page count into the
 * activity and lets onLoadFinished update the screen. Cancel and failure only stop both refresh
 * indicators.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi.ApiCallback;

class FollowNewsCallback implements ApiCallback {

	final FollowNewsActivity activity;

	FollowNewsCallback(FollowNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.newsItems = activity.apiClient.getInvitations();
		activity.pageNumber = activity.apiClient.getPageCount();
		activity.onLoadFinished();
	}

	@Override
	public void onCancel() {
		activity.refreshView.finishHeaderRefresh();
		activity.refreshView.finishFooterRefresh();
	}

	@Override
	public void onFailure() {
		activity.refreshView.finishHeaderRefresh();
		activity.refreshView.finishFooterRefresh();
	}
}
