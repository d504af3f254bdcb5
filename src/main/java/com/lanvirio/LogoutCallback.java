/*
 * Finishes a social logout. A 200 status clears the saved user info, marks the app as logged out
 * and closes the user centre with result code 14. Any other status only shows a retry toast.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.app.AppApplication;
import com.lanvirio.prefs.UserInfoStore;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;

class LogoutCallback implements SocializeClientListener {

	final UserCenterActivity activity;

	LogoutCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {}

	@Override
	public void onComplete(int status, SocializeEntity entity) {
		if (status == 200) {
			Toast.makeText(activity, "已登出.", Toast.LENGTH_SHORT).show();
			UserInfoStore.clearUserInfo(activity);
			AppApplication.loggedIn = false;
			activity.setResult(14);
			activity.finish();
		} else {
			Toast.makeText(activity, "操作失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
