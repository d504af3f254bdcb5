package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

class SimpleSpecialListLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {

    final SimpleSpecialListActivity activity;

    SimpleSpecialListLoadMoreListener(SimpleSpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The limit is the activity's pageNumber, not pager.pageCount. pageNo is the next page to
        // ask for, so loading continues while it is at most pageNumber. Past it the footer is
        // closed here because no request runs.
        if (activity.pager.pageNo > activity.pageNumber) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFooterRefreshComplete();
        } else {
            activity.loadList();
        }
    }

}
