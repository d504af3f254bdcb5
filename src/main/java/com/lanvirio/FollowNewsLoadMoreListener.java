/*
 * Handles a pull at the end of the list by loading the next page, or by showing a no-more toast
 * once pageNo is past the page count.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;
import com.lanvirio.view.PullToRefreshView.OnFooterRefreshListener;

class FollowNewsLoadMoreListener implements OnFooterRefreshListener {

	final FollowNewsActivity activity;

	FollowNewsLoadMoreListener(FollowNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: with pageNumber 3, pageNo 3 still loads, while pageNo 4 shows the toast and
		// ends the footer refresh.
		if (activity.pageState.pageNo > activity.pageNumber) {
			Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
			activity.refreshView.onFooterRefreshComplete();
		} else {
			activity.loadNews();
		}
	}
}
