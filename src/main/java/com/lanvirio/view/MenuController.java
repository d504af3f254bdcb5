/*
 * Builds and drives a left/right sliding drawer for the host activity. setupSlidingMenu creates
 * the menu, attaches it, sets both side layouts and then binds every item, so it must run before
 * any click, logout or nickname update. A single click handler sends each item to a channel switch
 * on the main screen, a new screen, a login or user-center request, or a confirm dialog. Logout
 * and nickname editing share package-visible fields with the small listener classes here, which
 * read activity, userFace, userNameText, offlineBtn, nicknameEdit and apiClient directly.
 */
package com.lanvirio.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lanvirio.AboutActivity;
import com.lanvirio.ChannelActivity;
import com.lanvirio.CollectionActivity;
import com.lanvirio.ContributeActivity;
import com.lanvirio.FeedBackActivity;
import com.lanvirio.FollowNewsActivity;
import com.lanvirio.MainActivity;
import com.lanvirio.MessageActivity;
import com.lanvirio.SearchActivity;
import com.lanvirio.SettingsActivity;
import com.lanvirio.SimpleSpecialListActivity;
import com.lanvirio.UserCenterActivity;
import com.lanvirio.VoteActivity;
import com.lanvirio.WebViewActivity;
import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.api.UserApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 左侧栏管理
 */
public class MenuController implements OnClickListener {
	/**
	 * Host activity used for every intent, dialog and toast, and read directly by the listener
	 * classes; onClick casts it to MainActivity.
	 */
	final Activity activity;

	/**
	 * Null until setupSlidingMenu runs; bindViews and the channel click paths call methods on it.
	 */
	SlidingMenu slidingMenu;

	private RelativeLayout newsBtn, recentNewsBtn, photoBtn, videoBtn,
			voteBtn, followBtn, exitBtn, readBtn, askBtn, privateBtn;
	/**
	 * Logout item, package-visible so MenuShareListener can hide it after a third-party logout
	 * succeeds.
	 */
	LinearLayout offlineBtn;
	private LinearLayout searchBtn, msgBtn, feedbackBtn, settingBtn, appBtn,
			favBtn, aboutBtn;
	/**
	 * Avatar view; reset to a fixed drawable on logout here and in MenuShareListener.
	 */
	ImageView userFace;
	/**
	 * Shows the user name or the login prompt; it is also clickable and opens login or the user
	 * center.
	 */
	TextView userNameText;

	/**
	 * Replaced by each updateNickname call; NicknameUpdateCallback reads it to check the login
	 * state after the request.
	 */
	UserApi apiClient;

	/**
	 * Created by showNicknameDialog and read by NicknameConfirmListener when that dialog's
	 * positive button is tapped.
	 */
	EditText nicknameEdit;

	/**
	 * One listener instance shared by all three deleteOauth calls in logout.
	 */
	SocializeListeners.SocializeClientListener shareListener = new MenuShareListener(this);

