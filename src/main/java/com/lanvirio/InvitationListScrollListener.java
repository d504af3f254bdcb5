/*
 * Starts the footer refresh, and with it the next page load, when the comment list stops scrolling
 * with its last row visible.
 */
package com.lanvirio;

import android.widget.AbsListView;

class InvitationListScrollListener implements AbsListView.OnScrollListener {

    final InvitationListActivity activity;

    InvitationListScrollListener(InvitationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // getCount() counts every row, so with 25 rows the footer starts only when
                // position 24 is the last visible one; other scroll states are ignored.
                if (activity.listView.getLastVisiblePosition() == activity.listView.getCount() - 1) {
                    activity.refreshView.startFooterRefresh();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
