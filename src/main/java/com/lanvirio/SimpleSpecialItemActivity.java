package com.lanvirio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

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
    private SpecialItem currentItem = new SpecialItem();
    ArrayList<NewsItem> extraItems = new ArrayList<NewsItem>();
    ArrayList<NewsItem> itemList = new ArrayList<NewsItem>();
    private String itemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_special_item_list);
        // The intent must be parsed first, because initViews uses the title and loadItems uses
        // specialId.
        initGestureDetector();
        initViews();
        pager = new PageInfo();
        // The adapter is built on this itemList instance. When itemList is reassigned at 705, the
        // adapter's list does not change, and new rows reach it only through addAll.
        adapter = new ArticleAdapter(this, itemList);
        loadItems();
    }

    /**
     * 读取专题参数.
     *
     */
    private void initGestureDetector() {
        // This extra is written by SimpleSpecialListActivity as item.serialize().
        itemKey = getIntent().getStringExtra("simpleItem");
        currentItem.deserialize(itemKey);

        specialId = currentItem.getValue("id");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lv_follow);
        titleView.setText(currentItem.getValue("title"));
        refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                NewsItem newsItem = ((ArticleAdapter.ViewHolder) view.getTag()).item;
                Intent intent;
                intent = new Intent(SimpleSpecialItemActivity.this, ArticleDetailActivity.class);
                intent.putExtra("mediaItem", newsItem.serialize());
                startActivity(intent);
            }
        });

        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pager.pageNo = 0;
                loadItems();
            }

        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                loadItems();
            }
        });

    }

    final void loadItems() {
        // addTopImage runs before setAdapter. Older ListView versions reject addHeaderView once an
        // adapter is set. It returns early when a header exists, so repeated loads add only one
        // header.
        addTopImage();
        listView.setAdapter(adapter);
        this.loader = new SpecialApi(this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.add("simpleSpecialId", specialId, "=");
        params.add("pageSize", "10", "=");
        // The server's pages start at 1, so this sends the count of loaded pages plus one.
        params.add("pageNo", pager.pageNo + 1 + "", "=");
        AsyncHttpCallback callback = new AsyncHttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ResponseJsonReader reader = new ResponseJsonReader(result);
                itemList = reader.readArticleList();

                // 当数据请求为刷新
                if (pager.pageNo == 0) {
                    refreshView.onHeaderRefreshComplete();// 请求完毕
                } else {
                    adapter.addAll(itemList);
                    adapter.notifyDataSetChanged();
                    refreshView.onFooterRefreshComplete(); // 请求完毕
                }

                // pageNo counts loaded pages. Header refresh sets it back to 0.
                pager.pageNo++;
            }

        };
        loader.loadSpecialContent(params, callback, true, false);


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
        // Nothing is added when there is no image or a header is already present.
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
        topImageView.setLayoutParams(new AbsListView.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(topImageView);
        // The header stays hidden, though it still takes space, until onLoadingComplete shows it.
        // If loading fails, it stays hidden.
        topImageView.setVisibility(View.INVISIBLE);
        ImageLoaderHolder.getImageLoader(this).displayImage(
                topImage,
                topImageView,
                ImageOptionsFactory.createDisplayOptions(false),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        view.setVisibility(View.VISIBLE);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });

    }

}
