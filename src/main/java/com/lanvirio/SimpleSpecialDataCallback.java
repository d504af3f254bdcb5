/*
 * Appends a finished page of special contents to the shared itemList and refreshes the adapter in
 * place. It then closes both spinners, as failure and cancel do.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi;

class SimpleSpecialDataCallback implements BaseApi.ApiCallback {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialDataCallback(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.extraItems = activity.loader.getSpecialContents();
        // pager is replaced by the response header on every success, even an empty one.
        activity.pager = activity.loader.getSpecialHeader();

        if (activity.extraItems != null && activity.extraItems.size() > 0) {
            activity.itemList.addAll(activity.extraItems);
            activity.adapter.notifyDataSetChanged();
            // Selects row (pageNo - 1) × 10, so pageNo 3 selects row 20.
            activity.listView.setSelection((activity.pager.pageNo - 1) * 10);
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
