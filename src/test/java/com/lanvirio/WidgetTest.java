/*
 * Drives the app's pull-to-refresh and guide-page widgets with synthetic touch sequences in
 * Robolectric activities. pull() builds each gesture: a down event, ten moves and an up event. The
 * tests then poll with waitUntil for the effect each listener leaves: a new list adapter, a toast,
 * a stored refresh time, or the guide's scroll position. The main-screen part reuses
 * StartTest.startMain, and the guide part reuses StartTest.swipeLeft.
 */
package com.lanvirio;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lanvirio.android.R;
import com.lanvirio.prefs.PreferenceHelper;
import com.lanvirio.view.MyScrollLayout;
import com.lanvirio.view.PullToRefreshView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The app's own widgets as its screens use them, driven by a person's gestures. */
public class WidgetTest extends AppTestBase {

	/** A finger pulling the view down (positive) or, at the end of its list, up (negative), then letting go. */
	static void pull(PullToRefreshView view, ListView list, int distance) {
		// An upward pull is meant for the end of the list, so the last row is selected and the
		// looper is idled before any touch is sent.
		if (distance < 0) {
			list.setSelection(list.getCount() - 1);
			idle();
		}
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The ten moves step evenly to the full distance; with 600, y grows by 60 per move up to y
		// + 600, and the finger lifts there at 120 ms.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + distance * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + distance, 0));
	}

	@Test
	public void pullsReachEveryListenerNameTheScreensImplement() {
		// OnRefreshListener.onRefresh and OnFooterRefreshListener.onFooterRefresh
		FollowNewsActivity hot = Robolectric.buildActivity(FollowNewsActivity.class).setup().get();
		waitUntil(() -> hot.listView.getCount() > 0);
		// The first adapter is kept so that the pull-down is judged by the list getting a
		// different adapter object, not by its row count.
		Object firstLoad = hot.listView.getAdapter();
		pull(hot.refreshView, hot.listView, 600);
		waitUntil(() -> hot.listView.getAdapter() != firstLoad);
		pull(hot.refreshView, hot.listView, -600);
		waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

		// OnFooterRefreshListener.onLoadMore
		ShadowToast.reset();
		InvitationListActivity comments = Robolectric.buildActivity(InvitationListActivity.class,
				new Intent().putExtra("id", "1001")).setup().get();
		waitUntil(() -> comments.listView.getCount() == 3);
		pull(comments.refreshView, comments.listView, -600);
		waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

		// OnHeaderRefreshListener.onHeaderRefresh(view, flag): the refresh time is kept under the list's key
		MainActivity main = StartTest.startMain();
		ListView news = (ListView) main.viewPager.findViewById(R.id.list_news);
		waitUntil(() -> news.getCount() > 0);
		PullToRefreshView refresh = (PullToRefreshView) main.viewPager.findViewById(R.id.pull_refresh_list);
		String key = "http://news.example/portal/front/contentMobileApi/loadContentList.do?mobileChannelId=35&pageSize=10&pageNo=1";
		// The stored time is zeroed first, so the wait below passes only when the pull writes a
		// new, positive time under this list's key.
		PreferenceHelper.putValue(main, key, 0L);
		pull(refresh, news, 600);
		waitUntil(() -> (Long) PreferenceHelper.getValue(main, key, 0L) > 0);
	}

	@Test
	public void guidePageChangeReachesTheGuideOnce() {
		SwitchViewActivity guide = Robolectric.buildActivity(SwitchViewActivity.class).setup().get();
		MyScrollLayout pages = (MyScrollLayout) guide.findViewById(R.id.ScrollLayout);
		StartTest.swipeLeft(pages);
		// One swipe must move exactly one page width. After the second swipe, an extra second of
		// looper time lets the scroll settle at two widths, and the guide must still be running.
		assertEquals(pages.getWidth(), pages.getScrollX());
		StartTest.swipeLeft(pages);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(2 * pages.getWidth(), pages.getScrollX());
		assertFalse(guide.isFinishing());
	}
}
