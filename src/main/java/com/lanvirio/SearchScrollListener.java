/*
 * Starts the footer refresh, and with it SearchLoadMoreListener, when the result list stops
 * scrolling with its last row visible.
 */
package com.lanvirio;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // With 30 rows this fires only when position 29 is the last visible one; scrolls
                // are ignored until they settle.
                if (activity.resultList.getLastVisiblePosition() == activity.resultList.getCount() - 1) {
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
