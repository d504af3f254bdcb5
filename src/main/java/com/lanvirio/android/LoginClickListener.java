/*
 * Handles the login button: hides the keyboard, copies the trimmed inputs into LoginActivity's
 * fields and, when the code matches, logs in with an empty channel.
 */
package com.lanvirio.android;

import android.view.View;
import android.widget.Toast;

import com.lanvirio.util.StringUtils;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSystemKeyBoard(v);

		activity.username = activity.usernameInput.getText().toString().trim();
		activity.password = activity.passwordInput.getText().toString().trim();
		activity.captchaInput = activity.captchaField.getText().toString().trim();
		// A blank field ends the click with no message, while a wrong code shows a toast; the
		// comparison with captchaCode is exact and case-sensitive.
		if (!StringUtils.isBlank(activity.username) && !StringUtils.isBlank(activity.password)
				&& !StringUtils.isBlank(activity.captchaInput)) {
			if (activity.captchaInput.equals(activity.captchaCode)) {
				activity.loginWithPassword(activity.username, activity.password, "");
			} else {
				Toast.makeText(activity, "随机码输入错误", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
