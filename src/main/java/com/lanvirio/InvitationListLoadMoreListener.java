/*
 * Handles the footer pull on the invitation list: it either loads the next page of comments or,
 * once paging has passed the last page, tells the user there is no more.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

class InvitationListLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {
	final InvitationListActivity activity;

	InvitationListLoadMoreListener(InvitationListActivity activity) {
		this.activity = activity;
	}

	/** 下拉到底部时触发 */
	@Override
	public void onLoadMore(PullToRefreshView view) {
		// With pageCount 3, a pageNo of 4 lands here and pageNo 3 still loads. The footer refresh
		// is completed here because no load runs to close it.
		if (activity.pageState.pageNo > activity.pageCount) {
			Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
			activity.refreshView.onFooterRefreshComplete();
		} else {
			activity.loadComments();
		}
	}
}
