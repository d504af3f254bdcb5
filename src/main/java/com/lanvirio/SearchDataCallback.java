/*
 * Takes a finished search page. When it holds any items, their rows go onto searchItems and their
 * titles onto suggestions, the page count is stored and the result list is rebound.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi;
import com.lanvirio.model.CategoryInfo;
import com.lanvirio.model.NewsItem;

class SearchDataCallback implements BaseApi.ApiCallback {

    final SearchActivity activity;

    SearchDataCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        CategoryInfo channelInfo = activity.loader.getContentList();
        if (channelInfo != null && channelInfo.getItems().size() > 0) {

            // page is the count SearchLoadMoreListener compares pageNo with; an empty result
            // leaves the old value.
            activity.page = activity.loader.getPage();

            activity.searchResults = channelInfo.getItems();

            // 添加所有搜索结果
            activity.searchItems.addAll(activity.searchResults);

            // 收集结果标题并显示
            for (NewsItem item : activity.searchResults) {
                activity.suggestions.add(item.getString("title"));
            }

            // suggestions grows across pages and is rebound whole, so row i of the list matches
            // the searchItems index i that the click listener reads.
            activity.bindSearchResultList(activity.suggestions);
        }
        // A pull that found nothing closes too, or its spinner stays and blocks further pulls.
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onFailure() {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onCancel() {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

}
