/*
 * Drives the channel editor opened from the main screen's channel button. It checks how taps,
 * long-press drags and the back key move channels between the chosen grid and the other grid, and
 * how the main screen's tabs and pages follow. The helpers read a grid's cell labels in order and
 * simulate a person's taps and drags with real touch events. Each test starts the main screen
 * through StartTest, opens ChannelActivity with started, and compares grid text. The last two
 * tests change the server's channel list between two starts and check which stored list the new
 * channel lands in.
 */
package com.lanvirio;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.prefs.ChannelStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTest extends AppTestBase {

	/**
	 * Joins the label of each laid-out cell with no separator, so three cells give one string such
	 * as "要闻本地财经"; only cells the grid has built as children are read, not the adapter's full
	 * count.
	 */
	static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.append(((TextView) grid.getChildAt(i).findViewById(R.id.text_item)).getText());
		}
		return names.toString();
	}

	/** A tap on a cell; the channel flies across in its animation. */
	static void tap(GridView grid, int position) {
		// The position is passed as both position and id; the one-second idle lets the move
		// animation finish, so both grids hold their new children before the next read.
		grid.performItemClick(grid.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** A person's long press on one cell, then a drag onto another. */
	static void drag(GridView grid, int from, int to) {
		// Every touch lands 10 px inside a cell's left edge at the vertical centre of the source
		// cell, so the drag expects both cells to sit on the same row.
		View a = grid.getChildAt(from), b = grid.getChildAt(to);
		float y = a.getTop() + a.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 10, y, 0));
		// Idling a second after the down event lets the press count as a long press; a move sent
		// straight away would not start a drag.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, b.getLeft() + 10, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, b.getLeft() + 10, y, 0));
		// The second idle lets the drop settle before the grid's children are read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void tapsMoveChannelsDragReordersAndBackRebuildsTheTabs() {
		MainActivity main = StartTest.startMain();
		main.findViewById(R.id.btn_channel).performClick();
		ChannelActivity channels = started(main);
		assertEquals("要闻本地财经", names(channels.userGridView));
		assertEquals("", names(channels.otherGridView));

		// Dropping cell 2 onto cell 1 changes "要闻本地财经" into "要闻财经本地", so after the drag position 2
		// holds 本地.
		drag(channels.userGridView, 2, 1);
		assertEquals("要闻财经本地", names(channels.userGridView));
		tap(channels.userGridView, 0); // the first channel stays
		// This tap takes 本地 from position 2 to the other grid, leaving two chosen channels.
		tap(channels.userGridView, 2);
		assertEquals("要闻财经", names(channels.userGridView));
		assertEquals("本地", names(channels.otherGridView));

		channels.onBackPressed();
		// Result code 10 is what the editor sets after a change; backWithoutChangesLeavesTheTabs
		// checks that it is not set when nothing moved.
		assertEquals(10, shadowOf(channels).getResultCode());
		// Robolectric does not deliver an activity result by itself, so the editor's result is
		// handed to main by hand, and main rebuilds its two tabs and two pages.
		shadowOf(main).receiveResult(channels.getIntent(), 10, shadowOf(channels).getResultIntent());
		assertEquals("要闻财经", StartTest.text(main.channelContainer));
		assertEquals(2, main.viewPager.getAdapter().getCount());

		// both lists were saved; a tap brings the other channel back
		main.findViewById(R.id.btn_channel).performClick();
		ChannelActivity again = started(main);
		assertEquals("要闻财经", names(again.userGridView));
		assertEquals("本地", names(again.otherGridView));
		tap(again.otherGridView, 0);
		assertEquals("要闻财经本地", names(again.userGridView));
		assertEquals("", names(again.otherGridView));
		again.onBackPressed();
		// The data intent here is null, yet the tabs still show all three channels, so main
		// rebuilds them without needing extras in the result.
		shadowOf(main).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), null);
		assertEquals("要闻财经本地", StartTest.text(main.channelContainer));
	}

	@Test
	public void backWithoutChangesLeavesTheTabs() {
		MainActivity main = StartTest.startMain();
		main.findViewById(R.id.btn_channel).performClick();
		ChannelActivity channels = started(main);
		channels.onBackPressed();
		assertTrue(channels.isFinishing());
		// Finishing without a change must leave any result code but 10, so main keeps its tabs.
		assertNotEquals(10, shadowOf(channels).getResultCode());
	}

	@Test
	public void aLaterStartWhoseChannelAnswerComesBeforeTheFirstLayoutKeepsItsTabs() throws Exception {
		// The first start is shown fully so its chosen channels are stored before the server's
		// list changes.
		NewsTest.shown(StartTest.startMain()); // the channels are stored
		// Adds one unpinned channel to the server's list under key "34".
		serverData().getJSONObject("channels").getJSONArray("34")
				.put(new JSONObject("{id: 38, title: 体育, type: news, channelTop: 0, channelHot: 0}"));
		List<Runnable> requests = new ArrayList<>(); // the app's requests wait until sent
		// The AsyncTask executor is replaced by the list's add, so each request waits as a
		// Runnable until NewsTest.send runs it, and the test decides when the answer arrives.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		idle(); // the stored channels' pages are set
		NewsTest.send(requests);
		idle(); // the answer: the pages are set again
		// visible() is called only after both sets of pages, so the channel answer is handled
		// before the first layout, the case this test is named for.
		MainActivity main = start.visible().get();
		// Queued requests are sent on each pass of the wait, because loading a page issues further
		// requests; the list must show more than one child.
		waitUntil(() -> {
			NewsTest.send(requests);
			return NewsTest.list(main) != null && NewsTest.list(main).getChildCount() > 1;
		});
		// The tabs stay as stored, and the new channel goes to the stored other channels, as the
		// next line checks.
		assertEquals("要闻本地财经", StartTest.text(main.channelContainer));
		assertEquals("体育", ChannelStore.loadOtherChannels(main, "news").get(0).getString("title"));
	}

	@Test
	public void aLaterStartWhoseNewsChannelsAreAllNewAndNonePinnedKeepsThemAsOthers() throws Exception {
		NewsTest.shown(StartTest.startMain());
		// Replaces the whole list under "34" with one new unpinned channel, so none of the stored
		// chosen channels is on the server any more.
		serverData().getJSONObject("channels").put("34", new JSONArray("[{id: 38, title: 体育, type: news, channelTop: 0, channelHot: 0}]"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The new channel is only known once the background answer is stored, so the test waits
		// for the other list to fill.
		waitUntil(() -> !ChannelStore.loadOtherChannels(main, "news").isEmpty());
		assertEquals("体育", ChannelStore.loadOtherChannels(main, "news").get(0).getString("title"));
	}
}
