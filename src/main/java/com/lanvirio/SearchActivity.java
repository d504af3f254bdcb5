/*
 * Search screen that sends the typed term to ContentApi and lists the result titles. The key,
 * refresh, item-click and optional scroll listeners all get this activity, so they share its
 * fields. search URL-encodes the term and asks for page pager.pageNo. SearchDataCallback receives
 * the reply, and bindSearchResultList shows the titles, ends both refresh indicators and advances
 * the page counter.
 */
package com.lanvirio;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
 * Search screen. The rows shown are the titles of the results, accumulated across pages. Each
 * request asks for 20 results.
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
        setupViews();
    }

    /**
     * 初始化控件.
     *
     */
    private void setupViews() {

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("搜索");
        searchInput = (EditText) findViewById(R.id.et_search);
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        resultList = (ListView) findViewById(R.id.lv_search);


        searchInput.setOnKeyListener(new SearchKeyListener(this));
        refreshView.setOnHeaderRefreshListener(new SearchRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new SearchLoadMoreListener(this));

        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        // The load-more setting is read only here, when the screen is created, so a change made in
        // SettingsActivity applies the next time this screen opens.
        if (AppSettings.isLoadMore(this)) {
            resultList.setOnScrollListener(new SearchScrollListener(this));
        }
    }

    /**
     * 搜索.
     *
     * @param searchContent 搜索词
     */
    protected void search(String searchContent) {
        try {
            // Spaces become "+" and non-ASCII characters become %XX byte escapes, so the term can
            // go straight into the query.
            searchContent = URLEncoder.encode(searchContent, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // If encoding fails, the raw term is still sent.
            e1.printStackTrace();
        }

        loader = new ContentApi(this);
        // 构造数据对象
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("key", searchContent, "=");
        params.addParam("pageSize", "20", "=");
        // Unlike the prize and special lists, pageNo is sent without adding one, because
        // bindSearchResultList advances it after each page is shown.
        params.addParam("pageNo", pager.pageNo + "", "=");
        // 设置数据回调
        loader.searchContent(params, new SearchDataCallback(this), true);
    }

    /**
     * 展示结果.
     *
     * @param titles 结果标题
     */
    void bindSearchResultList(List<String> titles) {
        // A new adapter is built over the given titles on every call, so the list shows exactly
        // what titles holds.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, titles);
        resultList.setAdapter(adapter);
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        // The increment runs after binding: the first reply moves pageNo from its start value, 0
        // for example, to 1, so the next search asks for the page after it.
        pager.pageNo++;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }


}
