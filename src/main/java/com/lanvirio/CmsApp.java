package com.lanvirio;

import android.app.Activity;
import android.content.Intent;

import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;

/**
 * App-wide actions that screens call when an answer needs more from the user.
 */
public class CmsApp {

	private static final CmsApp app = new CmsApp();

	public static CmsApp getApp() {
		return app;
	}

	/**
	 * Opens the login screen over the given one, as the menu's login entry does.
	 */
	public void loginWithDialog(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
	}
}
