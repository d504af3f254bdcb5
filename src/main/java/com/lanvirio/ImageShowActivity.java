/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, along with the news
 * text, a comment count, a comment box and a popup with a favourite toggle. onCreate binds the
 * views, then copies the intent extras into fields and view texts, then builds the pager adapter;
 * each step depends on the one before it. Clicks from the header button, popup, send button,
 * comment count and text all go through one onClick switch. Comment and favourite requests use new
 * API clients with callbacks from separate classes, and the image loader's memory cache is cleared
 * when the activity is destroyed.
 */
package com.lanvirio;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvirio.adapter.ImagePagerAdapter;
import com.lanvirio.android.R;
import com.lanvirio.api.ContentApi;
import com.lanvirio.api.InvitationApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.NewsCollectStore;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.StringUtils;
import com.lanvirio.view.imageshow.ImageShowViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageShowActivity extends BaseShareActivity implements
		View.OnClickListener {
	/**
	 * Filled from the "infos" string-array extra; readIntent calls size() on it directly, so the
	 * launching intent must supply it.
	 */
	ArrayList<String> imageUrls;
	private ImagePagerAdapter imageAdapter;
	private ImageShowViewPager imagePager;

	TextView pageNumberView;
	private TextView titleView;
	private ImageButton showPopupButton;
	private PopupWindow popupWindow;

	EditText commentInput;
	private ImageButton sendButton;
	ImageView favoriteIcon;
	TextView detailView;
	TextView invitationView;
	ContentApi favoriteApi = null;
	InvitationApi commentApi = null;
	/**
	 * newsId keys the comment and favourite requests, newsItem is a JSON string parsed into
	 * newsInfo, and newsType is combined with newsId in the stored-favourite lookup.
	 */
	String newsId = "";
	String newsItem = "";
	String newsType = "";

	NewsItem newsInfo = new NewsItem();

	/**
	 * 3 marks the collapsed detail text; any other value is treated as expanded by the tv_detail
	 * branch of onClick.
	 */
	int maxLines = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_imageshow);
		// setupViews must run first, because readIntent writes to pageNumberView,
		// detailView and invitationView
		setupViews();
		readIntent();
		// runs after readIntent, which fills imageUrls from the intent
		setupImagePager();
	}

	private void readIntent() {
		imageUrls = getIntent().getStringArrayListExtra(
				"infos");
		newsId = getIntent().getStringExtra("id");
		newsItem = getIntent().getStringExtra("newsItem");
		newsType = getIntent().getStringExtra("type");
		// The counter starts on the first image, for example "1/5" for five URLs.
		pageNumberView.setText("1" + "/" + imageUrls.size());
		newsInfo.parseJsonString(newsItem);
		detailView.setText(newsInfo.getString("content"));
		detailView.setOnClickListener(this);
		// The count label is set only when invitationCount is positive, so zero leaves the
		// layout's own text in place.
		if (newsInfo.getInt("invitationCount") > 0) {
			invitationView.setText(newsInfo.getString("invitationCount") + "条评论");
		}
		// Reports an analytics event carrying the raw news JSON and the toString form of the URL
		// list.
		Map<String, String> value = new HashMap<String, String>();
		value.put("String", newsItem);
		value.put("imgsUrl", imageUrls.toString());
		MobclickAgent.onEvent(this, "picNewsInfo", value);

	}

	private void setupViews() {
		detailView = (TextView) findViewById(R.id.tv_detail);
		imagePager = (ImageShowViewPager) findViewById(R.id.image_pager);
		pageNumberView = (TextView) findViewById(R.id.page_number);
		imagePager.setOnPageChangeListener(new ImageShowPageListener(this));
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("");
		showPopupButton = (ImageButton) findViewById(R.id.btn_show_popup);
		showPopupButton.setVisibility(View.VISIBLE);
		showPopupButton.setOnClickListener(this);

		commentInput = (EditText) findViewById(R.id.et_save_invitation);
		sendButton = (ImageButton) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		invitationView = (TextView) findViewById(R.id.tv_invitation);
		invitationView.setVisibility(View.VISIBLE);
		invitationView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ly_share:
			// The first top URL is used as the share image, so getTopUrls() must not be empty when
			// share is tapped.
			super.share(newsInfo.getString("content"), newsInfo.getString("title"),
					newsInfo.getString("listUrl"), newsInfo.getTopUrls().get(0));
			popupWindow.dismiss();
			break;
		case R.id.ly_favorote:
			this.toggleFavorite();
			break;
		// The header button toggles the popup: a showing popup is closed, otherwise a new one is
		// built and shown.
		case R.id.btn_show_popup:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				break;
			}
			showPopupWindow(view);
			break;
		case R.id.btn_send:
			// The keyboard is hidden on every send tap, but input that is blank after trimming
			// sends no request.
			hideSystemKeyBoard(view);
			String comment = commentInput.getText().toString().trim();
			if (!StringUtils.isBlank(comment)) {
				submitComment(comment);
			}
			break;
		case R.id.tv_invitation:
			intent = new Intent(this, InvitationListActivity.class);
			intent.putExtra("listUrl", newsInfo.getString("listUrl"));
			intent.putExtra("id", newsInfo.getString("id"));
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.non);
			break;
		case R.id.tv_detail:
			// Tapping the text switches between a 3-line clamp and up to 20 lines, and sets the
			// text again after each limit change.
			if (maxLines == 3) {
				detailView.setMaxLines(20);
				detailView.setText(newsInfo.getString("content"));
				maxLines = 10;
			} else {
				detailView.setMaxLines(3);
				detailView.setText(newsInfo.getString("content"));
				maxLines = 3;
			}
			break;
		}
	}

	private void submitComment(String comment) {
		try {
			// The comment is URL-encoded as UTF-8 before it becomes a parameter; the catch only
			// logs, leaving the text unencoded if encoding fails.
			comment = URLEncoder.encode(comment, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		commentApi = new InvitationApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("contentsMobileId", newsId, "=");
		params.addParam("content", comment, "=");
		// Unlike InvitationListActivity, this screen also sends comments from guests; userId is
		// added only when logged in.
		if (AppApplication.loggedIn) {
			params.addParam("userId", UserInfoStore.getUserInfo(this).getString("userId"), "=");
		}
		ImageShowCommentCallback imageShowCommentCallback = new com.lanvirio.ImageShowCommentCallback(
				this);
		commentApi.saveInvitation(params, imageShowCommentCallback, true);
	}

	private void toggleFavorite() {
		favoriteApi = new ContentApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("contentId", newsId, "=");
		// request the opposite of the current favorite state
		params.addParam("isCollect",
				NewsCollectStore.isNewsCollected(this, newsId, newsType) ? "0"
						: "1", "=");
		FavoriteClickListener favoriteCallback = new com.lanvirio.FavoriteClickListener(
				this);
		favoriteApi.collect(params, favoriteCallback, true);
	}

	private void showPopupWindow(View v) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_window, null);
		// A focusable popup sized to its content; the touchable and outside-touchable flags,
		// together with a background drawable, let a touch outside the popup dismiss it.
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		LinearLayout shareLayout = (LinearLayout) contentView
				.findViewById(R.id.ly_share);
		LinearLayout favoriteLayout = (LinearLayout) contentView
				.findViewById(R.id.ly_favorote);
		LinearLayout sizeLayout = (LinearLayout) contentView
				.findViewById(R.id.ly_size);
		favoriteIcon = (ImageView) contentView.findViewById(R.id.iv_favorote);

		// The favourite icon changes to its checked image only when the item is stored as
		// collected; otherwise the layout's default image shows.
		if (NewsCollectStore.isNewsCollected(this, newsId, newsType) == true) {
			favoriteIcon.setImageResource(R.drawable.popup_favorote_checked);
		}
		shareLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		sizeLayout.setOnClickListener(this);
		// The size and share entries are hidden, so only the favourite entry is visible in the
		// popup.
		sizeLayout.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		popupWindow.showAsDropDown(v);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back plays the slide-out-right exit, the reverse of the slide-in used when this screen
		// opens the comment list.
		overridePendingTransition(R.anim.non, R.anim.slide_out_right);
	}

	private void setupImagePager() {
		// An empty URL list leaves the pager without an adapter.
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		imageAdapter = new ImagePagerAdapter(this.getApplicationContext(),
				imageUrls);
		imagePager.setAdapter(imageAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image loader's in-memory cache when the gallery closes.
		ImageLoaderHolder.getImageLoader(this).clearMemoryCache();
	}

}
