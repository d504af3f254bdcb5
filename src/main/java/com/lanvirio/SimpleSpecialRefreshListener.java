package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

class SimpleSpecialRefreshListener implements PullToRefreshView.OnRefreshListener {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialRefreshListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Only discards paging, without advancing pageNo as SimpleSpecialListRefreshListener does.
     */
    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pager = new PageInfo();
        activity.loadItems();
    }

}