	public MenuController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the configured menu for the caller to keep; calling it again builds a new menu,
	 * rebinds all views and replaces the slidingMenu reference.
	 */
	public SlidingMenu setupSlidingMenu() {

		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);// 菜单模式：左右出现
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN); // 设置触摸屏幕的模式
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);// 阴影宽度
		slidingMenu.setShadowDrawable(R.drawable.shadow);// 阴影图片
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset); // 滑动的剩余宽度
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity,
				SlidingMenu.SLIDING_CONTENT);
		// 设置左侧菜单
		slidingMenu.setMenu(R.layout.left_drawer_fragment);
		// 设置右侧栏
		slidingMenu.setSecondaryMenu(R.layout.profile_drawer_right);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);

		// Both listeners have empty bodies, so opening or closing the menu triggers no action
		// here.
		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		slidingMenu.setOnClosedListener(new MenuClosedListener(this));

		// Must come after setMenu and setSecondaryMenu, because bindViews looks the items up in
		// those two layouts.
		bindViews();

		return slidingMenu;
	}

	/**
	 * Looks up each item across the left and right layouts through slidingMenu.findViewById; an id
	 * missing from both yields null and the matching setOnClickListener below throws
	 * NullPointerException.
	 */
	private void bindViews() {
		newsBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.news_btn);
		recentNewsBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.recentnews_btn);

		photoBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.photo_btn);
		videoBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.video_btn);
		voteBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.vote_btn);
		followBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.follow_btn);
		exitBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.exit_btn);
		readBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.read_btn);
		askBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.ask_btn);
		privateBtn = (RelativeLayout) slidingMenu
				.findViewById(R.id.private_btn);

		offlineBtn = (LinearLayout) slidingMenu
				.findViewById(R.id.offlinebtn);
		searchBtn = (LinearLayout) slidingMenu
				.findViewById(R.id.searchbtn);
		msgBtn = (LinearLayout) slidingMenu.findViewById(R.id.msgbtn);
		feedbackBtn = (LinearLayout) slidingMenu
				.findViewById(R.id.feedbackbtn);
		settingBtn = (LinearLayout) slidingMenu
				.findViewById(R.id.settingbtn);
		appBtn = (LinearLayout) slidingMenu.findViewById(R.id.appbtn);
		favBtn = (LinearLayout) slidingMenu.findViewById(R.id.favbtn);
		aboutBtn = (LinearLayout) slidingMenu.findViewById(R.id.aboutbtn);

		userFace = (ImageView) slidingMenu.findViewById(R.id.userface);
		userNameText = (TextView) slidingMenu
				.findViewById(R.id.usernametv);

		// Every bound item reports to onClick in this class; userFace gets no click listener.
		newsBtn.setOnClickListener(this);
		recentNewsBtn.setOnClickListener(this);
		photoBtn.setOnClickListener(this);
		videoBtn.setOnClickListener(this);
		voteBtn.setOnClickListener(this);
		followBtn.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		readBtn.setOnClickListener(this);
		askBtn.setOnClickListener(this);
		privateBtn.setOnClickListener(this);

		offlineBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		msgBtn.setOnClickListener(this);
		feedbackBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);
		appBtn.setOnClickListener(this);
		favBtn.setOnClickListener(this);
		aboutBtn.setOnClickListener(this);
		userNameText.setOnClickListener(this);
	}

	// 左侧栏目点击事件
	@Override
	public void onClick(View view) {
		// The cast runs on every click, so the host must be a MainActivity even for items that
		// only start a screen, or a ClassCastException is thrown.
		MainActivity mainActivity = (MainActivity) activity;
		switch (view.getId()) {
		// Login uses request code 2 and the user center 15, so the host's onActivityResult
		// receives the results under those codes.
		case R.id.usernametv: {
			// 未登录
			if (!AppApplication.loggedIn) {
				activity.startActivityForResult(
						new Intent(activity, LoginActivity.class), 2);
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.non);
			} else {
				// 查看个人中心
				activity.startActivityForResult(new Intent(activity,
						UserCenterActivity.class), 15);
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.non);
			}
		}
			break;
		case R.id.news_btn: {
			// ArticleAdapter.sectionId must be non-null, since equals is called on it. The channel
			// is only reloaded when section 34 is not already current; showContent() runs either way.
			if (!ArticleAdapter.sectionId.equals("34")) {
				mainActivity.selectTab(0);
				ChannelActivity.channelType = "news";
				mainActivity.selectChannel("34");
				ArticleAdapter.sectionId = "34";
			}
			slidingMenu.showContent();
		}
			break;
		// Unlike news_btn, this always repeats the tab, type and channel selection, even when
		// section "34" is already current.
		case R.id.recentnews_btn: {
			mainActivity.selectTab(0);
			ChannelActivity.channelType = "news";
			mainActivity.selectChannel("34");
			ArticleAdapter.sectionId = "34";

			slidingMenu.showContent();
		}
			break;
		// Same guard as news_btn with section "19" and type "pic": if sectionId is "34", a tap
		// selects tab 0, sets type "pic" and channel and sectionId "19"; a second tap only shows
		// the content.
		case R.id.photo_btn: {
			if (!ArticleAdapter.sectionId.equals("19")) {
				mainActivity.selectTab(0);
				ChannelActivity.channelType = "pic";
				mainActivity.selectChannel("19");
				ArticleAdapter.sectionId = "19";
			}
			slidingMenu.showContent();
		}
			break;
		// Same pattern with section "23" and type "video".
		case R.id.video_btn: {
			if (!ArticleAdapter.sectionId.equals("23")) {
				mainActivity.selectTab(0);
				ChannelActivity.channelType = "video";
				mainActivity.selectChannel("23");
				ArticleAdapter.sectionId = "23";
			}
			slidingMenu.showContent();
		}
			break;
		// The items that start screens leave the menu open; only the channel items call
		// showContent.
		case R.id.vote_btn: {
			activity.startActivity(new Intent(activity, VoteActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		case R.id.follow_btn: {
			activity.startActivity(new Intent(activity,
					FollowNewsActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		// Both web items pass a fixed address to WebViewActivity under the "url" extra.
		case R.id.read_btn:
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url", "http://app.news.example/epaper/daily/html");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
			break;
		case R.id.ask_btn:
			Intent intent1 = new Intent(activity, WebViewActivity.class);
			intent1.putExtra("url", "http://app.news.example/wz/wap/");
			activity.startActivity(intent1);
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
			break;
		case R.id.private_btn: {
			activity.startActivity(new Intent(activity,
					SimpleSpecialListActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		// Exit and logout share one dialog; the action constant decides what ExitConfirmListener
		// runs when the user confirms.
		case R.id.exit_btn:
			showConfirmDialog("您确定要退出应用吗？", ExitConfirmListener.ACTION_EXIT);
			break;
		// The offline item is the logout entry; confirming its dialog calls logout.
		case R.id.offlinebtn:
			showConfirmDialog("您确定要退出登录吗？", ExitConfirmListener.ACTION_LOGOUT);
			break;
		case R.id.settingbtn: {
			activity.startActivity(new Intent(activity, SettingsActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);

		}
			break;
		case R.id.favbtn: {
			activity.startActivity(new Intent(activity,
					CollectionActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		case R.id.feedbackbtn: {
			activity.startActivity(new Intent(activity,
					FeedBackActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		case R.id.searchbtn: {
			activity.startActivity(new Intent(activity, SearchActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		case R.id.msgbtn: {
			activity.startActivity(new Intent(activity, MessageActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;

		// Contributing needs a login: logged-out users get the login screen with request code 2,
		// as on the name item, and the slide animation runs in both cases.
		case R.id.appbtn: {
			if (!AppApplication.loggedIn) {
				activity.startActivityForResult(
						new Intent(activity, LoginActivity.class), 2);
			} else {
				activity.startActivity(new Intent(activity,
						ContributeActivity.class));
			}
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
		}
			break;
		case R.id.aboutbtn:
			activity.startActivity(new Intent(activity, AboutActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.non);
			break;
		}
	}

	/**
	 * Builds a two-button dialog whose positive button runs the given action through
	 * ExitConfirmListener and whose negative button does nothing.
	 */
	private void showConfirmDialog(String text, int action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(text);
		builder.setPositiveButton("确定", new ExitConfirmListener(this, action));
		builder.setNegativeButton("取消", new DialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * For the QQ, SINA and WEIBO channels nothing local is cleared here. MenuShareListener does
	 * that once the callback reports status 200. Any other channel, including null, is cleared at
	 * once.
	 */
	protected void logout() {

		// The service is fetched on every call but used only by the three third-party branches.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.login");

		// 第三方账号登录时交给友盟处理，结果在 shareListener 中回调
		if ("QQ".equals(AppApplication.channel)) {
			mController.deleteOauth(activity, SHARE_MEDIA.QQ,
					shareListener);
		} else if ("SINA".equals(AppApplication.channel)) {
			mController.deleteOauth(activity,
					SHARE_MEDIA.SINA, shareListener);
		} else if ("WEIBO".equals(AppApplication.channel)) {
			// The "WEIBO" channel maps to SHARE_MEDIA.TENCENT, not SINA.
			mController.deleteOauth(activity,
					SHARE_MEDIA.TENCENT, shareListener);
		} else {
			// Same reset as MenuShareListener's success branch; a change here should be made there
			// too.
			DisplayImageOptions displayOptions = ImageOptionsFactory.createDisplayOptions(true);
			ImageLoaderHolder.getImageLoader(activity).displayImage(
					"drawable://2130837970", userFace,
					displayOptions);
			Toast.makeText(activity, "已登出.", Toast.LENGTH_SHORT).show();

			// Clearing the store and the global flag together makes the name and contribute items
			// send the user to login afterwards.
			UserInfoStore.clearUserInfo(activity);
			AppApplication.loggedIn = false;
			userNameText.setText("请登录");
			offlineBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts an EditText prefilled with text into a dialog and keeps it in nicknameEdit so
	 * NicknameConfirmListener can read the entered value.
	 */
	private void showNicknameDialog(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("修改昵称");
		nicknameEdit = new EditText(activity);
		nicknameEdit.setId(R.id.et_username);
		nicknameEdit.setText(text);
		builder.setView(nicknameEdit);
		builder.setPositiveButton("确定", new NicknameConfirmListener(this));
		builder.setNegativeButton("取消", new NicknameCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Expects an already URL-encoded nickname, as NicknameConfirmListener passes, and stored user
	 * info that getString can be called on for userId. Both values are sent as "="-joined params,
	 * and the callback keeps this UserInfo object to update and save on success.
	 */
	protected void updateNickname(String nickname) {
		UserInfo userInfo = UserInfoStore.getUserInfo(activity);
		// Assigned before the request so NicknameUpdateCallback's getLoggedIn check reads the
		// client that made this call.
		apiClient = new UserApi(activity);
		HttpParamBuilder builder = new HttpParamBuilder();
		builder.addParam("userId", userInfo.getString("userId"), "=");
		builder.addParam("userName", nickname, "=");

		NicknameUpdateCallback callback = new NicknameUpdateCallback(this, nickname,
				userInfo);
		apiClient.editInfo(builder, callback, true);
	}
}
