/*
 * Shows one channel's news as a pull-to-refresh list with an auto-scrolling banner header. On
 * creation it serves slides and the first page from ACache, keyed by URL hash, where present.
 * Otherwise it shows the loading page and runs a network chain: requestSlides, then
 * RefreshCallback, then requestContents, then LoadMoreCallback, then showContents. The handler
 * classes reach the package-private fields directly, so paging, newsItems, slideResult,
 * contentResult and requester are state shared with them. showContents renders only once both
 * slideResult and contentResult are set, appending each page to newsItems.
 */
package com.lanvirio.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanvirio.api.BaseApi;
import com.lanvirio.api.ContentApi;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.PreferenceHelper;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.util.StringUtils;
import com.lanvirio.view.PullToRefreshView;

import java.util.ArrayList;

import org.afinal.simplecache.ACache;

public class NewsListFragment extends Fragment {
	private String title;//信息列表标题
	private int channelId;//频道id
	private View rootView;//当前fragment view
	ListView listView;//新闻列表
	PullToRefreshView refreshView;//刷新
	private View loadingView;//加载中页面
	/**
	 * Replaced on every request; callbacks read their result from whichever instance is current
	 * when they run.
	 */
	com.lanvirio.api.ContentApi requester; //内容数据获取器
	com.lanvirio.model.CategoryInfo contentResult=null;//内容获取返回信息
	ArticleAdapter newsAdapter;//新闻列表适配器
	ArrayList<NewsItem> newsItems=new ArrayList<NewsItem>();//新闻列表项
	private String contentUrl;//内容url
	private String slideUrl;//轮播图url
	com.lanvirio.model.CategoryInfo slideResult=null;//轮播图返回信息
	ArrayList<NewsItem> slideItems=null;//轮播图
	private View headerView=null;
	private AutoScrollViewPager bannerView;//banner
	private RadioGroup dotGroup;
	/**
	 * pageNo is the last page loaded: requestContents pre-increments it, and a cache hit in
	 * loadContents advances it for the cached first page.
	 */
	com.lanvirio.model.PageInfo paging=new com.lanvirio.model.PageInfo();//分页信息
	/**
	 * Set from CategoryInfo.getCount(); FooterRefreshHandler stops paging once pageNo reaches it.
	 */
	protected int totalPages;//总页数
	private long lastRefreshTime=0;//上次刷新时间
	/**
	 * Cleared when a network load has already begun, so the next onResume skips one automatic
	 * refresh.
	 */
	private boolean needsRefresh=true;
	private ACache cache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		cache=ACache.get(getActivity());
		Bundle b=getArguments();
		// Missing arguments give an empty title and channel 0.
		title=b!=null ? b.getString("text") : "";
		channelId=b != null ? b.getInt("id",0) : 0;
		
