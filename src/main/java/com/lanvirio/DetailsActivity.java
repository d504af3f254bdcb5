/*
 * Shows one news item in a WebView and offers comments, sharing, favoriting and text size from a
 * popup menu. The item arrives as a JSON string in the "newsItem" extra. readIntent parses it into
 * newsData and derives newsUrl, newsId and contentType, which setupViews and setupWebView then
 * read, so it must run first. Comments and favorites are sent through InvitationApi and ContentApi
 * with callback objects, and the popup's buttons route back to the same onClick as the screen's
 * buttons. onPause and onResume forward to the WebView and reapply the stored text size.
 */
package com.lanvirio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.api.ContentApi;
import com.lanvirio.api.InvitationApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.NewsCollectStore;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Silences the lint warning for addJavascriptInterface in setupWebView.
 */
@SuppressLint("JavascriptInterface")
public class DetailsActivity extends BaseShareActivity implements View.OnClickListener{
	
	private RelativeLayout commentLayout; // 评论交互布局
	private TextView titleView; // 标题
	private ProgressBar progressBar;
	private ImageButton menuButton; // 菜单按钮
	private PopupWindow popupWindow; // 菜单弹出窗口
	private WebView webView;
	
	private String newsUrl;
	String newsId = "";
	String newsItem = "";
	String contentType = "";
	
	EditText commentInput; // 评论输入
	private ImageButton sendButton; // 发送按钮
	private ImageButton shareButton; // 分享按钮
	TextView invitationCountView;
	
	ContentApi favoriteRequest = null; // 收藏请求
	InvitationApi commentRequest = null; // 评论请求
	ImageView favoriteIcon; // 收藏图标
	
	NewsItem newsData = new NewsItem();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		setGestureEnabled(true);
		// Must come before setupViews and setupWebView, which read the parsed newsData and
		// newsUrl.
		readIntent();
		setupViews();

