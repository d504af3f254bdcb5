/*
 * Handles the result of a login request for one account and token. When the request yields a user,
 * it records the login and closes the login screen with RESULT_OK; otherwise it retries as a
 * password login through the activity.
 */
package com.lanvirio.android;

import android.app.Activity;
import android.widget.Toast;

import com.lanvirio.api.BaseApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;

class LoginFallbackCallback implements BaseApi.ApiCallback {
	final LoginActivity activity;
	private final String account;
	private final String token;
	LoginFallbackCallback(LoginActivity _activity, String _account, String _token) {
		activity = _activity;
		account = _account;
		token = _token;
	}
	@Override
	public void onSuccess() {
		// The user comes from the activity's request field, not from an argument of this callback.
		UserInfo userInfo = activity.request.getUser();
		if(userInfo != null) {
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			//标记为已登录
			AppApplication.loggedIn = true;
			//保存用户登录状态
			UserInfoStore.saveUserInfo(activity, userInfo);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else{
			//登录时用固定的密码123456
			activity.loginWithPassword(account, "123456", token);
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onCancel() {

	}

}
