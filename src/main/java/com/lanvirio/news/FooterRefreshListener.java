/*
 * Handles a pull-up at the bottom of the list. It stops once the next page exceeds maxPage;
 * otherwise it reloads the top pictures, whose callback then fetches the next news page.
 */
package com.lanvirio.news;

import android.widget.Toast;

import com.lanvirio.view.PullToRefreshView;

final class FooterRefreshListener implements
        PullToRefreshView.OnFooterRefreshListener {

    final NewsFragment fragment;

    FooterRefreshListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With maxPage 3, loading page 3 leaves pageNo at 4, so the next pull shows a toast
        // instead of loading.
        if (fragment.pageInfo.pageNo > fragment.maxPage) {
            Toast.makeText(fragment.activity, "没有更多了", Toast.LENGTH_SHORT).show();
            fragment.refreshView.onFooterRefreshComplete();
        } else {
            fragment.loadTopPics(false);
        }
    }
}
