/*
 * Loads the next lottery page on a footer pull unless pageNo has reached pageCount. With pageNo 3
 * of 3 it toasts and closes the footer itself, since no request will.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

class LotteryListLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {

    final LotteryListActivity activity;

    LotteryListLoadMoreListener(LotteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (activity.pageState.pageNo >= activity.pageState.pageCount) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
            activity.refreshView.onFooterRefreshComplete();
        } else {
            activity.loadLotteries();
        }
    }

}
