/*
 * Handles a pull-down refresh by discarding the loaded items and page state, then starting a
 * reload with top pictures from the first page.
 */
package com.lanvirio.news;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

final class HeaderRefreshListener implements
        PullToRefreshView.OnRefreshListener {

    final NewsFragment fragment;

    HeaderRefreshListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view,
                  boolean fromHeaderRefresh) {
        fragment.newsItems = new ArrayList<>();
        fragment.pageInfo = new PageInfo();
        // Repeats the increment that onCreate applies, which gives the first page number.
        fragment.pageInfo.pageNo++;
        fragment.loadTopPics(fromHeaderRefresh);
    }
}
