/*
 * Shows the signed-in user's prize records in a pull-to-refresh list, ten per request. onCreate
 * resets the page counter, wires the views and starts the refresh view. The header, footer and
 * item-click listeners and MyPrizeListDataCallback all get this activity, so they share its
 * fields. loadPrizes builds each request from pager.pageNo and the stored user id and hands the
 * reply to MyPrizeListDataCallback.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.adapter.PrizeListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.LotteryApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.PageInfo;
import com.lanvirio.model.PrizeItem;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

/**
 * 我的中奖信息.
 *
 */
public class MyPrizeListActivity extends BaseShareActivity {
    /**
     * Holds the views and paging state of the prize list. pager.pageNo counts the pages already
     * shown.
     */
    private TextView titleView;
    LotteryApi prizeLoader;
    PullToRefreshView refreshView;
    PageInfo pager = new PageInfo();
    PrizeListAdapter prizeAdapter;
    ListView listView;
    ArrayList<PrizeItem> prizes;
    ArrayList<PrizeItem> items = new ArrayList<PrizeItem>();// 服务器返回的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start at 0 so the first request asks for page 1.
        pager.pageNo = 0;
        setContentView(R.layout.activity_simple_special_list);
        // The views must be looked up and their listeners set before initRefresh touches
        // refreshView.
        setupViews();
        refreshView.initRefresh(false);
    }

    /**
     * 初始化控件.
     *
     */
    private void setupViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lv_follow);
        titleView.setText("我的中奖信息");

        refreshView.setOnHeaderRefreshListener(new MyPrizeListRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new MyPrizeListLoadMoreListener(this));
        listView.setOnItemClickListener(new MyPrizeListItemClickListener(this));
    }

    /**
     * 加载中奖记录.
     *
     */
    final void loadPrizes() {
        // A new LotteryApi is made on every call instead of reusing the field's previous one.
        prizeLoader = new LotteryApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("pageSize", "10", "=");
        // The page sent is one past the pages already shown: with pageNo 0 this sends "1", and
        // with pageNo 2 it sends "3".
        params.addParam("pageNo", pager.pageNo + 1 + "", "=");
        // The uid comes from the stored user info, so this screen expects a user to be signed in.
        params.addParam("uid", UserInfoStore.getUserInfo(this).getString("userId"), "=");
        prizeLoader.loadMyPrizes(params, new MyPrizeListDataCallback(this), false);
    }
}
