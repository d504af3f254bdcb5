/*
 * Shows one channel's news as a pull-to-refresh list, optionally headed by an auto-scrolling pager
 * of top pictures. A refresh first requests the slide list; its callback stores the pictures and
 * then requests the current news page, and that callback rebuilds the header, appends the items
 * and advances pageInfo. The listener, callback and runnable classes in this package read and
 * write the fragment's package-private fields directly, so those fields are shared state. On
 * resume, a delayed check starts a header refresh once enough time has passed since the last load.
 */
package com.lanvirio.news;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.ContentApi;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.model.CategoryInfo;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

public class NewsFragment extends Fragment {

    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_ERROR = 3;
    private static final String TAG = "NewsFragment";
    public static final int DEFAULT_POSITION = 0;

    /**
     * newsData and topPicData hold the latest responses; newsItems collects every loaded page
     * until a header refresh replaces it.
     */
    CategoryInfo newsData = null;
    CategoryInfo topPicData = null;
    ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();
    ArrayList<NewsItem> topPicItems = null;
    PageInfo pageInfo = new PageInfo();
    ListView listView;
    View loadingView;
    View rootView;
    ArticleAdapter adapter;
    ContentApi newsLoader = null;
    int channelId;
    String channelName;
    PullToRefreshView refreshView;
    private AutoScrollViewPager topPicPager;
    private RadioGroup topPicGroup;
    /**
     * Page count from the last news response; FooterRefreshListener stops loading once pageNo
     * exceeds it.
     */
    int maxPage = 0;
    private View.OnClickListener picClickListener = new PicClickListener(this);
    Activity activity;
    /**
     * Set by loadTopPics only for loads that don't come from a header refresh; checkAutoRefresh
     * compares it with the current time.
     */
    private long lastRefreshTime = 0;
    private boolean dataRequested = false;
    View topPicView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the page number to the first page before any load; HeaderRefreshListener repeats
        // this step on its fresh PageInfo.
        pageInfo.pageNo++;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);
    }

    final void checkAutoRefresh() {
        if (getActivity() != null) {
            ConnectivityManager cm =
                (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, no automatic refresh happens.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                long refreshInterval = 0;
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The interval is 300000 ms (5 minutes) on Wi-Fi and 1800000 ms (30 minutes)
                    // otherwise.
                    refreshInterval = 5 * 60 * 1000;
                } else {
                    refreshInterval = 30 * 60 * 1000;
                }
                // While lastRefreshTime is still 0, the difference is the full clock value, so the
                // first check triggers a refresh.
                if (System.currentTimeMillis() - lastRefreshTime >= refreshInterval) {
                    if (refreshView != null) {
                        refreshView.headerRefreshing(false);
                    }
                }
            }
        }
    }

    private void updateListView() {
        dataRequested = true;
        // Cached items are reused only when both lists are non-empty, as when the view is
        // recreated while the fragment is kept; otherwise a header refresh fetches them.
        if (topPicItems != null && topPicItems.size() > 0
                && newsItems != null && newsItems.size() > 0 && getActivity() != null) {
            setupTopPic();
            adapter = new ArticleAdapter(activity, newsItems);
            listView.setAdapter(adapter);
        } else {
            refreshView.headerRefreshing(true);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        // The channel name and id come from the arguments under "text" and "id"; without arguments
        // they default to an empty string and 0.
        channelName = bundle != null ? bundle.getString("text") : "";
        channelId = bundle != null ? bundle.getInt("id", 0) : 0;
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_refresh_list);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("mobileChannelId", channelId + "", "=");
        newsLoader = new ContentApi(getActivity());
        // newsLoader is created here from getActivity(); loadNews later replaces it with one built from
        // activity.
        newsLoader.refreshContentList(refreshView, params);
        listView = (ListView) rootView.findViewById(R.id.list_news);
        loadingView = rootView.findViewById(R.id.loading_page);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
        updateListView();
        // The bottom-of-list scroll listener is installed only when this setting allows loading
        // more.
        if (AppSettings.isLoadMore(activity)) {
            listView.setOnScrollListener(new ScrollStateListener(refreshView));
        }
        return rootView;
    }

    /**
     * Requests 20 items of the current page, and the callback appends them and advances pageInfo.
     * A new ContentApi is created on each call, and the callbacks read results from whichever
     * newsLoader is current.
     */
    void loadNews(boolean fromRefresh) {
        newsLoader = new ContentApi(activity);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("mobileChannelId", channelId + "", "=");
        params.addParam("pageSize", 20 + "", "=");
        params.addParam("pageNo", pageInfo.pageNo + "", "=");
        ContentCallback callback = new ContentCallback(this);
        newsLoader.loadContentList(params, callback, false, fromRefresh);
    }

    void loadTopPics(boolean fromRefresh) {
        // Header refreshes pass true and leave lastRefreshTime unchanged; footer loads pass false
        // and record the time.
        if (!fromRefresh) {
            lastRefreshTime = System.currentTimeMillis();
        }
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("mobileChannelId", channelId + "", "=");
        // Slides are always requested for page 1, whichever news page comes next.
        params.addParam("pageNo", "1", "=");
        // On success this callback calls loadNews with the same flag, chaining the two requests.
        NewsLoadCallback callback = new NewsLoadCallback(this, fromRefresh);
        newsLoader.loadSlideList(params, callback, false, fromRefresh);
    }

     protected void setupTopPic() {
        // The header is built only when ArticleAdapter.sectionId equals this fixed value;
        // otherwise the list gets no picture header.
        if(!ArticleAdapter.sectionId.equals("34")){
            return;
        }
        // Removing the previous header first keeps repeated calls from stacking pagers.
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(topPicView);
        }
        if (getActivity() == null) {
            return;
        }
        if (LayoutInflater.class == null) {
            return;
        }
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        if (mInflater == null) {
            return;
        }
        // Returns before building an adapter over an empty list, because TopPicAdapter divides by
        // the item count.
        if (ListUtils.getSize(topPicItems) == 0) {
            return;
        }
        topPicView =
                mInflater.inflate(R.layout.auto_scroll_view_pager_demo, null);
        topPicPager = (AutoScrollViewPager) topPicView.findViewById(R.id.view_pager);
        topPicPager.setAdapter(new TopPicAdapter(getActivity(), topPicItems, topPicView).setInfinite(true));
        // The pager advances every 4000 ms.
        topPicPager.setInterval(4000);
        // Auto-scroll starts only with more than one picture. The start page set next is
        // 1073741823 minus its remainder by the item count: with 5 pictures it is 1073741820,
        // which toRealPosition maps to picture 0.
        if (topPicItems.size() > 1) {
            topPicPager.startAutoScroll();
        }
        // start near the middle of the infinite range, aligned to the first item
        topPicPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2
                                                        % ListUtils.getSize(topPicItems));
        // The adapter is cleared before addHeaderView because older platform versions accept
        // header views only while a ListView has no adapter; callers set a new adapter afterwards.
        listView.setAdapter(null);
        listView.addHeaderView(topPicView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the fragment is paused and frees cached bitmaps; onResume
        // restarts scrolling.
        if (topPicPager != null) {
            topPicPager.stopAutoScroll();
        }
        ImageLoaderHolder.getImageLoader(activity).clearMemoryCache();
    }

    /**
     * Pager adapter for the top pictures. It adds one dot per picture to the header's RadioGroup
     * and, when infinite, reports Integer.MAX_VALUE pages that map back onto the items by
     * remainder.
     */
    public class TopPicAdapter extends RecyclingPagerAdapter {

        private Context context;
        private ArrayList<NewsItem> items;
        private boolean infinite;
        private int itemCount;
        DisplayImageOptions imageOptions;

        public TopPicAdapter(Context context, ArrayList<NewsItem> items,View v) {
            super();
            this.context = context;
            this.items = items;
            itemCount = ListUtils.getSize(items);
            infinite = false;
            imageOptions = ImageOptionsFactory.createDisplayOptions(false);
            // Assigns the outer fragment's topPicGroup, so that field always follows the most
            // recently built header.
            topPicGroup = (RadioGroup) v.findViewById(R.id.rg_top_pic);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            for(int i = 0; i < items.size(); i++) {
                RadioButton rb = new RadioButton(activity);
                rb.setButtonDrawable(R.drawable.dots_selector);
                rb.setText("");
                dotButtons.add(rb);
                topPicGroup.addView(rb, params);
            }
        }
        /**
         * Field initializers run before the constructor body, so this list already exists when the
         * constructor fills it, even though it is declared below.
         */
        private ArrayList<RadioButton> dotButtons = new ArrayList<RadioButton>();

        @Override
        public int getCount() {
            return infinite ? Integer.MAX_VALUE : ListUtils.getSize(items);
        }

        private int toRealPosition(int position) {
            // With 3 items, position 1073741824 maps to 1073741824 % 3 = 1. This needs a non-empty
            // list, which setupTopPic checks.
            return infinite ? position % itemCount : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(NewsFragment.this.getActivity()).inflate(R.layout.item_view_pager_demo, null);

                holder.titleView = (TextView) convertView.findViewById(R.id.title_scroll_view);
                holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(R.id.tag_view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
            }
            // The placeholder is set first so a recycled view never keeps showing the previous
            // picture, either while the new one loads or when loading is skipped.
            holder.picView.setImageResource(R.drawable.loading_left);
            // PicClickListener reads the item back from this tag to choose its target screen.
            holder.picView.setTag(R.id.tag_entity_news, items.get(toRealPosition(position)));
            holder.picView.setOnClickListener(picClickListener);
            NewsItem entity = items.get(toRealPosition(position));


            // Images load only when this setting returns true and the item has a top URL; the
            // first URL is used.
            if (AppSettings.isLoadPicInWifi(activity) && entity.getTopUrls().size() > 0) {
                ImageLoaderHolder.getImageLoader(activity).displayImage(entity.getTopUrls().get(0), holder.picView, imageOptions);
            }
            holder.titleView.setText(entity.getString("title"));
            return convertView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager names the page shown here. RadioGroup keeps one checked button, so
            // checking this dot unchecks the previous one.
            dotButtons.get(toRealPosition(position)).setChecked(true);
        }

        public boolean isInfinite() {
            return infinite;
        }

        public TopPicAdapter setInfinite(boolean infinite) {
            this.infinite = infinite;
            return this;
        }

    }

    static class ViewHolder {

        TextView titleView;
        ImageView picView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler mHandler = new Handler();
        // After 2000 ms the runnable calls checkAutoRefresh, which may start a header refresh.
        mHandler.postDelayed(new ReloadRunnable(this), 2000);
        if (topPicPager != null) {
            topPicPager.startAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("onDestroyView", "channel_id = " + channelName + channelId);
        // The adapter is dropped along with the view; the next onCreateView either rebuilds it
        // from cached items or refreshes.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "channel_id = " + channelId);
    }

}
