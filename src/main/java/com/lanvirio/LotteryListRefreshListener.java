/*
 * Restarts the lottery list on a pull with fresh paging and a new empty pendingItems. The data
 * callback's size check then treats the next page as the first and sets a new adapter.
 */
package com.lanvirio;

import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class LotteryListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final LotteryListActivity activity;

    LotteryListRefreshListener(LotteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pageState = new PageInfo();
        activity.pendingItems = new ArrayList<LotteryItem>();
        activity.loadLotteries();
    }

}
