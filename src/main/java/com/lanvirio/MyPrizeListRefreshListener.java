package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class MyPrizeListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MyPrizeListActivity activity;

    MyPrizeListRefreshListener(MyPrizeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Restarts paging and clears items first because the data callback appends to it.
     */
    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pager = new PageInfo();
        activity.items = new ArrayList<>();
        activity.loadPrizes();
    }

}
