package com.lanvirio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
     * shown, so 0 means the next response replaces the list instead of being appended to it.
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
        // Start at 0 so the first response builds the adapter. The footer branch at 116 needs
        // prizes and prizeAdapter to exist already.
        pager.pageNo = 0;
        setContentView(R.layout.activity_simple_special_list);
        initGestureDetector();
        refreshView.initRefresh(false);
    }

    /**
     * 初始化控件.
     *
     */
    private void initGestureDetector() {
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lv_follow);
        titleView.setText("我的中奖信息");

        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pager.pageNo = 0;
                loadPrizes();
            }

        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                loadPrizes();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
            }
        });
    }

    /**
     * 加载中奖记录.
     *
     */
    final void loadPrizes() {
        prizeLoader = new LotteryApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.add("pageSize", "10", "=");
        // The server's pages start at 1, so this sends the count of loaded pages plus one. After
        // the first page, pageNo is 1 and a footer pull asks for page 2.
        params.add("pageNo", pager.pageNo + 1 + "", "=");
        params.add("uid", UserInfoStore.getUserInfo(this).getString("userId"), "=");
        AsyncHttpCallback dataCallback = new AsyncHttpCallback() {

            @Override
            public void onSuccess(String result) {
                ResponseJsonReader reader = new ResponseJsonReader(result);
                if (reader.getResponse().isSuccess) {
                    items = reader.readMyPrizes();
                } else {
                    // Result code 4001 means the login has expired, and the user is asked to log
                    // in again. On any failed response the method returns early, so neither
                    // refresh-complete call runs and pageNo does not advance.
                    if (Integer.valueOf(reader.getResponse().resultCode) == 4001) {
                        new AlertDialog.Builder(MyPrizeListActivity.this).setTitle("提示").setMessage("用户授权过期，请重新登录")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        CmsApp.getApp().loginWithDialog(MyPrizeListActivity.this);
                                    }
                                }).show();
                    }

                    return;
                }
                // 当数据请求为刷新
                if (pager.pageNo == 0) {
                    // This is a copy of items, so items.clear() at 122 does not empty the list the
                    // adapter shows.
                    prizes = new ArrayList<PrizeItem>(items);
                    // 设置listview的值
                    prizeAdapter = new PrizeListAdapter(MyPrizeListActivity.this, prizes);
                    listView.setAdapter(prizeAdapter);
                    refreshView.onHeaderRefreshComplete();// 请求完毕
                } else {
                    prizes.addAll(items);
                    prizeAdapter.notifyDataSetChanged();
                    refreshView.onFooterRefreshComplete(); // 请求完毕
                }

                // pageNo advances only after a successful response, so a failed request asks for
                // the same page again.
                pager.pageNo++;
                items.clear();
            }

        };
        prizeLoader.loadMyPrizes(params, dataCallback, false);
    }
}
