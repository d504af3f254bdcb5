/*
 * Appends each loaded page of specials to the activity's list and then advances the page counter.
 * Success, cancel and failure all end both pull-to-refresh animations.
 */
package com.lanvirio;

import com.lanvirio.adapter.SpecialListAdapter;
import com.lanvirio.api.BaseApi.ApiCallback;

class SpecialListCallback implements ApiCallback {

	final SimpleSpecialListActivity activity;

	SpecialListCallback(SimpleSpecialListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.specials = activity.loader.getSpecialList();
		// A null or empty page adds nothing and keeps the old page count, but pageNo still
		// advances below.
		if (activity.specials != null && activity.specials.size() > 0) {
			// 绑定数据
			activity.pageNumber = activity.loader.getPageCount();// 总共多少页
			activity.specialItems.addAll(activity.specials);
			// The first page of the list gets a new adapter over it; later pages keep the list's
			// place.
			if (activity.specialItems.size() == activity.specials.size()) {
				activity.adapter = new SpecialListAdapter(activity, activity.specialItems);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		}
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
		// pageNo is raised only on success, so after a cancel or failure the same page is
		// requested again.
		activity.pager.pageNo++;
	}

	@Override
	public void onCancel() {
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onFailure() {
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
