/*
 * Drives the app's start-up inside Robolectric. afterSplash builds the Welcome activity and runs
 * its looper until Welcome is finishing, then returns the activity from started() as the next
 * screen. The first-run test swipes through every guide page with swipeLeft until the main screen
 * comes up. startMain clears the first-run flag first, so the same path is expected to end on
 * MainActivity. Both helpers are static so that WidgetTest can reuse them.
 */
package com.lanvirio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvirio.android.R;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.prefs.ChannelStore;
import com.lanvirio.view.MyScrollLayout;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

	/** The splash's fade ends and Welcome starts the next screen. */
	static Activity afterSplash() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// Three seconds of looper time run at once, and Welcome must be finishing by the end of
		// them; the callers cast what started() returns to the screen they expect next.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(welcome.isFinishing());
		return started(welcome);
	}

	/** A person's quick swipe to the left across the guide. */
	static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		// Touches run along the vertical middle from 90% to 10% of the width within 30 ms, so the
		// gesture is both long and fast; for example, a width of 1080 gives x values of 972, 648,
		// 324 and 108.
		int w = view.getWidth(), y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w * 0.6f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.3f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		// the screen's frames, which draw the sliding page
		Canvas screen = new Canvas(Bitmap.createBitmap(w, view.getHeight(), Bitmap.Config.ARGB_8888));
		// Sixty steps of 16 ms give about 0.96 s of looper time, with a frame drawn after each
		// step; WidgetTest relies on the page having settled at the end of this.
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			view.getRootView().draw(screen);
		}
	}

	static MainActivity startMain() {
		// a device's external storage has Android/data (the app keeps its path from the first start)
		new File(Welcome.DATA_DIR).getParentFile().mkdirs();
		// The flag is cleared before Welcome is built, so afterSplash is expected to end on
		// MainActivity and the cast below holds.
		AppSettings.setFirstRun(RuntimeEnvironment.getApplication(), false);
		MainActivity main = (MainActivity) afterSplash();
		// The main screen is returned only once its channel tabs have been filled.
		waitUntil(() -> main.channelContainer.getChildCount() > 0);
		return main;
	}

	@Test
	public void firstRunGoesThroughTheGuideToMain() {
		Activity guide = afterSplash();
		assertTrue(guide instanceof SwitchViewActivity);
		MyScrollLayout pages = (MyScrollLayout) guide.findViewById(R.id.ScrollLayout);
		// One swipe per page means the last swipe goes past the final page; the test then expects
		// the guide to finish and start the main screen.
		for (int i = 0; i < pages.getChildCount(); i++) {
			swipeLeft(pages);
		}
		MainActivity main = started(guide);
		assertTrue(guide.isFinishing());
		assertFalse(AppSettings.isFirstRun(main));
		// The first run must end with exactly three channel tabs and one pager page for each tab.
		waitUntil(() -> main.channelContainer.getChildCount() == 3);
		assertEquals("要闻本地财经", text(main.channelContainer));
		assertEquals(3, main.viewPager.getAdapter().getCount());
	}

	@Test
	public void laterRunGoesStraightToMainAndItsMenuOpensScreens() {
		MainActivity main = startMain();
		assertEquals("要闻本地财经", text(main.channelContainer));
		// Welcome stored all three sections' channels and fetched the new splash picture
		assertEquals(2, ChannelStore.loadUserChannels(main, "pic").size());
		assertEquals(2, ChannelStore.loadUserChannels(main, "video").size());
		waitUntil(() -> "start_20240501.png".equals(AppSettings.getStartPicUrl(main)));
		assertTrue(new File(Welcome.DATA_DIR + "start_20240501.png").length() > 0);
		main.slidingMenu.findViewById(R.id.settingbtn).performClick();
		assertTrue(started(main) instanceof SettingsActivity);
	}

	/**
	 * Newlines are removed from the visible text, so the assertions compare the tab labels as one
	 * run of characters.
	 */
	static String text(LinearLayout tabs) {
		return visibleText(tabs).replace("\n", "");
	}
}
