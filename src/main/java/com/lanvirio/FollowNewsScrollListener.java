/*
 * Starts loading more when scrolling comes to rest with the last row on screen, by triggering the
 * refresh view's footer refresh.
 */
package com.lanvirio;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FollowNewsScrollListener implements OnScrollListener {

	final FollowNewsActivity activity;

	FollowNewsScrollListener(FollowNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				// Example: with 20 rows, getCount() - 1 is 19, so the load starts only when
				// position 19 is visible as scrolling stops.
				if (activity.listView.getLastVisiblePosition() == activity.listView.getCount() - 1) {
					activity.refreshView.footerRefreshing();
				}
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {}
}
