/*
 * Reruns the current trimmed query from the start: fresh paging with pageNo advanced once, and new
 * result and title lists. Unlike a new query, activity.page and the shown adapter are kept.
 */
package com.lanvirio;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class SearchRefreshListener implements PullToRefreshView.OnRefreshListener {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view, boolean footer) {
        activity.pager = new PageInfo();
        activity.pager.pageNo++;
        activity.suggestions = new ArrayList<String>();
        activity.searchItems = new ArrayList<>();
        activity.search(activity.searchInput.getText().toString().trim());
    }

}
