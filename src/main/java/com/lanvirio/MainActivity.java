/*
 * Hosts the main screen: a row of channel tabs above a ViewPager of list pages, plus a sliding
 * menu built by MenuController. onCreate wires the views and click listeners, shows the stored
 * user in the menu header, sets the static channel type and section on ChannelActivity and
 * ArticleAdapter, then calls selectChannel. selectChannel shows the channels cached for the
 * current type at once and asks the server for the list, handing this activity and the section id
 * to the posted runnable and to the callback. Tabs and pages match by position, and selectTab
 * highlights the tab at a given pager index. onActivityResult rebuilds tabs and pages after
 * channel editing and refreshes the header after login or the user center.
 */
package com.lanvirio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.adapter.FragmentListPagerAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.ChannelListApi;
import com.lanvirio.api.ChannelManager;
import com.lanvirio.app.AppApplication;
import com.lanvirio.model.NewsBean;
import com.lanvirio.model.UserInfo;
import com.lanvirio.news.NewsFragment;
import com.lanvirio.news.NewsListFragment;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.ChannelStore;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.view.MenuController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：当前栏目的频道标签、新闻列表页和左右侧滑菜单
 */
public class MainActivity extends FragmentActivity {

	public static final String APP_DATA_DIR = Welcome.DATA_DIR;

