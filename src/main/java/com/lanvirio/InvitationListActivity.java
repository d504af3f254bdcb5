/*
 * Lists the comments of one news item, taken from the "id" extra, in pages of twenty with
 * pull-to-refresh and load-more, and lets a logged-in user post a new comment. It reuses the
 * follow-news layout but shows that layout's comment input row. pageState.pageNo is the page to
 * request next. onCreate raises it before the first loadComments call. onCommentsLoaded expects
 * commentItems to hold the fetched page; it creates or extends the adapter, then advances the
 * counter. Guests who press send get a message and are sent to the login screen instead.
 */
package com.lanvirio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirio.adapter.InvitationAdapter;
import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.api.InvitationApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.gesture.ResultCallback;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;
import com.lanvirio.view.PullToRefreshView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class InvitationListActivity extends BaseShareActivity implements
		View.OnClickListener {

	private TextView titleView;
	private RelativeLayout inputLayout;
	EditText commentInput;
	private ImageButton sendButton;
	PullToRefreshView refreshView;
	ListView listView;
	private String newsId = "";
	InvitationApi apiClient = null;

	PageInfo pageState = new PageInfo();
	int pageCount = 0;
	ArrayList<InvitationItem> commentItems = null;
	private InvitationAdapter commentAdapter = null;
	private ResultCallback itemCallback = new InvitationCallbackAdapter(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raised before the first request, so a counter starting at 0 fetches page 1 first, and
		// that page takes the adapter-creating branch.
		pageState.pageNo++;
		// readIntent must run before loadComments, because the request's contentsMobileId is
		// newsId.
		readIntent();
		loadComments();
		// The views are bound after the request is issued, but onCommentsLoaded relies on listView
		// and refreshView assigned in setupViews.
		setContentView(R.layout.activity_follow_news);
		setupViews();
	}

	private void readIntent() {
		newsId = getIntent().getStringExtra("id");

	}

	private void setupViews() {
		titleView = (TextView) findViewById(R.id.title);
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		listView = (ListView) findViewById(R.id.lv_follow);
		inputLayout = (RelativeLayout) findViewById(R.id.ly_input_comment);
		// Unlike the follow-news screen, which uses the same layout, this screen keeps the comment
		// input row visible.
		inputLayout.setVisibility(View.VISIBLE);
		commentInput = (EditText) findViewById(R.id.et_save_invitation);
		sendButton = (ImageButton) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		titleView.setText("评论");
		refreshView
				.setOnHeaderRefreshListener(new InvitationRefreshAdapter(
						this));
		refreshView
				.setOnFooterRefreshListener(new InvitationListLoadMoreListener(
						this));
		// Scroll-based loading is attached only when the load-more setting is on.
		if (AppSettings.isLoadMore(this)) {
			listView.setOnScrollListener(new InvitationListScrollListener(this));
		}
	}

	/**
	 * asks for twenty comments of page pageState.pageNo for this news item
	 */
	final void loadComments() {
		apiClient = new InvitationApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("contentsMobileId", newsId, "=");
		params.addParam("pageSize", "20", "=");
		params.addParam("pageNo", pageState.pageNo + "", "=");

		InvitationListDataCallback invitationListDataCallback = new com.lanvirio.InvitationListDataCallback(
				this);
		apiClient.fetchInvitationItems(params, invitationListDataCallback, true);
	}

	protected void onCommentsLoaded() {
		// the first page replaces the adapter, later pages are appended
		if (pageState.pageNo == 1) {
			commentAdapter = new InvitationAdapter(this, commentItems,
					itemCallback);
			listView.setAdapter(commentAdapter);
			refreshView.finishHeaderRefresh();
		} else {
			// Appending needs the commentAdapter created for page 1, so a later page must not be
			// handled before the first.
			commentAdapter.appendItems(commentItems);
			refreshView.finishFooterRefresh();
		}
		// For example, after page 1 is shown pageNo becomes 2, so the next loadComments asks for
		// page 2.
		pageState.pageNo++;
	}

	@Override
	public void doBack(View view) {
		// The header back button also plays a left-to-right transition after onBackPressed.
		onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send:
			hideSystemKeyBoard(view);
			// The login check comes first, so a guest gets a message and the login screen, and the
			// typed text stays in the box.
			if (!AppApplication.loggedIn) {
				Toast.makeText(InvitationListActivity.this, "请先登录后再评论",
						Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, LoginActivity.class));
				this.overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				break;
			}
			String comment = commentInput.getText().toString().trim();
			if (!StringUtils.isBlank(comment)) {
				submitComment(comment);
			}
			break;
		}
	}

	private void submitComment(String comment) {
		try {
			// Encoded as UTF-8 before sending; the catch only logs, leaving the text unencoded if
			// encoding fails.
			comment = URLEncoder.encode(comment, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		apiClient = new InvitationApi(this);
		HttpParamBuilder params = new HttpParamBuilder();
		params.addParam("contentsMobileId", newsId, "=");
		params.addParam("content", comment, "=");
		// userId is always added here, relying on the login check in onClick before this method is
		// reached.
		params.addParam("userId", UserInfoStore.getUserInfo(this).getString("userId"), "=");
		InvitationCommentCallback invitationCommentCallback = new com.lanvirio.InvitationCommentCallback(
				this);
		apiClient.saveInvitation(params, invitationCommentCallback, true);
	}

}
