/*
 * Handles a finished lottery request: takes the page's items and paging state from the API,
 * appends any rows to pendingItems and shows them, then closes both refresh spinners, as failure
 * and cancel also do.
 */
package com.lanvirio;

import com.lanvirio.adapter.LotteryAdapter;
import com.lanvirio.api.BaseApi;

class LotteryListDataCallback implements BaseApi.ApiCallback {

    final LotteryListActivity activity;

    LotteryListDataCallback(LotteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.lotteryItems = activity.lotteryApi.getLotteryItems();
        // Paging is replaced even when the page comes back empty, so the load-more check always
        // sees the latest lotteryInfo.
        activity.pageState = activity.lotteryApi.lotteryInfo;

        if (activity.lotteryItems != null && activity.lotteryItems.size() > 0) {
            // Appending before the size test means the sizes match only when pendingItems was
            // empty: 10 rows into an empty list gives 10 == 10, a second page gives 20 against 10.
            activity.pendingItems.addAll(activity.lotteryItems);
            // The first page of the list gets a new adapter over it; later pages keep the list's
            // place.
            if (activity.pendingItems.size() == activity.lotteryItems.size()) {
                activity.lotteryAdapter = new LotteryAdapter(activity, activity.pendingItems);
                activity.listView.setAdapter(activity.lotteryAdapter);
            } else {
                activity.lotteryAdapter.notifyDataSetChanged();
            }
        }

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
