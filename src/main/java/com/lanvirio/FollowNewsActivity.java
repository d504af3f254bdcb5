/*
 * Displays a paged list of news items fetched ten at a time, with pull-down refresh, pull-up
 * loading and optional scroll-triggered loading. pageState.pageNo holds the page to request next.
 * loadNews sends it, and onLoadFinished, which expects newsItems to already hold the fetched page,
 * either builds the adapter for page 1 or appends to it, then advances the counter. Clicking a row
 * opens the comment list for that item's id.
 */
package com.lanvirio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirio.adapter.FollowListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.InvitationApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.gesture.ResultCallback;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

public class FollowNewsActivity extends BaseShareActivity implements
		AdapterView.OnItemClickListener {

	private TextView titleView;
	private ImageButton popupButton;
	private RelativeLayout inputLayout;
	PullToRefreshView refreshView;
	ListView listView;
	InvitationApi apiClient = null;

	PageInfo pageState = new PageInfo();

	int pageNumber = 0;
	ArrayList<NewsItem> newsItems = null;
	private FollowListAdapter newsAdapter = null;
	private ResultCallback itemCallback = new FollowNewsListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The increment comes before the first request, so a counter starting at 0 asks for page 1
		// and onLoadFinished takes its first-page branch.
		pageState.pageNo++;
		// The request goes out before setContentView, but onLoadFinished uses listView and
		// refreshView, which only exist once setupViews has assigned them.
		loadNews();
		setContentView(R.layout.activity_follow_news);
		setupViews();
	}

	private void setupViews() {
		titleView = (TextView) findViewById(R.id.title);
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		listView = (ListView) findViewById(R.id.lv_follow);
		listView.setOnItemClickListener(this);
		popupButton = (ImageButton) findViewById(R.id.btn_show_popup);
		popupButton.setVisibility(View.GONE);
		inputLayout = (RelativeLayout) findViewById(R.id.ly_input_comment);
		inputLayout.setVisibility(View.GONE);

		titleView.setText("热门评论");
		refreshView
				.setOnHeaderRefreshListener(new FollowNewsRefreshListener(
						this));
		refreshView
				.setOnFooterRefreshListener(new FollowNewsLoadMoreListener(
						this));
		// The scroll listener for automatic loading is attached only when the stored setting
		// enables it; otherwise more pages come only from the footer pull.
		if (AppSettings.isLoadMore(this)) {
			listView.setOnScrollListener(new FollowNewsScrollListener(this));
		}
	}

	/**
	 * asks for ten items of page pageState.pageNo; a new client is built for every request
	 */
	final void loadNews() {
		apiClient = new InvitationApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("pageSize", "10", "=");
		params.addParam("pageNo", pageState.pageNo + "", "=");
		FollowNewsCallback followCallback = new com.lanvirio.FollowNewsCallback(
				this);
		boolean flag = false;
		apiClient.fetchInvitationList(params, followCallback, flag);
	}

	protected void onLoadFinished() {
		// the first page replaces the adapter, later pages are appended
		if (pageState.pageNo == 1) {
			newsAdapter = new FollowListAdapter(FollowNewsActivity.this,
					newsItems, itemCallback);
			listView.setAdapter(newsAdapter);
			// Page 1 ends the header refresh and later pages end the footer refresh, matching the
			// gesture that usually starts each load.
			refreshView.finishHeaderRefresh();
		} else {
			// Appending needs newsAdapter from page 1, so a later page must not be handled before
			// the first.
			newsAdapter.addItems(newsItems);
			refreshView.finishFooterRefresh();
		}
		// Advancing after display makes the next loadNews ask for the following page; for example,
		// after page 1 is shown pageNo becomes 2.
		pageState.pageNo++;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent myIntent = new Intent(FollowNewsActivity.this,
				InvitationListActivity.class);
		// The item's id comes from the adapter's row at the clicked position and is passed as the
		// "id" extra, which InvitationListActivity reads as its newsId.
		myIntent.putExtra("id", newsAdapter.getFollow(position).getString("id"));
		startActivity(myIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.non);

	}
}
