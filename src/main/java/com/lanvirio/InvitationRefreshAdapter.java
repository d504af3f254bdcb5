/*
 * On pull-to-refresh, replaces the activity's shared PageInfo with a new one, increments its
 * pageNo once, then reloads through loadComments, so each refresh loads from a reset page state.
 */
package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

class InvitationRefreshAdapter implements PullToRefreshView.OnRefreshListener {

	final InvitationListActivity activity;

	InvitationRefreshAdapter(InvitationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshView view, boolean flag) {
		this.activity.pageState = new PageInfo();
		this.activity.pageState.pageNo++;
		this.activity.loadComments();
	}
}
