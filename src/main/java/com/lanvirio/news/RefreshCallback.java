/*
 * Callback for the slide request: cancel or failure closes both refresh indicators, and success
 * stores the slides and then restarts contents from page 1.
 */
package com.lanvirio.news;

import com.lanvirio.api.BaseApi;
import com.lanvirio.model.PageInfo;

import java.util.ArrayList;

class RefreshCallback implements BaseApi.ApiCallback
{
	final NewsListFragment owner;

	RefreshCallback(NewsListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onCancel()
	{
		this.owner.refreshView.onHeaderRefreshComplete();
		this.owner.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onFailure()
	{
		this.owner.refreshView.onHeaderRefreshComplete();
		this.owner.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onSuccess()
	{
		this.owner.slideResult = this.owner.requester.getSlideList();
		// An empty or null result keeps the previous slideItems, so the banner still shows older
		// slides.
		if ((this.owner.slideResult != null) && (this.owner.slideResult.getItems().size() > 0)) {
			this.owner.slideItems = this.owner.slideResult.getItems();
		}
		this.owner.newsItems = new ArrayList();
		this.owner.paging = new PageInfo();
		// Contents are requested only after slides arrive, so both are set before showContents
		// renders.
		this.owner.requestContents();
	}
}
