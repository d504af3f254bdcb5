/*
 * Lists lottery entries of one type, chosen by the lotteryType extra (default 1), in pages of ten
 * with pull refresh and load-more. Unlike the other list screens, pageState.pageNo here counts
 * pages already loaded, starting at 0, and loadLotteries requests pageNo + 1. onCreate makes no
 * direct request. It binds the views, attaches the refresh listeners, then calls refresh(false) on
 * the pull view.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.adapter.LotteryAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.LotteryApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

public class LotteryListActivity extends BaseShareActivity {

	private TextView titleView;
	PullToRefreshView refreshView;
	ListView listView;
	LotteryAdapter lotteryAdapter;
	PageInfo pageState = new PageInfo();
	ArrayList<LotteryItem> pendingItems = new ArrayList<LotteryItem>();
	ArrayList<LotteryItem> lotteryItems;
	LotteryApi lotteryApi;
	int lotteryType = 1;
	public static final String LOTTERY_TYPE_EXTRA = "lotteryType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset to 0 so the first loadLotteries call asks for page 1.
		pageState.pageNo = 0;
		setContentView(R.layout.activity_simple_special_list);
		// readIntent runs before setupViews because the title depends on lotteryType.
		readIntent();
		setupViews();
		// Called only after setupViews has attached the header and footer listeners to
		// refreshView.
		refreshView.refresh(false);
	}

	private void readIntent() {

		lotteryType = getIntent().getIntExtra(LOTTERY_TYPE_EXTRA, 1);

	}

	private void setupViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.lv_follow);
		// Type 1 gets the first title; any other value gets the second.
		titleView.setText(lotteryType == 1 ? "大转盘" : "砸金蛋");
		refreshView.setOnHeaderRefreshListener(new LotteryListRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new LotteryListLoadMoreListener(this));
		listView.setOnItemClickListener(new LotteryListItemClickListener(this));
	}

	final void loadLotteries() {
		lotteryApi = new LotteryApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("pageSize", "10", "=");
		// the stored page counts loaded pages, the request wants the next one
		params.addParam("pageNo", (pageState.pageNo + 1) + "", "=");
		// Every page request carries the type, so refreshes and load-more stay within the chosen
		// lottery type.
		params.addParam("lotteryType", lotteryType + "", "=");
		LotteryListDataCallback lotteryListDataCallback = new  LotteryListDataCallback(
				this);
		lotteryApi.loadLotteryList(params, lotteryListDataCallback, true);
	}


}