	SlidingMenu slidingMenu;
	ViewPager viewPager;
	LinearLayout channelContainer;
	/**
	 * Current channel list in tab and page order, reloaded from ChannelStore by selectChannel and
	 * onActivityResult.
	 */
	ArrayList<NewsBean> channels = new ArrayList<NewsBean>();
	/**
	 * Set by isChannelListChanged to the merged list the manager produced.
	 */
	List<NewsBean> filteredChannels = new ArrayList<NewsBean>();
	ChannelListApi channelRequest;
	private FragmentListPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 看过引导页后不再显示
		AppSettings.setFirstRun(this, false);
		// A SwitchViewActivity still reachable through its static field is finished, and the field
		// cleared so it holds no finished activity.
		if (SwitchViewActivity.activeInstance != null) {
			SwitchViewActivity.activeInstance.finish();
			SwitchViewActivity.activeInstance = null;
		}
		channelContainer = (LinearLayout) findViewById(R.id.channel_container);
		viewPager = (ViewPager) findViewById(R.id.main_pager);
		pagerAdapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), new ArrayList<Fragment>());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		// The sliding menu must exist before showUser, which finds the header views through it.
		slidingMenu = new MenuController(this).setupSlidingMenu();
		findViewById(R.id.btn_left_menu).setOnClickListener(new MainToggleClickListener(this));
		findViewById(R.id.btn_right_menu).setOnClickListener(new MainStateClickListener(this));
		findViewById(R.id.btn_channel).setOnClickListener(new MainChannelClickListener(this));
		showUser();
		// selectChannel and isChannelListChanged read these statics, so they are set before the
		// first selectChannel call.
		ChannelActivity.channelType = "news";
		ArticleAdapter.sectionId = "34";
		selectChannel("34");
	}

	/**
	 * 切换栏目："34" 新闻、"19" 图片、"23" 视频，频道类型由调用者设置在 ChannelActivity.channelType
	 */
	public void selectChannel(String sectionId) {
		channels = ChannelStore.loadUserChannels(this, ChannelActivity.channelType);
		// With no cached channels no tabs are built here, and the screen depends on the server
		// request below.
		if (channels.size() > 0) {
			buildChannelTabs();
			// Posting defers the page load until after the current call has returned.
			new Handler().post(new MainLoadTypeRunnable(this, sectionId));
		}
		// 频道列表以服务器为准，回调中合并
		channelRequest = new ChannelListApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		// The section id is sent as an equality filter on mobileChannelId.
		params.addParam("mobileChannelId", sectionId, "=");
		channelRequest.loadChannels(params, new MainChannelDataCallback(this, sectionId), false);
	}

	public void selectTab(int position) {
		// Each tab is selected only if its index equals position; for example position 2 with 4
		// tabs selects the third, and an out-of-range position leaves all tabs unselected.
		for (int i = 0; i < channelContainer.getChildCount(); i++) {
			channelContainer.getChildAt(i).setSelected(i == position);
		}
	}

	void buildChannelTabs() {
		channelContainer.removeAllViews();
		for (int i = 0; i < channels.size(); i++) {
			// Inflating with the container as parent but not attaching keeps main_tab's layout
			// params, and addView attaches the tab.
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.main_tab, channelContainer, false);
			tab.setText(channels.get(i).getString("title"));
			tab.setOnClickListener(new MainTabClickListener(this));
			channelContainer.addView(tab);
		}
		selectTab(viewPager.getCurrentItem());
	}

	void buildPages(String type) {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < channels.size(); i++) {
			Bundle args = new Bundle();
			args.putString("text", channels.get(i).getString("title"));
			args.putInt("id", channels.get(i).getInt("id"));
			// 新闻栏目用带缓存的列表，图片和视频栏目用 NewsFragment
			Fragment fragment = "34".equals(type) ? new NewsListFragment() : new NewsFragment();
			fragment.setArguments(args);
			fragments.add(fragment);
		}
		// After the pages are replaced, the pager and tab highlight both return to the first
		// channel.
		pagerAdapter.setFragments(fragments);
		viewPager.setCurrentItem(0);
		selectTab(0);
	}

	/**
	 * 与已保存的频道列表比较，合并后的列表放入 filteredChannels；返回 true 表示没有变化
	 */
	boolean isChannelListChanged(List<NewsBean> oldList, List<NewsBean> newList) {
		// The comparison happens in ChannelManager, whose stored list is reloaded here for the
		// current channel type.
		ChannelManager manager = new ChannelManager(this, ArticleAdapter.sectionId);
		manager.storedChannels = ChannelStore.loadUserChannels(this, ChannelActivity.channelType);
		boolean unchanged = manager.isChannelListChanged(oldList, newList);
		filteredChannels = manager.mergedChannels;
		return unchanged;
	}

	/**
	 * 侧滑菜单头部：登录用户的昵称、用户中心保存的头像和退出按钮
	 */
	private void showUser() {
		UserInfo user = UserInfoStore.getUserInfo(this);
		// The global login flag follows whether user info is stored.
		AppApplication.loggedIn = user != null;
		TextView userName = (TextView) slidingMenu.findViewById(R.id.usernametv);
		if (user == null) {
			userName.setText("请登录");
		} else {
			userName.setText(TextUtils.isEmpty(user.getString("userName")) ? "未设置昵称"
					: user.getString("userName"));
		}
		slidingMenu.findViewById(R.id.offlinebtn).setVisibility(user == null ? View.GONE : View.VISIBLE);
		// The avatar path is the data dir, then the user name, then the face file name; with no
		// user the name part is empty.
		File face = new File(APP_DATA_DIR + (user == null ? "" : user.getString("userName")) + UserCenterActivity.FACE_FILE_NAME);
		// The local file is shown only for a logged-in user whose file exists; otherwise the
		// built-in drawable is shown.
		ImageLoaderHolder.getImageLoader(this).displayImage(user != null && face.exists() ? "file://" + face : "drawable://2130837970",
				(ImageView) slidingMenu.findViewById(R.id.userface), ImageOptionsFactory.createDisplayOptions(true));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 needs result 10; in the next branch && binds tighter than ||, so request 2
		// needs RESULT_OK while request 15 refreshes the header with any result.
		if (requestCode == 1 && resultCode == 10) {
			// 频道已修改
			channels = ChannelStore.loadUserChannels(this, ChannelActivity.channelType);
			buildChannelTabs();
			buildPages(ArticleAdapter.sectionId);
		} else if (requestCode == 2 && resultCode == RESULT_OK || requestCode == 15) {
			// 登录，或从用户中心返回（昵称、头像或登出）
			showUser();
		}
	}
}
