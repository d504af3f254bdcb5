/*
 * Starts RegActivity from LoginActivity, with slide_in_right as the enter animation and R.anim.non
 * as the exit animation.
 */
package com.lanvirio.android;

import android.content.Intent;
import android.view.View;

class RegisterLinkListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterLinkListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
	}
}
