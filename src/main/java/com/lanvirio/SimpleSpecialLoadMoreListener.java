/*
 * Loads the next page of special contents on a footer pull until pageNo reaches pageCount. With
 * pageNo 4 of 4 it toasts and closes the footer itself.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

class SimpleSpecialLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialLoadMoreListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (activity.pager.pageNo >= activity.pager.pageCount) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFooterRefreshComplete();
        } else {
            activity.loadItems();
        }
    }

}
