package com.lanvirio;

import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class MyPrizeListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MyPrizeListActivity activity;

    MyPrizeListRefreshListener(MyPrizeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears items first because the data callback appends to it.
     */
    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.items = new ArrayList<>();
        activity.loadPrizes();
    }

}
