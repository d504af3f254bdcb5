// Stand-in for the Umeng SDK class com.umeng.a.g (analytics agent, obfuscated MobclickAgent): records nothing.
package com.umeng.a;

import java.util.Map;

import android.content.Context;

public class g {

	// onResume
	public static void b(Context context) {
	}

	// onPause
	public static void a(Context context) {
	}

	// onEvent with attributes
	public static void a(Context context, String eventId, Map<String, String> attributes) {
	}

	// onEvent with a label
	public static void b(Context context, String eventId, String label) {
	}
}
