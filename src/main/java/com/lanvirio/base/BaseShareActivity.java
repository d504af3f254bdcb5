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
import com.umeng.a.g;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.ab;
import com.umeng.socialize.sso.l;
import com.umeng.socialize.sso.q;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class BaseShareActivity extends Activity implements View.OnClickListener {
	GestureDetector gestureDetector;
	private boolean gestureEnabled = false;
	final UMSocialService shareService = com.umeng.socialize.controller.a_2.a("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    PushAgent.getInstance(this).onAppStart();
		initData();
		initViews();
		initGestureDetector();
	}
	
	public void setTitleText(String title){
		TextView title_tv = (TextView) findViewById(R.id.tv_title);
		title_tv.setText(title);
		title_tv.setBackgroundDrawable(null);
	}
	
	public void share(String title, String text, String url, String imageUrl){
		setupShareContent(title, text, url, imageUrl);
		this.shareService.a(this, false);
	}
	
	private void setupShareContent(String title, String text, String url, String imageUrl){
		if(StringUtils.isBlank(title)){
			title = text;
		}
		this.shareService.c().a(new l());
		this.shareService.c().a(new q());
		UMImage image = new UMImage(this, imageUrl);
		UMImage img = new UMImage(this, R.drawable.ic_launcher);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(title);
		weixinContent.a(text);
		weixinContent.b(url);
		weixinContent.a(image);			
		this.shareService.a(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.d(title);
		circleMedia.a(text);
		circleMedia.a(image);
		circleMedia.b(url);
		this.shareService.a(circleMedia);
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.d(title);
		qqShareContent.a(text);
		qqShareContent.a(image);
		qqShareContent.b(url);
		this.shareService.a(qqShareContent);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.d(title);
		qzone.b(url);
		qzone.a(text);
		qzone.a(image);
		this.shareService.a(qzone);
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.d(text+url);
		sinaContent.a(image);
		sinaContent.b(url);
		this.shareService.a(sinaContent);
		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.d(text+url);
		tencent.b(url);
		tencent.a(image);
		this.shareService.a(tencent);
		MailShareContent mail = new MailShareContent(img);
		mail.a(text);
		mail.d(title+url);
		this.shareService.a(mail);
		SmsShareContent sms = new SmsShareContent();
		sms.d(title+url);
		this.shareService.a(sms);
	}
	
	protected void initViews() {
	}

	protected void initData() {
	}
	
	private void initGestureDetector() {
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getApplicationContext(), new SwipeBackListener(this));
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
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

	public void doBack(View v) {
		this.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		// 根据requestCode获取相应的SsoHandler
		ab ssoHandler = this.shareService
				.c().a(requestCode);
		if (ssoHandler != null) {
			 ssoHandler.a(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    g.b(this);
		if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    g.a(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.non, R.anim.slide_out_right);
	}
	
	/**
	 * 隐藏键盘
	 * @param view
	 */
	public void hideSystemKeyBoard(View view){
	    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
