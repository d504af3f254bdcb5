package com.lanvirio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import java.util.List;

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
    int pageNo = 0;

    ArrayList<SpecialItem> specials;
    ArrayList<SpecialItem> specialItems = new ArrayList<SpecialItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any load, so pager.pageNo is one above its PageInfo default until a
        // header refresh sets it to 0.
        pager.pageNo++;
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
        titleView.setText("专题");

        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pager.pageNo = 0;
                loadList();
            }

        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                loadList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // The row's item is serialized into "simpleItem", which SimpleSpecialItemActivity
                // deserializes.
                SpecialItem item = ((SpecialListAdapter.ViewHolder) view.getTag()).item;
                Intent intent = new Intent(SimpleSpecialListActivity.this,
                        SimpleSpecialItemActivity.class);
                intent.putExtra("simpleItem", item.serialize());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载列表.
     *
     */
    @SuppressWarnings("unchecked")
    final void loadList() {
        this.loader = new SpecialApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.add("pageSize", "20", "=");
        // The server's pages start at 1, so this sends pager.pageNo plus one.
        params.add("pageNo", pager.pageNo + 1 + "", "=");
        AsyncHttpCallback callback = new AsyncHttpCallback() {

            @Override
            public void onSuccess(String result) {
                ResponseJsonReader reader = new ResponseJsonReader(result);
                ArrayList<SpecialItem> items = reader.readSimpleSpecialList();
                // specialItems holds only the most recent page.
                specialItems.clear();
                specialItems.addAll(items);

                // 当数据请求为刷新
                if (pager.pageNo == 0) {
                    refreshView.onHeaderRefreshComplete();// 请求完毕
                } else {
                    adapter.addAll(items);
                    adapter.notifyDataSetChanged();
                    refreshView.onFooterRefreshComplete(); // 请求完毕
                }
                // This increments the pageNo field, not pager.pageNo. pager.pageNo changes only in
                // onCreate and on header refresh.
                pageNo++;
                if (specialItems != null && specialItems.size() > 0) {

                    // Each non-empty page replaces the adapter with one built on specialItems. The
                    // raw List cast is what the unchecked suppression covers.
                    adapter = new SpecialListAdapter(SimpleSpecialListActivity.this, (List) specialItems);
                    listView.setAdapter(adapter);
                }
            }

        };
        loader.loadSpecialList(params, callback, false, false,
                "http://news.example/cms/front/simpleSpecialApi/loadSimpleSpecialList.do");
    }

}