		rootView=LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
		listView=(ListView) rootView.findViewById(R.id.list_news);
		refreshView=(PullToRefreshView) rootView.findViewById(R.id.pull_refresh_list);
		loadingView=rootView.findViewById(R.id.loading_page);
		// The listener fields are filled by field initializers during construction, so they are
		// non-null here.
		refreshView.setOnHeaderRefreshListener(headerRefreshListener);
		refreshView.setOnFooterRefreshListener(footerRefreshListener);
		listView.setOnItemClickListener(itemClickListener);
		if(AppSettings.isLoadMore(getActivity()))
		{
			listView.setOnScrollListener(new ScrollStateListener(refreshView));
		}
		loadSlides();
		return rootView;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Auto-refreshes on resume when the stored interval has passed, unless a load was just
		// started; the flag is then re-armed for later resumes.
		if(isRefreshNeeded(contentUrl) && needsRefresh)
		{
			refreshView.startHeaderRefresh(false);
		}
		needsRefresh=true;
	}
	
	//优先使用缓存的轮播图，无缓存时从网络请求
	private void loadSlides()
	{
		slideUrl=buildSlideUrl();
		// Cache entries are keyed by the MD5 of the full request URL, so each channel has its own
		// slide and content entries.
		String slideJson=cache.getAsString(StringUtils.md5(slideUrl));
		if(StringUtils.isBlank(slideJson))
		{
			loadingView.setVisibility(View.VISIBLE);
			// A miss runs the whole network chain; loadContents is not called here because
			// RefreshCallback requests contents itself.
			requestSlides();
			needsRefresh=false;
		}
		else
		{
			slideResult=new com.lanvirio.model.CategoryInfo();
			slideResult.parseJsonString(slideJson);
			slideItems=slideResult.getItems();
			loadContents();
		}
	}
	
	private void loadContents(){
		contentUrl=buildContentUrl();
		// The content URL also names the key under which the last refresh time is kept.
		refreshView.setLastRefTimeKey(contentUrl);
		String contentJson=cache.getAsString(StringUtils.md5(contentUrl));
		if(StringUtils.isBlank(contentJson))
		{
			loadingView.setVisibility(View.VISIBLE);
			// A content miss restarts from requestSlides as well, which reloads the slides before
			// page 1 of content.
			requestSlides();
			needsRefresh=false;
		}
		else
		{
			contentResult=new com.lanvirio.model.CategoryInfo();
			contentResult.parseJsonString(contentJson);
			totalPages=contentResult.getCount();
			// The cached JSON is page 1, so pageNo is advanced to match what is shown.
			paging.pageNo++;
			showContents();
		}
	}
	
	private boolean isRefreshNeeded(String url)
	{
		lastRefreshTime=(Long) PreferenceHelper.getValue(getActivity(), url, (long) 0);
		ConnectivityManager cm=(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=cm.getActiveNetworkInfo();
		// With no active network this reports true.
		if(info == null) return true;
		// 300000 ms is five minutes on Wi-Fi and 1800000 ms is thirty minutes otherwise; e.g. a
		// refresh six minutes ago on Wi-Fi gives 360000 >= 300000, so true.
		long checkTime=info.getType() == ConnectivityManager.TYPE_WIFI ? 300000L : 1800000L;
		return (System.currentTimeMillis() - lastRefreshTime) >= checkTime && refreshView != null;
	}
	
	final void showContents(){
		// Nothing is shown until both slides and content are present, but the refresh indicators
		// and loading page are always closed. A fragment replaced meanwhile has no activity left.
		if(contentResult != null && slideResult != null && getActivity() != null)
		{
			showSlides();
			int lastLength=newsItems.size();
			newsItems.addAll(contentResult.getItems());
			// The adapter is rebuilt over the whole growing list each time rather than notified.
			newsAdapter=new ArticleAdapter(getActivity(), newsItems);
			listView.setAdapter(newsAdapter);
			// Page 1 stays at the top; later pages scroll to lastLength, the first appended item,
			// e.g. index 10 after one page of 10.
			if(paging.pageNo != 1)
			{
				listView.setSelection(lastLength);
			}
		}
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		loadingView.setVisibility(View.GONE);
	}
	private void showSlides()
	{
		if(ArticleAdapter.sectionId.equals("34"))
		{
			// The old banner is removed first, so repeated refreshes never stack headers.
			if(listView.getHeaderViewsCount() > 0)
			{
				listView.removeHeaderView(headerView);
			}
			if(getActivity() == null || LayoutInflater.class == null) return;
			LayoutInflater inflater=LayoutInflater.from(getActivity());
			// No header is built for an empty slide list, which also keeps BannerAdapter's
			// realCount above zero.
			if(inflater != null && ListUtils.getSize(slideItems) != 0)
			{
				headerView=inflater.inflate(R.layout.auto_scroll_view_pager_demo, null);
				bannerView=(AutoScrollViewPager) headerView.findViewById(R.id.view_pager);
				bannerView.setAdapter(new BannerAdapter(slideItems, headerView).setLooping(true));
				bannerView.setInterval(4000);
				if(slideItems.size() > 1)
				{
					bannerView.startAutoScroll();
				}
				// Starts near the middle on a multiple of the slide count so both directions can
				// scroll; with 4 slides, 1073741823 - 1073741823 % 4 = 1073741820, which maps to
				// slide 0.
				bannerView.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(slideItems));
				// The header is added while the list holds no adapter; showContents sets the
				// adapter again right after.
				listView.setAdapter(null);
				listView.addHeaderView(headerView);
			}
		}
	}
	//刷新请求状况处理
	private PullToRefreshView.OnHeaderRefreshListener headerRefreshListener=new HeaderRefreshHandler(this);
	
	/**
	 * Slides are always requested as page 1; RefreshCallback then resets paging and chains into
	 * requestContents.
	 */
	final void requestSlides(){
		requester=new ContentApi(getActivity());
		HttpParamBuilder params=new HttpParamBuilder();
		params.addParam("mobileChannelId", channelId + "", "=");
		params.addParam("pageNo", 1+"", "=");
		BaseApi.ApiCallback callback=new RefreshCallback(this);
		requester.loadSlideList(params, callback, false, false);
	}
	//上拉加载处理
	private PullToRefreshView.OnFooterRefreshListener footerRefreshListener=new FooterRefreshHandler(this);
	
	final void requestContents(){
		requester=new ContentApi(getActivity());
		HttpParamBuilder params=new HttpParamBuilder();
		params.addParam("mobileChannelId", channelId + "", "=");
		params.addParam("pageSize", "10", "=");
		// Pre-increment: pageNo becomes the requested page before the call, e.g. 1 after a cache
		// hit gives a request for page 2.
		params.addParam("pageNo", ++paging.pageNo + "", "=");
		BaseApi.ApiCallback callback=new LoadMoreCallback(this);
		requester.loadContentList(params, callback, false, false);
	}
	
	private String buildSlideUrl()
	{
		HttpParamBuilder params=new HttpParamBuilder();
		params.addParam("mobileChannelId", channelId + "", "=");
		params.addParam("pageNo", 1+"", "=");
		// This string serves as the cache key here; it carries the same page-1 parameters as the
		// first slide request.
		String url="http://news.example/portal/front/slideMobileApi/loadSlideList.do?" + params.toString();
		return url;
	}
	
	private String buildContentUrl()
	{
		HttpParamBuilder params=new HttpParamBuilder();
		params.addParam("mobileChannelId", channelId + "", "=");
		params.addParam("pageSize", "10", "=");
		params.addParam("pageNo", 1+"", "=");
		// Used as a cache key and refresh-time key; its parameters match page 1 of
		// requestContents.
		String url="http://news.example/portal/front/contentMobileApi/loadContentList.do?" + params.toString();
		return url;
	}
	//布局缓存结构
	static class ViewHolder{
		TextView titleView;
		ImageView pictureView;
	}
	
	/**
	 * With looping on, the count is Integer.MAX_VALUE and every position is wrapped onto the real
	 * slides by toRealPosition.
	 */
	public class BannerAdapter extends RecyclingPagerAdapter{
		private int realCount;
		private ArrayList<NewsItem> slides;
		private ArrayList<RadioButton> dotViews=new ArrayList<RadioButton>();
		private boolean looping;
		DisplayImageOptions imageOptions;
		
		public BannerAdapter(ArrayList<NewsItem> list, View headerView)
		{
			slides=list;
			realCount=ListUtils.getSize(slides);
			looping=false;
			imageOptions=ImageOptionsFactory.createDisplayOptions(false);
			// Writes the fragment's dotGroup and adds one dot per slide, in the same order as the
			// slides.
			dotGroup=(RadioGroup) headerView.findViewById(R.id.rg_top_pic);
			RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 0, 5, 0);
			for(int i=0; i < list.size(); i++)
			{
				RadioButton btn=new RadioButton(getActivity());
				btn.setButtonDrawable(R.drawable.dots_selector);
				btn.setText("");
				dotViews.add(btn);
				dotGroup.addView(btn, params);
			}
		}
		
		@Override
		public int getCount(){
			return looping ? Integer.MAX_VALUE : ListUtils.getSize(slides);
		}
		
		private int toRealPosition(int position)
		{
			if(looping)
			{
				// E.g. position 1073741821 with 4 slides gives 1073741821 % 4 = 1.
				position=position % realCount;
			}
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup container){
			// When getActivity() is null nothing is inflated, and loadingView is returned instead.
			if(getActivity() == null)
			{
				convertView=loadingView;
				return convertView;
			}
			ViewHolder holder=null;
			if(convertView==null)
			{
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getActivity()).inflate(R.layout.item_view_pager_demo, null);
				holder.titleView=(TextView) convertView.findViewById(R.id.title_scroll_view);
				holder.pictureView=(ImageView) convertView.findViewById(R.id.iv_pic);
				holder.pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				convertView.setTag(R.id.tag_view_holder,holder);
			}
			else
			{
				holder=(ViewHolder) convertView.getTag(R.id.tag_view_holder);
			}
			// The placeholder is set first because a recycled view may still show an earlier
			// slide's picture.
			holder.pictureView.setImageResource(R.drawable.loading_left);
			// This tag is what ImageClickHandler reads when the picture is tapped.
			holder.pictureView.setTag(R.id.tag_entity_news, slides.get(toRealPosition(position)));
			holder.pictureView.setOnClickListener(imageClickListener);
			NewsItem news=slides.get(toRealPosition(position));
			if(AppSettings.isLoadPicInWifi(getActivity()))
			{
				// The image loads only when isLoadPicInWifi returns true and the item has a top
				// URL; otherwise the placeholder stays.
				if(news.getTopUrls().size() > 0)
				{
					ImageLoaderHolder.getImageLoader(getActivity()).displayImage(news.getTopUrls().get(0), holder.pictureView, imageOptions);
				}
			}
			holder.titleView.setText(news.getString("title"));
			return convertView;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object){
			// The pager names the page shown here; it also builds its neighbours, so the dot is
			// checked here and not in getView().
			dotViews.get(toRealPosition(position)).setChecked(true);
		}

		public boolean isLooping() {
			return looping;
		}

		/**
		 * Returns this for chaining; it must run before setCurrentItem so that the large start
		 * index falls within getCount.
		 */
		public BannerAdapter setLooping(boolean looping) {
			this.looping = looping;
			return this;
		}
	}
	//关于banner中内容点击处理
	private View.OnClickListener imageClickListener=new ImageClickHandler(this);
	
	//文章列表中每项点击处理
	private AdapterView.OnItemClickListener itemClickListener=new ItemClickHandler(this);

	
}
