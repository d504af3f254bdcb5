package com.lanvirio;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvirio.adapter.PrizeListAdapter;
import com.lanvirio.api.BaseApi;

class MyPrizeListDataCallback implements BaseApi.ApiCallback {

    final MyPrizeListActivity activity;

    MyPrizeListDataCallback(MyPrizeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Page state comes from the response; when no page came back the loaded paging stays. An empty
     * or null page leaves the list and adapter untouched.
     */
    @Override
    public void onSuccess() {
        activity.prizes = activity.prizeLoader.getPrizes();
        if (activity.prizeLoader.lotteryInfo != null) {
            activity.pager = activity.prizeLoader.lotteryInfo;
        }
        // Result code 4001 means the login has expired, and the user is asked to log in again.
        if ("4001".equals(activity.prizeLoader.prizeResultCode)) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("用户授权过期，请重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CmsApp.getApp().loginWithDialog(activity);
                        }
                    }).show();
        }

        if (activity.prizes != null && activity.prizes.size() > 0) {
            activity.items.addAll(activity.prizes);
            // The first page of the list gets a new adapter over it; later pages keep the list's
            // place.
            if (activity.items.size() == activity.prizes.size()) {
                activity.prizeAdapter = new PrizeListAdapter(activity, activity.items);
                activity.listView.setAdapter(activity.prizeAdapter);
            } else {
                activity.prizeAdapter.notifyDataSetChanged();
            }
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
