package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

class SearchLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {

    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Compares with activity.page, the page count stored by SearchDataCallback, not
        // pager.pageCount. pageNo is the next page to ask for, so loading continues while it is at
        // most page. Past it the footer is closed here because no request runs.
        if (activity.pager.pageNo > activity.page) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFooterRefreshComplete();
        } else {
            activity.search(activity.searchInput.getText().toString().trim());
        }
    }

}
