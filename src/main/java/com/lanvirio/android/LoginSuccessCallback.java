/*
 * Completes a login. If the returned user has no name yet, the nickname typed on the login screen
 * is stored in the user record and sent to the server. Then the user is saved, the app-wide flag
 * is set to logged in, and the screen closes with RESULT_OK.
 */
package com.lanvirio.android;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvirio.api.BaseApi;
import com.lanvirio.api.UserApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoginSuccessCallback implements BaseApi.ApiCallback {
	final LoginActivity activity;
	private final String account;
	LoginSuccessCallback(LoginActivity _activity, String _account) {
		activity = _activity;
		account = _account;
	}
	@Override
	public void onSuccess() {
		UserInfo userInfo = activity.request.getUser();
		//帐号存在，但用户未设置过昵称时，自动把第一次输入的昵称更新到服务器
		if (userInfo != null && !TextUtils.isEmpty(account) && TextUtils.isEmpty(userInfo.getString("userName"))) {
			// Written into the local record before it is saved below, so the stored user already
			// carries the nickname.
			userInfo.putString("userName", activity.nickname);
			String nickName = activity.nickname;
			try {
				// Percent-encodes the nickname for the request, e.g. a space becomes +; if
				// encoding fails, the raw nickname is sent instead.
				nickName = URLEncoder.encode(activity.nickname, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			UserApi api = new UserApi(activity);
			HttpParamBuilder param = new HttpParamBuilder();
			param.addParam("userId", userInfo.getString("userId"), "=");
			param.addParam("userName", nickName, "=");
			api.editInfo(param, null, false);
		}
		if (userInfo != null) {
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			//保存用户登录状态
			UserInfoStore.saveUserInfo(activity, userInfo);
			//标记为已登录
			AppApplication.loggedIn = true;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
	@Override
	public void onFailure() {
	}
	@Override
	public void onCancel() {

	}

}
