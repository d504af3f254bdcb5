/*
 * A pull to refresh starts over with a fresh PageInfo, advances its pageNo once and reloads the
 * list.
 */
package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;
import com.lanvirio.view.PullToRefreshView.OnRefreshListener;

class FollowNewsRefreshListener implements OnRefreshListener {

	final FollowNewsActivity activity;

	FollowNewsRefreshListener(FollowNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshView view, boolean up) {
		activity.pageState = new PageInfo();
		// loadNews reads pageState, so the reset and the increment must both happen before it
		// runs.
		activity.pageState.pageNo++;
		activity.loadNews();
	}
}
