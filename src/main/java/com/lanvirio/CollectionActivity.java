/*
 * Shows saved items on a three-page ViewPager (news, pictures and video), each page an inflated
 * list with shared click and long-click listeners. The order in onCreate is required:
 * initViewPager builds pageViews, setupViews pulls a ListView from each, and loadCollections sets
 * adapters on those lists. Tapping a tab title switches to the page at the same index. removeNews
 * deletes from NewsCollectStore and from the current page's list, while removeArticle deletes from
 * InvitationStore and the article list.
 */
package com.lanvirio;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.adapter.CollectionListAdapter;
import com.lanvirio.android.R;
import com.lanvirio.base.BaseActivity;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.InvitationStore;
import com.lanvirio.prefs.NewsCollectStore;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

	private TextView titleView;
	ViewPager viewPager;
	ArrayList<ListView> listViews;
	ArrayList<TextView> tabTitles = new ArrayList<TextView>();
	ArrayList<View> tabIndicators = new ArrayList<View>();
	private List<View> pageViews;
	PopupMenu popupMenu;
	int currentTab = 0;
	
	ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();
	ArrayList<NewsItem> picItems = new ArrayList<NewsItem>();
	ArrayList<NewsItem> videoItems = new ArrayList<NewsItem>();
	ArrayList<InvitationItem> articleItems = new ArrayList<InvitationItem>();
	
	private ArticleAdapter newsAdapter;
	private ArticleAdapter picAdapter;
	private ArticleAdapter videoAdapter;
	private CollectionListAdapter collectionAdapter;
	
	NewsItem newsItem;
	InvitationItem articleItem;
	
	/**
	 * These listeners are built with this activity at field initialization, before onCreate, and
	 * are only attached to the lists in setupViews.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new CollectionItemLongClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new CollectionPageChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_collection);
	    initViewPager();
	    setupViews();
	    loadCollections();
	}
	
	private void setupViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("收藏");
		
		// The lists are cleared before adding, so repeated calls do not duplicate entries; the add
		// order fixes each tab's index for onClick.
		tabTitles.clear();
		tabTitles.add((TextView)findViewById(R.id.tv_news));
		tabTitles.add((TextView)findViewById(R.id.tv_pic));
		tabTitles.add((TextView)findViewById(R.id.tv_video));
		
		tabIndicators.clear();
		tabIndicators.add(findViewById(R.id.vw_news));
		tabIndicators.add(findViewById(R.id.vw_pic));
		tabIndicators.add(findViewById(R.id.vw_video));
		
		for(TextView tab : tabTitles){
			tab.setOnClickListener(this);
		}
		
		listViews = new ArrayList<ListView>();
		// Depends on initViewPager having filled pageViews first; otherwise pageViews is null
		// here.
		for(View view : pageViews){
			listViews.add((ListView)view.findViewById(R.id.lv_collection));
		}
		for(ListView list : listViews){
			list.setOnItemClickListener(itemClickListener);
			list.setOnItemLongClickListener(itemLongClickListener);
		}
		
	}
	
	/**
	 * The store entry is keyed by item.toString(), and the in-memory removal only touches the list
	 * of the visible page, so the item is expected to belong to it. For example, on page 1 only
	 * picItems is changed.
	 */
	void removeNews(NewsItem item){
		NewsCollectStore.removeNews(this, item.toString());
		//根据viewpage当前选中的virews判断当前选中的list
		switch (viewPager.getCurrentItem()) 
		{
		case 0:
			newsItems.remove(item);
			newsAdapter.notifyDataSetChanged();
			break;
		case 1:
			picItems.remove(item);
			picAdapter.notifyDataSetChanged();
			break;
		case 2:
			videoItems.remove(item);
			videoAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	/**
	 * The store entry is keyed by the item's "id" value, and list removal uses the item's equals.
	 */
	void removeArticle(InvitationItem item){
		InvitationStore.removeInvitation(this, item.getValue("id"));
		articleItems.remove(item);
		collectionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		//获取viewpage 实例
		viewPager = (ViewPager)findViewById(R.id.contentViewPager);
		pageViews = new ArrayList<View>();
		//设置了三个ListView
		for(int i=0; i<3; i++){
			// With a null root the inflated page keeps no parent params, and ViewPager supplies
			// its own when it adds the page.
			pageViews.add(getLayoutInflater().inflate(R.layout.collection_list, null));
		}
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	private void loadCollections(){
		// The keys "news", "pic" and "video" select the saved list for each page.
		newsItems = NewsCollectStore.getNewsList(this, "news");
		picItems = NewsCollectStore.getNewsList(this, "pic");
		videoItems = NewsCollectStore.getNewsList(this, "video");
		articleItems = InvitationStore.getInvitations(this);
		newsAdapter = new ArticleAdapter(this, newsItems);
		picAdapter = new ArticleAdapter(this, picItems);
		videoAdapter = new ArticleAdapter(this, videoItems);
		collectionAdapter = new CollectionListAdapter(this, articleItems);
		// Indexes 0 to 2 map to news, pic and video, the same mapping removeNews relies on.
		listViews.get(0).setAdapter(newsAdapter);
		listViews.get(1).setAdapter(picAdapter);
		listViews.get(2).setAdapter(videoAdapter);
		// Opens on the news page.
		viewPager.setCurrentItem(0);
	}

	//ViewPager TabHost 绑定TextView onClick事件
	@Override
	public void onClick(View v) {
		// indexOf gives the tapped title's place in tabTitles, which matches the page order built
		// in setupViews.
		viewPager.setCurrentItem(tabTitles.indexOf(v), true);
	}

	/**
	 * Pages over a fixed list of pre-built views, where each view is also its own page key.
	 */
	private class ViewListPagerAdapter extends PagerAdapter {
		
		List<View> pages;
		
		public ViewListPagerAdapter(List<View> pages){
			this.pages = pages;
		}
		
		@Override
		public int getCount() {
			return pages.size();
		}
		
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v==o;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The inherited default is POSITION_UNCHANGED, so notifyDataSetChanged never rebinds
			// or moves the pages.
			return super.getItemPosition(object);
		}
		
		/**
		 * Only detaches the view; instantiateItem later re-adds the same instance, so list state
		 * and adapters survive.
		 */
		@Override
		public void destroyItem(View v, int position, Object o) {
			((ViewPager)v).removeView(pages.get(position));
		}
		
		/**
		 * Returns the page view itself as the key, which is what isViewFromObject compares against
		 * by identity.
		 */
		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager)v).addView(pages.get(position));
			return pages.get(position);
		}
		
	}
}
