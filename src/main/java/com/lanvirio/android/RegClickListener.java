/*
 * Checks the registration form on click and, when it passes, hands the trimmed user name, password
 * and email to the activity's registerUser.
 */
package com.lanvirio.android;

import android.view.View;
import android.widget.Toast;

import com.lanvirio.util.StringUtils;

class RegClickListener implements View.OnClickListener {
	final RegActivity activity;
	RegClickListener(RegActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideSystemKeyBoard(v);
		
		// The trimmed values are written to the activity's fields before any check, so even a
		// rejected attempt replaces them. Because of the trimming, ' abc ' and 'abc' count as
		// matching passwords.
		activity.username = activity.usernameInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString().trim();
		activity.passwordConfirm = activity.confirmInput.getText().toString().trim();
		activity.email = activity.emailInput.getText().toString().trim();
		if(StringUtils.isBlank(activity.username)){
			return;
		}
		if(StringUtils.isBlank(activity.password)){
			return;
		}
		if(StringUtils.isBlank(activity.passwordConfirm)){
			return;
		}
		if(StringUtils.isBlank(activity.email)){
			return;
		}
		if (!activity.password.equals(activity.passwordConfirm)) {
			Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.registerUser(activity.username, activity.password, activity.email);
	}
}
