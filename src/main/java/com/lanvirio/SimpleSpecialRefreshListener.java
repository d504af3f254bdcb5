package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

class SimpleSpecialRefreshListener implements PullToRefreshView.OnRefreshListener {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialRefreshListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Discards paging and the loaded rows, without advancing pageNo as
     * SimpleSpecialListRefreshListener does. The list is emptied in place: the adapter holds it.
     */
    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pager = new PageInfo();
        activity.itemList.clear();
        activity.loadItems();
    }

}
