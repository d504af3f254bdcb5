package com.lanvirio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the app as Android would, with
 * Robolectric as its host and the CMS replacement running, and follows it to the home screen.
 * Each screen it reaches is printed and saved as target/screens/N-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	int shown = 0;

	@Test
	public void start() throws Exception {
		// a device's external storage has Android/data
		new File(Welcome.DATA_DIR).getParentFile().mkdirs();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
				launcher).setup().get();
		show(screen);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		screen = started(screen);
		while (screen instanceof SwitchViewActivity) {
			// the person at the screen swipes through the guide
			show(screen);
			View pages = screen.findViewById(com.lanvirio.android.R.id.ScrollLayout);
			while (screen.isFinishing() == false && shadowStarted(screen) == false) {
				StartTest.swipeLeft(pages);
			}
			screen = started(screen);
		}
		MainActivity main = (MainActivity) screen;
		waitUntil(() -> {
			android.widget.ListView list = (android.widget.ListView) main.viewPager.findViewById(com.lanvirio.android.R.id.list_news);
			return list != null && list.getCount() > 0;
		});
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		show(main);
	}

	static boolean shadowStarted(Activity activity) {
		return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
	}

	void show(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		ShadowLooper.idleMainLooper();
		String name = ++shown + "-" + screen.getClass().getSimpleName();
		System.out.println("== " + name + "\n" + visibleText(root));
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