		setupWebView();
	}
	
	
	/**
	 * 解析传入的新闻数据
	 */
	private void readIntent(){
		newsItem = getIntent().getStringExtra("newsItem");
		newsData.parseJsonString(newsItem);
	
		newsUrl = newsData.getString("listUrl");
		newsId = newsData.getString("id");
		contentType = newsData.getString("type");
		// A URL without an http or https scheme is taken as relative and prefixed with the site's
		// base address.
		if(!newsUrl.contains("http://") && !newsUrl.contains("https://")) newsUrl = "http://news.example" + newsUrl;
	}
	
	
	/**
	 * 设置WebView
	 */
	private void setupWebView(){
		webView = (WebView) findViewById(R.id.wb_details);
		// With an empty URL the WebView is left unconfigured and nothing loads.
		if (!TextUtils.isEmpty(newsUrl)) {
			WebSettings settings = webView.getSettings();
			configureWebSettings(settings);
			DetailsChromeClient chromeClient = new DetailsChromeClient();
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(new DetailsWebViewClient());
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(newsUrl);
			// Exposes a DetailsJsBridge to page scripts under a fixed name.
			webView.addJavascriptInterface(new DetailsJsBridge(this), "honghe");
		}
	}
	

	/**
	 * WebView设置
	 * @param settings
	 */
	private void configureWebSettings(WebSettings settings){
		// JavaScript is needed by the pages and by the bridge; the client callbacks enable it
		// again on each page start and finish.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		// Pinch and double-tap zoom work while the on-screen zoom buttons stay hidden.
		settings.setSupportZoom(true); // 支持双击放大缩小
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Wide viewport with overview mode makes a page fit the screen width at first load.
		settings.setLoadWithOverviewMode(true); // 设置使用调整屏幕
		settings.setUseWideViewPort(true); // 是否充满屏幕
	}
	
	
	private class DetailsWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Hides the progress bar once a page finishes loading.
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Also hides the bar on a load error so it does not stay on screen.
			progressBar.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
	
	/**
	 * WebChrome
	 */
	private class DetailsChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress){
			// Progress below 100 updates the bar; at 100 onPageFinished hides it.
			if (newProgress != 100) {
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public View getVideoLoadingProgressView() {
			// Supplies an empty view as the placeholder shown while a video loads.
			return new View(getApplicationContext());
		}	
	}

	
	private void setupViews(){
		progressBar = (ProgressBar) findViewById(R.id.ss_htmlprogessbar);
		progressBar.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(""); // 标题
		menuButton = (ImageButton)findViewById(R.id.btn_show_popup); // 菜单按钮
		menuButton.setOnClickListener(this);
		
		commentLayout = (RelativeLayout)findViewById(R.id.ly_input_comment); // 评论交互布局
		
		commentInput = (EditText)findViewById(R.id.et_save_invitation); // 评论输入
		sendButton = (ImageButton)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		
		shareButton = (ImageButton)findViewById(R.id.btn_share); // 分享按钮
		shareButton.setOnClickListener(this);
		invitationCountView = (TextView)findViewById(R.id.tv_invitation); // 评论数
		
		// The comment count text is set only when it is above zero.
		if(newsData.getInt("invitationCount")>0)
		invitationCountView.setText(newsData.getString("invitationCount")+"条评论"); // 评论数量
		invitationCountView.setOnClickListener(this);
		
		// 内容类型6、7不显示菜单和评论
		if (newsData.getString("contentType").equals("6")
				|| newsData.getString("contentType").equals("7")) {
			menuButton.setVisibility(View.GONE);
			invitationCountView.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
		} else {
			menuButton.setVisibility(View.VISIBLE);
			invitationCountView.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override	
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_show_popup: // 显示菜单       						
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					showPopupMenu(v);
				}
				break;
			// Opens the comment list for this item, passing its listUrl and id.
			case R.id.tv_invitation:	
				Intent intent = new Intent(this, InvitationListActivity.class);
				intent.putExtra("listUrl", newsData.getString("listUrl"));
				intent.putExtra("id", newsData.getString("id"));
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.non);	
				break;
			// Menu share and toolbar share both use the first item image, or an empty string when
			// there is none.
			case R.id.ly_share: // 菜单里的分享
			case R.id.btn_share: // 分享
				ArrayList<String> list = newsData.getListImages();
				String image = "";
				if (list.size() > 0) {
					image = list.get(0);
				}
				super.share(newsData.getString("content"), newsData.getString("title"), newsUrl, image);
				break;
			case R.id.btn_send: // 发送评论
				String commentContent = commentInput.getText().toString().trim(); // 输入的评论
				// A blank comment is ignored.
				if(!StringUtils.isBlank(commentContent)){ // 评论不为空
					submitComment(commentContent);
				}			
				break;
			case R.id.ly_favorote: // 收藏
				toggleFavorite();
				break;
			case R.id.ly_size: // 字体大小
				// The chosen size is applied when this screen resumes.
				Intent textSizeIntent = new Intent(this, SettingTextSizeActivity.class);
				startActivity(textSizeIntent);
				break;
		}
	}
	
	
	/**
	 * 提交评论
	 * @param inputString 输入的评论
	 */
	private void submitComment(String inputString){
		try {
			// URL-encodes the comment; if encoding fails, the raw text is sent.
			inputString = URLEncoder.encode(inputString, "UTF-8"); // 进行UTF-8转换
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		commentRequest = new InvitationApi(this);
		HttpParamBuilder paramBuilder = new HttpParamBuilder();
    	paramBuilder.addParam("contentsMobileId", newsId, "=");
    	paramBuilder.addParam("content", inputString, "=");
        // The userId parameter is added only when logged in, so a guest's comment carries none.
        if(AppApplication.loggedIn){
        	paramBuilder.addParam("userId", UserInfoStore.getUserInfo(this).getString("userId"), "=");
        }
		DetailsCommentCallback detailsCommentCallback = new DetailsCommentCallback(this);
		commentRequest.saveInvitation(paramBuilder, detailsCommentCallback, true);
	}
	
	
	/**
	 * 用户收藏
	 */
	private void toggleFavorite(){
		favoriteRequest = new ContentApi(this);
		HttpParamBuilder paramBuilder = new HttpParamBuilder();
    	paramBuilder.addParam("contentId", newsId, "=");
    	// Toggles the state: "0" when the item is already collected, "1" otherwise.
    	paramBuilder.addParam("isCollect", NewsCollectStore.isNewsCollected(this, newsId, contentType) ? "0" : "1", "=");
		DetailsFavoriteCallback detailsCommentCallback = new DetailsFavoriteCallback(this);
		favoriteRequest.collect(paramBuilder, detailsCommentCallback, true);
	}
	
	
	/**
	 * 显示菜单弹出窗口
	 * @param anchorView 弹出窗口的锚点
	 */
	private void showPopupMenu(View anchorView){
		
		View view = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
		// Focusable popup; the background drawable is set so a touch outside can dismiss it.
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		LinearLayout shareButton = (LinearLayout) view.findViewById(R.id.ly_share);
		LinearLayout favoriteButton = (LinearLayout) view.findViewById(R.id.ly_favorote);
		LinearLayout sizeButton = (LinearLayout) view.findViewById(R.id.ly_size);
		favoriteIcon = (ImageView)view.findViewById(R.id.iv_favorote); // 收藏图标
		// Shows the checked icon when the item is already collected.
		if(NewsCollectStore.isNewsCollected(this, newsId, contentType)){
			favoriteIcon.setImageResource(R.drawable.popup_favorote_checked);
		}
		shareButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		sizeButton.setOnClickListener(this);
		popupWindow.showAsDropDown(anchorView);
	}
	
	
	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-out animation when leaving.
		overridePendingTransition(R.anim.non, R.anim.slide_out_right);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView with the activity and clears its cache, including disk files.
		webView.onPause();
		webView.clearCache(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// Applies the stored text size only for contentType "1"; TextSize.valueOf needs the stored
		// value to be an exact enum name.
		if(newsData.getString("contentType").equals("1")){
			// 设置字体大小
			webView.getSettings().setTextSize(WebSettings.TextSize.valueOf(AppSettings.getTextSize(this)));
		}
	}
}
