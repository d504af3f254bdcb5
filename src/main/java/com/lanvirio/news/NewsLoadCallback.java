/*
 * Handles the slide-list response of a refresh. It keeps new top pictures when any arrive, then
 * requests the news page and passes the refresh flag along. A cancel or failure only ends the
 * refresh indicators, so no news request follows.
 */
package com.lanvirio.news;

import com.lanvirio.api.BaseApi;

final class NewsLoadCallback implements BaseApi.ApiCallback {


    private final boolean fromRefresh;
    final NewsFragment fragment;

    NewsLoadCallback(NewsFragment newsFragment, boolean fromRefresh) {
        this.fromRefresh = fromRefresh;
        fragment = newsFragment;
    }

    @Override
    public void onSuccess() {
        fragment.topPicData = fragment.newsLoader.getSlideList();
        // A missing or empty response leaves the earlier pictures in place.
        if (fragment.topPicData != null && fragment.topPicData.getItems().size() > 0) {
            fragment.topPicItems = fragment.topPicData.getItems();
        }
        fragment.loadNews(fromRefresh);
    }

    @Override
    public void onCancel() {
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onFailure() {
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
    }
}
