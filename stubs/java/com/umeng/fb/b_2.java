// Stand-in for the Umeng SDK class com.umeng.fb.b_2 (FeedbackAgent): one user info and one default conversation, kept for the process.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.e.a_2;
import com.umeng.fb.e.m;

public class b_2 {
	private static m userInfo;
	private static final a_2 defaultConversation = new a_2();

	public b_2(Context context) {
	}

	// getUserInfo
	public m d() {
		return userInfo;
	}

	// setUserInfo
	public void a(m info) {
		userInfo = info;
	}

	// getDefaultConversation
	public a_2 b() {
		return defaultConversation;
	}
}
