package com.lanvirio;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.ContentApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.view.PullToRefreshView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen. Each response is read with readSearchResult, and the rows shown are the strings
 * in the extras of its first item. Each request asks for 20 results.
 */
public class SearchActivity extends BaseShareActivity {
    private TextView titleView;
    EditText searchInput;
    PullToRefreshView refreshView;
    ListView resultList;
    private ArrayAdapter<String> adapter;
    ArrayList<NewsItem> searchResults;
    ContentApi loader = null;
    PageInfo pager = new PageInfo();
    int page = 0;
    ArrayList<NewsItem> searchItems = new ArrayList<NewsItem>();
    List<String> suggestions = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initGestureDetector();
    }

    /**
     * 初始化控件.
     *
     */
    private void initGestureDetector() {

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("搜索");
        searchInput = (EditText) findViewById(R.id.et_search);
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        resultList = (ListView) findViewById(R.id.lv_search);


        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // A fresh PageInfo resets paging for a new query. Unlike the other lists,
                    // pageNo is sent as it is, with no +1, and the first page is recognised by
                    // pageNo == 1.
                    pager = new PageInfo();
                    search(searchInput.getText() + "");
                    return true;
                }
                return false;
            }
        });
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pager.pageNo = 0;
                search(searchInput.getText() + "");
            }

        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                search(searchInput.getText() + "");
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // The row tag must be an ArticleAdapter.ViewHolder, because the item is read from
                // it.
                NewsItem newsItem = ((ArticleAdapter.ViewHolder) view.getTag()).item;
                Intent intent = new Intent(SearchActivity.this, ArticleDetailActivity.class);
                intent.putExtra("mediaItem", newsItem.serialize());
                startActivity(intent);
            }
        });
        // The scroll listener is added only when the auto-load setting is on. Otherwise more
        // results load only through a footer pull.
        if (AppSettings.isLoadMore(this)) {
            resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int visibleLastIndex = 0;
                private int visibleItemCount;
                private int firstVisibleIndex;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        ((ArticleAdapter) resultList.getAdapter()).isscroll = true;
                    }
                    ((ArticleAdapter) resultList.getAdapter()).isscroll = false;
                    ((ArticleAdapter) resultList.getAdapter()).notifyDataSetChanged();
                    // When scrolling stops with the last adapter position visible, more results
                    // load without a pull.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && visibleLastIndex == resultList.getAdapter().getCount()
                            - 1) {
                        refreshView.loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    int headViewCount = resultList.getHeaderViewsCount();
                    // Header views are subtracted. With 1 header, firstVisibleItem 0 and 10
                    // visible rows, firstVisibleIndex is 0 and visibleLastIndex is 9.
                    this.firstVisibleIndex = firstVisibleItem - headViewCount + 1;
                    this.visibleLastIndex = this.firstVisibleIndex + visibleItemCount - 1;
                    this.visibleItemCount = visibleItemCount;

                }
            });
        }
    }

    /**
     * 搜索.
     *
     * @param searchContent 搜索词
     */
    protected void search(String searchContent) {
        try {
            // UTF-8 is always supported in Java, so the catch does not run in practice. If it did,
            // the raw text would be sent.
            searchContent = URLEncoder.encode(searchContent, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        loader = new ContentApi(this);
        // 构造数据对象
        HttpParamBuilder params = new HttpParamBuilder();
        params.add("key", searchContent, "=");
        params.add("pageSize", "20", "=");
        params.add("pageNo", pager.pageNo + "", "=");
        // 设置数据回调
        AsyncHttpCallback dataCallback = new AsyncHttpCallback() {

            @Override
            public void onSuccess(String result) {
                ResponseJsonReader reader = new ResponseJsonReader(result);
                searchItems = reader.readSearchResult();

                // 当数据请求为刷新
                if (pager.pageNo == 1) {
                    showResults(searchItems.get(0).extras);
                    refreshView.onHeaderRefreshComplete();// 请求完毕
                } else {
                    if (searchItems == null
                            || (searchItems.get(0).extras == null || searchItems.get(0).extras.isEmpty())) {
                        // A later page with no extras ends paging. setHasMore(false) stops further
                        // footer loads for this view.
                        Toast.makeText(SearchActivity.this, "亲,到底了", Toast.LENGTH_LONG).show();
                        refreshView.setHasMore(false);
                        refreshView.onFooterRefreshComplete();// 请求完毕
                        return;
                    } else {
                        showResults(searchItems.get(0).extras);
                        refreshView.onFooterRefreshComplete(); // 请求完毕
                    }
                }
            }

        };
        loader.searchContent(params, dataCallback, true);
    }

    /**
     * 展示结果.
     *
     * @param results 结果
     */
    private void showResults(List<String> results) {
        if (pager.pageNo == 1) {
            // 适配器使用 suggestions 作为数据源，后续分页追加到同一列表
            suggestions.clear();
            if (results != null) {
                suggestions.addAll(results);
            }
            adapter = new ArrayAdapter<String>(SearchActivity.this,
                    android.R.layout.simple_dropdown_item_1line, suggestions);
            resultList.setAdapter(adapter);
            refreshView.onHeaderRefreshComplete();
        } else {
            // On later pages results is not null, because the callback returns early when the
            // extras are null or empty.
            suggestions.addAll(results);
            adapter.notifyDataSetChanged();
            refreshView.onFooterRefreshComplete();
        }

        // pageNo advances only here, so only pages that were actually shown count.
        pager.pageNo++;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }


}
