/*
 * Callback for a content page request: cancel or failure closes both refresh indicators, and
 * success stores the result and its page count and then appends the page through showContents.
 */
package com.lanvirio.news;

import com.lanvirio.api.BaseApi;

class LoadMoreCallback implements BaseApi.ApiCallback
{
	final NewsListFragment owner;

	LoadMoreCallback(NewsListFragment fragment)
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
		this.owner.contentResult = this.owner.requester.getContentList();
		if (this.owner.contentResult != null) {
			// A null result leaves totalPages unchanged; showContents then skips rendering but
			// still closes the indicators.
			this.owner.totalPages = this.owner.contentResult.getCount();
		}
		this.owner.showContents();
	}
}
