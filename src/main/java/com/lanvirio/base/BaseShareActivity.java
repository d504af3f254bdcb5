/*
 * Base screen that adds sharing, swipe-back gestures, analytics and push start-up. onCreate calls
 * the initData hook and then the initViews hook, which subclasses override, and then builds the
 * gesture detector. share fills one content object per platform and opens the share panel.
 * onActivityResult routes login results back to the single sign-on handlers registered while
 * sharing. Every screen is forced to portrait on resume and slides out to the right when leaving.
 */
package com.lanvirio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.gesture.SwipeBackListener;
import com.lanvirio.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class BaseShareActivity extends Activity implements View.OnClickListener {
	GestureDetector gestureDetector;
	private boolean gestureEnabled = false;
	/**
	 * One share controller per activity, used by setupShareContent, share and onActivityResult.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    PushAgent.getInstance(this).onAppStart();
		initData();
		// Data is prepared before the views are built, so a subclass's initViews can use what
		// initData set up.
		initViews();
		initGestureDetector();
	}
	
	public void setTitleText(String title){
		// Assumes the current layout contains tv_title, so call this only after setContentView.
		TextView title_tv = (TextView) findViewById(R.id.tv_title);
		title_tv.setText(title);
		title_tv.setBackgroundDrawable(null);
	}
	
	public void share(String title, String text, String url, String imageUrl){
		setupShareContent(title, text, url, imageUrl);
		// Content is configured first, so the panel opens with it.
		this.shareService.openShare(this, false);
	}
	
	private void setupShareContent(String title, String text, String url, String imageUrl){
		if(StringUtils.isBlank(title)){
			// A blank title falls back to the text, so platforms that use the title still get a
			// value.
			title = text;
		}
		// These handlers are looked up again by request code in onActivityResult.
		this.shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		this.shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		UMImage image = new UMImage(this, imageUrl);
		// The launcher icon is used only for the mail content; every other platform gets the image
		// loaded from imageUrl.
		UMImage img = new UMImage(this, R.drawable.ic_launcher);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(title);
		weixinContent.setTitle(text);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(image);			
		this.shareService.setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(title);
		circleMedia.setTitle(text);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(url);
		this.shareService.setShareMedia(circleMedia);
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(title);
		qqShareContent.setTitle(text);
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(url);
		this.shareService.setShareMedia(qqShareContent);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(title);
		qzone.setTargetUrl(url);
		qzone.setTitle(text);
		qzone.setShareImage(image);
		this.shareService.setShareMedia(qzone);
		SinaShareContent sinaContent = new SinaShareContent();
		// Text and URL are joined with no separator, e.g. text 'News' and url 'u' give 'Newsu'.
		sinaContent.setShareContent(text+url);
		sinaContent.setShareImage(image);
		sinaContent.setTargetUrl(url);
		this.shareService.setShareMedia(sinaContent);
		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.setShareContent(text+url);
		tencent.setTargetUrl(url);
		tencent.setShareImage(image);
		this.shareService.setShareMedia(tencent);
		MailShareContent mail = new MailShareContent(img);
		mail.setTitle(text);
		mail.setShareContent(title+url);
		this.shareService.setShareMedia(mail);
		SmsShareContent sms = new SmsShareContent();
		sms.setShareContent(title+url);
		this.shareService.setShareMedia(sms);
	}
	
	protected void initViews() {
	}

	protected void initData() {
	}
	
	private void initGestureDetector() {
		if (gestureDetector == null) {
			// Created once; the null check keeps an existing detector if this is called again.
			gestureDetector = new GestureDetector(getApplicationContext(), new SwipeBackListener(this));
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When enabled, the detector sees each event first, and if it consumes one, the views
		// never receive it.
		if (gestureEnabled)
			return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	public void setGestureEnabled(boolean gestureEnabled){
		this.gestureEnabled = gestureEnabled;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Has the signature that a layout onClick attribute needs.
	 */
	public void doBack(View v) {
		this.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		// 根据requestCode获取相应的SsoHandler
		UMSsoHandler ssoHandler = this.shareService
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
		// Forces portrait on each resume and changes the setting only when it differs.
		if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the activity has begun finishing, so the exit uses the slide-out-right
		// animation.
		overridePendingTransition(R.anim.non, R.anim.slide_out_right);
	}
	
	/**
	 * 隐藏键盘
	 * @param view
	 */
	public void hideSystemKeyBoard(View view){
	    // Uses the given view's window token, so the view should belong to the window that shows
	    // the keyboard.
	    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
