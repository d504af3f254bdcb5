/*
 * Robolectric tests of the main screen's news lists and of the article, gallery and push-opened
 * screens reached from them. They cover paging with pull-to-refresh and load-more, caching,
 * picture loading, row taps, comments, favourites, sharing and text size. Helpers find the list of
 * the channel page the view pager currently shows, wait for it to have rows, and send synthetic
 * touch sequences to the list's pull-to-refresh parent. Most tests start with
 * StartTest.startMain() and shown, then act on rows by adapter position, where position 0 is the
 * carousel header on the first channel. One test holds the app's async tasks in a list and runs
 * them in a chosen order to reproduce a race.
 */
package com.lanvirio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvirio.adapter.ArticleAdapter;
import com.lanvirio.adapter.FragmentListPagerAdapter;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.NewsCollectStore;
import com.lanvirio.view.imageshow.ImageShowViewPager;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {

	/** The list of the channel page MainActivity shows, or null before its fragment has a view. */
	static ListView list(MainActivity main) {
		// Asks the pager adapter for the fragment at the current item. Its view is null until the
		// fragment is created, so callers must allow for null.
		Fragment f = ((FragmentListPagerAdapter) main.viewPager.getAdapter()).getItem(main.viewPager.getCurrentItem());
		return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.list_news);
	}

	/** Waits until the section's channels are in and the current page shows rows. */
	static ListView shown(MainActivity main) {
		// Needs the channel list, a created page view, and more than one laid-out child.
		waitUntil(() -> main.channelRequest.getChannelList() != null && list(main) != null && list(main).getChildCount() > 1);
		return list(main);
	}

	/** A finger dragging down (dy > 0) or up across a pull-to-refresh view. */
	static void pull(View v, float dy) {
		// All events share one down time. Ten moves spaced 10 ms apart make a steady drag, and the
		// up comes 20 ms after the last move. Example: dy 600 moves 60 px per step from the
		// centre.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
		idle();
	}

	/** Scrolls to the end of the list, then pulls up for more. */
	static void pullUp(ListView l) {
		// Toasts are cleared so a later check sees only the toast this pull causes.
		ShadowToast.reset();
		l.setSelection(l.getCount() - 1);
		idle();
		// The pull goes to the list's parent, the pull-to-refresh view, and -600 drags upward.
		pull((View) l.getParent(), -600);
	}

	/**
	 * Counts, depth first, the ImageViews holding a BitmapDrawable in v and all its descendants. A
	 * result of 0 means no picture was loaded.
	 */
	static int bitmaps(View v) {
		int n = v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			n += bitmaps(((ViewGroup) v).getChildAt(i));
		return n;
	}

	static void toast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** What a tap on the list row asks Android to start. */
	static Intent tapRow(MainActivity main, int position) {
		list(main).performItemClick(null, position, position);
		// The intent is returned rather than an activity, so callers can inspect it or build the
		// activity themselves.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void newsListShowsTheCarouselAndLoadsPageByPageUpToTheLast() throws Exception {
		// With load-more on, a fling that comes to rest at the end of the list loads the next
		// page.
		AppSettings.setLoadMore(RuntimeEnvironment.getApplication(), true);
		ListView l = shown(StartTest.startMain());
		assertEquals(1, l.getHeaderViewsCount());
		assertTrue(visibleText(l.getChildAt(0)).contains("地铁三号线今日开通运营"));
		ViewPager carousel = l.getChildAt(0).findViewById(R.id.view_pager);
		RadioGroup dots = l.getChildAt(0).findViewById(R.id.rg_top_pic);
		for (int slide = 0; slide < 2; slide++) { // the dot marks the slide shown, also after the carousel moves on
			// The carousel's item index can run past the dot count, so it is compared modulo the
			// dots. Four idle seconds move the carousel on by one slide.
			assertEquals(slide, carousel.getCurrentItem() % dots.getChildCount());
			assertTrue(((RadioButton) dots.getChildAt(slide)).isChecked());
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		}
		// The count is 11 for one header and ten articles, 21 after the second page, and 25 after
		// a last page of four, after which a pull says no more.
		assertEquals(11, l.getCount());
		l.setSelection(8);
		idle();
		l.fling(3000); // auto load-more: comes to rest at the end of the list
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		waitUntil(() -> l.getCount() == 21);
		pullUp(l);
		waitUntil(() -> l.getCount() == 25);
		pullUp(l);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		assertEquals(25, l.getCount());
		for (int s = 1; s < 25; s += 2) { // however rows are recycled, each shows no other article
			l.setSelection(s);
			idle();
			for (int i = 0, p = l.getFirstVisiblePosition(); i < l.getChildCount(); i++, p++)
				for (int k = 1; k < 25 && p > 0; k++)
					assertFalse(k != p && visibleText(l.getChildAt(i)).contains(((NewsItem) l.getItemAtPosition(k)).getString("title")));
		}
		// nor another article's pictures: a row of three, reused for news with two, shows two
		ArrayList<NewsItem> news = new ArrayList<NewsItem>();
		for (String pictures : new String[] { "/1.jpg,/2.jpg,/3.jpg", "/1.jpg,/2.jpg" }) {
			news.add(new NewsItem());
			news.get(news.size() - 1).parseJsonString(new JSONObject().put("type", "news").put("listImage", pictures).toString());
		}
		// Building an adapter directly lets the test pass the first row back as the convertView
		// for the second item.
		ArticleAdapter rows = new ArticleAdapter((Activity) l.getContext(), news);
		View row = rows.getView(0, null, l);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_image_2).getVisibility());
		// Reused for two pictures, the row must hide its third image view again.
		assertEquals(View.GONE, rows.getView(1, row, l).findViewById(R.id.item_image_2).getVisibility());
	}

	/**
	 * Runs queued requests in arrival order. Requests queued while one runs are run too, until the
	 * list is empty.
	 */
	static void send(List<Runnable> requests) {
		while (!requests.isEmpty())
			requests.remove(0).run();
	}

	@Test
	public void recentNewsWhileTheListsRefreshKeepsTheNewListWorking() {
		SharedPreferences prefs = shown(StartTest.startMain()).getContext().getSharedPreferences("lanvirio", 0);
		for (String key : prefs.getAll().keySet()) // later, the lists are due for a refresh
			if (key.startsWith("http://")) prefs.edit().remove(key).commit();
		List<Runnable> requests = new ArrayList<>(); // the app's requests wait until sent
		// From here async tasks go into requests instead of running, so the test decides when each
		// answer arrives.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		MainActivity main = StartTest.startMain(); // shows the cached lists and refreshes them
		send(requests);
		idle(); // the slides came: the contents are asked for
		// Switching section in the middle of the refresh is the race: the answers sent next were
		// asked for by the old pages.
		main.slidingMenu.findViewById(R.id.recentnews_btn).performClick();
		send(requests); // the contents come while the pages are replaced by the cached ones
		idle();
		ListView l = list(main);
		l.setSelection(l.getCount() - 1);
		idle();
		// The last row must show its own title, which shows the late answers left the adapter and
		// the list in step.
		assertTrue(visibleText(l).contains(((NewsItem) l.getItemAtPosition(l.getCount() - 1)).getString("title")));
	}

	@Test
	public void aChannelOfOnePageSaysNoMoreAtOnceAlsoOnAutoLoadMore() {
		MainActivity main = StartTest.startMain();
		shown(main);
		// Opens the second channel tab, whose list has a single page.
		main.channelContainer.getChildAt(1).performClick();
		ListView local = shown(main);
		assertTrue(visibleText(local).contains("本地：老街夜市重新开张"));
		pullUp(local);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

		AppSettings.setLoadMore(main, true);
		main.slidingMenu.findViewById(R.id.photo_btn).performClick();
		ListView pics = shown(main);
		// The photo section has no carousel header.
		assertEquals(0, pics.getHeaderViewsCount());
		assertTrue(visibleText(pics).contains("美图：晨雾中的古桥"));
		TextView header = ((View) pics.getParent()).findViewById(R.id.refresh_header_text);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the page refreshes itself 2 s after it shows
		// The header returning to its pull-down text marks the refresh as over, so the fling below
		// starts from a settled list.
		waitUntil(() -> header.getText().toString().equals(main.getString(R.string.refresh_pull_down)));
		ShadowToast.reset();
		pics.setSelection(2);
		idle();
		pics.fling(3000); // comes to rest at the end of the list
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCachedListShowsFirstAndAPullRefreshesIt() throws Exception {
		shown(StartTest.startMain());
		// meanwhile another reader comments on 1001
		new URL("http://news.example/portal/front/myInvitationMobileApi/saveInvitation.do?contentsMobileId=1001&content=x").openStream().close();
		MainActivity main = StartTest.startMain();
		// The new start shows the cached count of 3, and only the pull brings the server's 4.
		assertEquals(3, ((NewsItem) list(main).getAdapter().getItem(1)).getInt("invitationCount"));
		pull((View) shown(main).getParent(), 600);
		waitUntil(() -> visibleText(list(main).getChildAt(1)).contains("评论4"));
	}

	@Test
	public void picturesLoadOnlyWhenTheSettingAllows() {
		AppSettings.setLoadPicInWifi(RuntimeEnvironment.getApplication(), false);
		MainActivity main = StartTest.startMain();
		ListView l = shown(main);
		TextView header = ((View) l.getParent()).findViewById(R.id.refresh_header_text);
		pull((View) l.getParent(), 600);
		// The header returning to its pull-down text marks the refresh as done before bitmaps are
		// counted.
		waitUntil(() -> header.getText().toString().equals(main.getString(R.string.refresh_pull_down)));
		assertEquals(0, bitmaps(list(main)));
		AppSettings.setLoadPicInWifi(main, true);
		pull((View) list(main).getParent(), 600);
		// More than two bitmaps shows the list loaded pictures once the setting allowed it.
		waitUntil(() -> bitmaps(list(main)) > 2);
	}

	@Test
	public void rowsAndTheCarouselOpenTheArticleTheGalleryOrTheComments() {
		MainActivity main = StartTest.startMain();
		ListView l = shown(main);
		// Position 1 is the first article after the carousel header.
		Intent news = tapRow(main, 1);
		assertEquals(DetailsActivity.class.getName(), news.getComponent().getClassName());
		assertTrue(news.getStringExtra("newsItem").contains("\"id\":1001"));
		// The row at position 3 opens its content page with the comment input hidden.
		DetailsActivity poster = Robolectric.buildActivity(DetailsActivity.class, tapRow(main, 3)).setup().get();
		assertEquals("http://news.example/html/content/1003.html", shadowOf((WebView) poster.findViewById(R.id.wb_details)).getLastLoadedUrl());
		assertFalse(poster.findViewById(R.id.ly_input_comment).isShown());
		Intent pic = tapRow(main, 4);
		assertEquals(ImageShowActivity.class.getName(), pic.getComponent().getClassName());
		// The picture row passes its three pictures under "infos".
		assertEquals(3, pic.getStringArrayListExtra("infos").size());
		l.getChildAt(1).findViewById(R.id.comment_count).performClick();
		Intent comments = shadowOf(main).getNextStartedActivity();
		assertEquals(InvitationListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("1001", comments.getStringExtra("id"));
		ViewGroup carousel = l.getChildAt(0).findViewById(R.id.view_pager);
		// Only slides whose news type is "pic" are tapped, and the intent they start carries 1004.
		for (int i = 0; i < carousel.getChildCount(); i++) {
			View slide = carousel.getChildAt(i).findViewById(R.id.iv_pic);
			if ("pic".equals(((NewsItem) slide.getTag(R.id.tag_entity_news)).getString("type")))
				slide.performClick();
		}
		assertEquals("1004", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

		main.slidingMenu.findViewById(R.id.video_btn).performClick();
		shown(main);
		// The video section has no header, so its first row is position 0.
		Intent video = tapRow(main, 0);
		assertEquals(DetailsActivity.class.getName(), video.getComponent().getClassName());
		assertTrue(video.getStringExtra("newsItem").contains("\"type\":\"video\""));
	}

	@Test
	public void theArticleShowsItsPageAndTakesAComment() {
		MainActivity main = StartTest.startMain();
		shown(main);
		DetailsActivity article = Robolectric.buildActivity(DetailsActivity.class, tapRow(main, 1)).setup().get();
		assertEquals("http://news.example/html/content/1001.html",
				shadowOf((WebView) article.findViewById(R.id.wb_details)).getLastLoadedUrl());
		TextView count = article.findViewById(R.id.tv_invitation);
		// Each sent comment raises the count by one: 3, then 4, then 5.
		assertEquals("3条评论", count.getText().toString());
		((EditText) article.findViewById(R.id.et_save_invitation)).setText("好消息");
		article.findViewById(R.id.btn_send).performClick();
		toast("评论成功");
		assertEquals("4条评论", count.getText().toString());
		((EditText) article.findViewById(R.id.et_save_invitation)).setText("再说一句");
		article.findViewById(R.id.btn_send).performClick();
		// The second send is awaited by its count rather than by its toast, since the toast text
		// would be the same as before.
		waitUntil(() -> "5条评论".equals(count.getText().toString()));
		count.performClick();
		Activity comments = started(article);
		// The comment list fills asynchronously.
		waitUntil(() -> visibleText(comments.findViewById(R.id.lv_follow)).contains("好消息"));
	}

	@Test
	public void theArticleIsFavouredSharedResizedAndItsPageOpensAFile() {
		MainActivity main = StartTest.startMain();
		shown(main);
		ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, tapRow(main, 1)).setup();
		DetailsActivity article = controller.get();
		article.findViewById(R.id.btn_show_popup).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.ly_favorote).performClick();
		toast("收藏成功");
		// The favourite icon switches to its checked drawable.
		assertEquals(R.drawable.popup_favorote_checked, shadowOf(((ImageView) popup.findViewById(R.id.iv_favorote)).getDrawable()).getCreatedFromResId());
		// Favourites are stored per kind, here "news".
		assertEquals("1001", NewsCollectStore.getNewsList(article, "news").get(0).getString("id"));
		popup.findViewById(R.id.ly_favorote).performClick();
		toast("已取消收藏");
		assertEquals(0, NewsCollectStore.getNewsList(article, "news").size());

		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		for (View button : new View[] { popup.findViewById(R.id.ly_share), article.findViewById(R.id.btn_share) }) { // the menu's and the bar's
			share.openShare(null, false);
			button.performClick();
			assertSame(article, share.getShareBoardActivity());
		}
		assertEquals("地铁三号线今日开通运营", share.getShareContents().get(0).getTitle());
		assertEquals("http://news.example/html/content/1001.html", share.getShareContents().get(0).getTargetUrl());

		popup.findViewById(R.id.ly_size).performClick();
		// The size screen picks big, and the pause and resume that follow make the article apply
		// the setting.
		started(article).findViewById(R.id.text_big).performClick();
		controller.pause().resume();
		WebView page = article.findViewById(R.id.wb_details);
		assertTrue(shadowOf(page).wasOnPauseCalled() && shadowOf(page).wasOnResumeCalled()); // the page runs again
		assertEquals(WebSettings.TextSize.LARGER, page.getSettings().getTextSize());

		// Maps pdf to its MIME type so the app can give the view intent a type.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
		((DetailsJsBridge) shadowOf(page).getJavascriptInterface("honghe")).a("/upload/files/guide.pdf");
		toast("进入js方法");
		Intent file = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, file.getAction());
		// The relative path is resolved against the server's host.
		assertEquals(Uri.parse("http://news.example/upload/files/guide.pdf"), file.getData());
		assertEquals("application/pdf", file.getType());
	}

	@Test
	public void theGalleryShowsEveryPictureWithItsCaptionAndTakesCommentAndFavourite() {
		MainActivity main = StartTest.startMain();
		shown(main);
		// Row 4 is the picture news.
		list(main).performItemClick(null, 4, 4);
		Activity gallery = started(main);
		TextView number = gallery.findViewById(R.id.page_number);
		TextView caption = gallery.findViewById(R.id.tv_detail);
		ImageShowViewPager pager = gallery.findViewById(R.id.image_pager);
		// The first picture shows 1/3 before any page change.
		assertEquals("1/3", number.getText().toString());
		assertEquals(3, pager.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			pager.setCurrentItem(i);
			idle();
			// Each page's picture loads asynchronously. The number and caption are checked only
			// for the later pages.
			waitUntil(() -> pager.currentImage.getDrawable() instanceof BitmapDrawable);
			if (i > 0) {
				assertEquals((i + 1) + "/3", number.getText().toString());
				assertEquals("第" + (i + 1) + "张图片说明", caption.getText().toString());
			}
		}
		((EditText) gallery.findViewById(R.id.et_save_invitation)).setText("好看");
		gallery.findViewById(R.id.btn_send).performClick();
		toast("评论成功");
		// The gallery's count starts at zero, so the first comment gives one.
		assertEquals("1条评论", ((TextView) gallery.findViewById(R.id.tv_invitation)).getText().toString());
		((EditText) gallery.findViewById(R.id.et_save_invitation)).setText("真美");
		gallery.findViewById(R.id.btn_send).performClick();
		waitUntil(() -> "2条评论".equals(((TextView) gallery.findViewById(R.id.tv_invitation)).getText().toString()));
		gallery.findViewById(R.id.btn_show_popup).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ly_favorote).performClick();
		toast("收藏成功");
		// The gallery's favourite is stored under "pic" with id 1004.
		assertEquals("1004", NewsCollectStore.getNewsList(gallery, "pic").get(0).getString("id"));
	}

	@Test
	public void aTappedPushMessageOpensTheArticleItCarries() {
		MainActivity main = StartTest.startMain();
		com.umeng.message.entity.UMessage message = new com.umeng.message.entity.UMessage();
		// The newsBean extra carries the article as JSON, and its listUrl gives the page to load.
		message.extra.put("newsBean", "{\"id\":1005,\"type\":\"video\",\"listUrl\":\"/html/content/1005.html\",\"contentType\":\"1\"}");
		assertTrue(PushAgent.getInstance(main).deliver(main, message));
		Activity article = started(main);
		// The relative listUrl is loaded under the server's host.
		assertEquals("http://news.example/html/content/1005.html",
				shadowOf((WebView) article.findViewById(R.id.wb_details)).getLastLoadedUrl());
	}
}
