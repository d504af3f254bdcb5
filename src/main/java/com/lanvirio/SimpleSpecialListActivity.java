/*
 * Lists special topics from a fixed endpoint, 20 per page, in a pull-to-refresh list. onCreate
 * sets the page counter, wires the views and starts the refresh view. The refresh, load-more and
 * item-click listeners and SpecialListCallback get this activity, so they share its fields.
 * loadList sends the current pager.pageNo with no offset.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.adapter.SpecialListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.SpecialApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.PageInfo;
import com.lanvirio.model.SpecialItem;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

/**
 * 普通专题列表.
 *
 */
public class SimpleSpecialListActivity extends BaseShareActivity {

    private TextView titleView;

    SpecialListAdapter adapter;
    ListView listView;
    PullToRefreshView refreshView;
    SpecialApi loader;
    PageInfo pager = new PageInfo();
    int pageNumber = 0;

    ArrayList<SpecialItem> specials;
    ArrayList<SpecialItem> specialItems = new ArrayList<SpecialItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any load, so pager.pageNo is one above its PageInfo default, as after a
        // header refresh.
        pager.pageNo++;
        setContentView(R.layout.activity_simple_special_list);
        setupViews();
        // This runs after setupViews, because refreshView is only found there.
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
        titleView.setText("专题");

        refreshView.setOnHeaderRefreshListener(new SimpleSpecialListRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new SimpleSpecialListLoadMoreListener(this));
        listView.setOnItemClickListener(new SimpleSpecialListItemClickListener(this));
    }

    /**
     * 加载列表.
     *
     */
    final void loadList() {
        // A new SpecialApi is made on every call.
        this.loader = new SpecialApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("pageSize", "20", "=");
        // The server's pages start at 1, and pager.pageNo already counts from 1, so it is sent
        // as it is.
        params.addParam("pageNo", pager.pageNo + "", "=");
        // The list URL is passed in explicitly, not chosen inside SpecialApi.
        loader.loadSpecialList(params, new SpecialListCallback(this), false, false,
                "http://news.example/cms/front/simpleSpecialApi/loadSimpleSpecialList.do");
    }

}
