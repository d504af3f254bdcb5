// Stand-in for the Umeng SDK class MobclickAgent (analytics): records nothing.
package com.umeng.analytics;

import java.util.Map;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
