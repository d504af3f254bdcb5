/*
 * Pull-down refresh: empties the shared article list, resets paging, then requests slides, whose
 * callback in turn reloads contents from the first page.
 */
package com.lanvirio.news;

import com.lanvirio.model.PageInfo;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

class HeaderRefreshHandler implements PullToRefreshView.OnHeaderRefreshListener
{
	final NewsListFragment owner;

	HeaderRefreshHandler(NewsListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view, boolean fromButton)
	{
		this.owner.newsItems = new ArrayList();
		this.owner.paging = new PageInfo();
		this.owner.requestSlides();
	}
}
