package com.lanvirio.news;

import com.lanvirio.util.ToastUtils;
import com.lanvirio.view.PullToRefreshView;

class FooterRefreshHandler implements PullToRefreshView.OnFooterRefreshListener
{
	final NewsListFragment owner;

	FooterRefreshHandler(NewsListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// pageNo holds the last page loaded, so from the last page on nothing is requested, but the
		// footer must still be completed or its indicator stays on.
		if (this.owner.paging.pageNo >= this.owner.totalPages)
		{
			ToastUtils.showToast(this.owner.getActivity(), "\u6CA1\u6709\u66F4\u591A\u4E86");
			this.owner.refreshView.onFooterRefreshComplete();
			return;
		}
		this.owner.requestContents();
	}
}
