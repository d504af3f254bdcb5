package com.lanvirio;

import com.lanvirio.adapter.PrizeListAdapter;
import com.lanvirio.api.BaseApi;

class MyPrizeListDataCallback implements BaseApi.ApiCallback {

    final MyPrizeListActivity activity;

    MyPrizeListDataCallback(MyPrizeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Page state always comes from the response. An empty or null page leaves the list and adapter
     * untouched.
     */
    @Override
    public void onSuccess() {
        activity.prizes = activity.prizeLoader.getPrizes();
        activity.pager = activity.prizeLoader.lotteryInfo;

        if (activity.prizes != null && activity.prizes.size() > 0) {
            activity.items.addAll(activity.prizes);
            // A new adapter is built over the whole accumulated list on every non-empty page.
            activity.prizeAdapter = new PrizeListAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.prizeAdapter);
        }

        // Both indicators close on every outcome, whichever gesture started the load.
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
