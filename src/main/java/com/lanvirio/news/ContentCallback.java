/*
 * Handles the result of a news page request for a NewsFragment. On success it rebuilds the
 * top-picture header, appends the loaded items to the fragment's list, records the page limit,
 * installs a new adapter and advances the page number. On every outcome it ends both the header
 * and footer refresh indicators.
 */
package com.lanvirio.news;

import android.view.View;

import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.api.BaseApi;

final class ContentCallback implements BaseApi.ApiCallback {

    final NewsFragment fragment;

    ContentCallback(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onSuccess() {
        fragment.setupTopPic();
        fragment.newsData = fragment.newsLoader.getContentList();
        if (fragment.newsData != null) {
            // Size before appending. On a later page, with 20 rows already shown, the selection
            // moves to row 20, where the new page begins.
            int oldSize = fragment.newsItems.size();
            fragment.newsItems.addAll(fragment.newsData.getItems());
            fragment.maxPage = fragment.newsData.getCount();
            fragment.adapter = new ArticleAdapter(fragment.activity, fragment.newsItems);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.refreshView.onHeaderRefreshComplete();
            fragment.refreshView.onFooterRefreshComplete();
            if (fragment.pageInfo.pageNo != 1) {
                fragment.listView.setSelection(oldSize);
            }
            // Advanced only on a successful response, so a failed request asks for the same page
            // next time.
            fragment.pageInfo.pageNo++;
        } else { // 没有内容也结束刷新
            fragment.refreshView.onHeaderRefreshComplete();
            fragment.refreshView.onFooterRefreshComplete();
        }
        fragment.loadingView.setVisibility(View.GONE);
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
