/*
 * Shows the articles of one special topic, with an optional top image, in a pull-to-refresh list.
 * The topic comes in as a JSON string extra, from which its id and title are read. onCreate builds
 * the adapter over itemList and loads the first page. loadItems adds the header image once,
 * attaches the adapter and asks SpecialApi for ten items of page pager.pageNo + 1. The item,
 * refresh and image listeners and SimpleSpecialDataCallback all get this activity.
 */
package com.lanvirio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.SpecialApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.model.SpecialItem;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

/**
 * 普通专题文章列表.
 *
 */
public class SimpleSpecialItemActivity extends BaseShareActivity {
    private TextView titleView;
    PullToRefreshView refreshView;
    ListView listView;
    SpecialApi loader;
    PageInfo pager;
    ArticleAdapter adapter;
    ArrayList<SpecialItem> specialItems;
    ArrayList<SpecialItem> pageItems = new ArrayList<SpecialItem>();
    String specialId;
    private String itemKey;
    /**
     * Holds the parsed topic, so its id, title and topImage values are read from here.
     */
    private SpecialItem currentItem = new SpecialItem();
    ArrayList<NewsItem> extraItems = new ArrayList<NewsItem>();
    ArrayList<NewsItem> itemList = new ArrayList<NewsItem>();
    private String itemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_special_item_list);
        // The intent must be parsed first, because setupViews uses the title and loadItems uses
        // specialId.
        readIntent();
        setupViews();
        // The pager starts at PageInfo's default, and loadItems adds one when it builds the
        // request.
        pager = new PageInfo();
        // The adapter is built on this itemList instance, and SimpleSpecialDataCallback appends each
        // page to it.
        adapter = new ArticleAdapter(this, itemList);
        loadItems();
    }

    /**
     * 读取专题参数.
     *
     */
    private void readIntent() {
        // This extra is written by SimpleSpecialListActivity as item.toString().
        itemKey = getIntent().getStringExtra("simpleItem");
        currentItem.parseJsonString(itemKey);

        specialId = currentItem.getValue("id");
    }

    private void setupViews() {
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lv_follow);
        titleView.setText(currentItem.getValue("title"));
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);

        listView.setOnItemClickListener(new SimpleSpecialItemClickListener(this));
        refreshView.setOnHeaderRefreshListener(new SimpleSpecialRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new SimpleSpecialLoadMoreListener(this));

    }

    final void loadItems() {
        // This runs on every load, but addTopImage returns at once when a header already exists,
        // so repeated loads do not stack images.
        addTopImage();
        // The header is added before the adapter is set, as ListView requires on older Android
        // versions.
        listView.setAdapter(adapter);
        this.loader = new SpecialApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("simpleSpecialId", specialId, "=");
        params.addParam("pageSize", "10", "=");
        params.addParam("pageNo", pager.pageNo + 1 + "", "=");
        loader.loadSpecialContent(params, new SimpleSpecialDataCallback(this), true, false);


    }

    /**
     * 窗口焦点变化回调.
     *
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * 添加顶部图片.
     *
     */
    private void addTopImage() {
        String topImage = currentItem.getValue("topImage");
        // No header is added when the topic has no image or when one is already present.
        if (TextUtils.isEmpty(topImage) || listView == null
                || listView.getHeaderViewsCount() > 0) {
            return;
        }

        if (!topImage.contains("http://")) {
            topImage = "http://cms.example" + topImage;
        }
        // 设置顶部热点
        int width = getWindowManager().getDefaultDisplay().getWidth() ;
        ImageView topImageView = new ImageView(this);
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        topImageView.setAdjustViewBounds(true);
        topImageView.setMaxWidth(width);
        topImageView.setMaxHeight(width);
        // Header rows of a ListView take AbsListView.LayoutParams; the width is fixed and the
        // height wraps the image.
        topImageView.setLayoutParams(new AbsListView.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(topImageView);
        // The header stays hidden, though it still takes space, until SimpleSpecialImageLoadListener
        // shows it. If loading fails, it stays hidden.
        topImageView.setVisibility(View.INVISIBLE);
        ImageLoaderHolder.getImageLoader(this).displayImage(
                topImage,
                topImageView,
                ImageOptionsFactory.createDisplayOptions(false),
                new SimpleSpecialImageLoadListener(this));

    }

}
