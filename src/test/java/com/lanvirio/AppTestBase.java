package com.lanvirio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cms.CmsServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the CMS replacement: starts activities as Android
 * would, and waits for the app's background requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		// The app's folder names stay in static fields for the whole run, while the test host gives
		// each test its own storage: all are named in the same test, as on a device they are one.
		assertEquals(Welcome.DATA_DIR, UserCenterActivity.PHOTO_DIR);
		assertEquals(Welcome.DATA_DIR, ContributeActivity.PHOTO_DIR);
		CmsServer.start();
		CmsServer.reset();
	}

	/** The CMS replacement's data, for a test that changes what the server holds. */
	protected static JSONObject serverData() throws Exception {
		Field db = CmsServer.class.getDeclaredField("db");
		db.setAccessible(true);
		return (JSONObject) db.get(null);
	}

	/** Runs the main looper until the condition holds (background requests post their results there). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity that {@code from} asked Android to start, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(from.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			fail("no activity started");
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The text of every shown TextView under the view, one per line. */
	protected static String visibleText(View view) {
		StringBuilder text = new StringBuilder();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				text.append(visibleText(group.getChildAt(i)));
			}
		}
		return text.toString();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
