/*
 * Restarts the specials list: fresh paging with pageNo advanced once, a new empty specialItems,
 * then loadList.
 */
package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.model.SpecialItem;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class SimpleSpecialListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final SimpleSpecialListActivity activity;

    SimpleSpecialListRefreshListener(SimpleSpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pager = new PageInfo();
        activity.pager.pageNo++;
        activity.specialItems = new ArrayList<SpecialItem>();
        activity.loadList();
    }

}
