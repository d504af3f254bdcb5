/*
 * Applies a nickname change after the request returns. If the request reports logged in, the
 * encoded name is decoded, written into the given user info, saved and shown. Otherwise a failure
 * toast appears.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class NicknameUpdateCallback implements ApiCallback {

	final UserCenterActivity activity;
	private final String encodedName;
	private final UserInfo userInfo;

	NicknameUpdateCallback(UserCenterActivity activity, String encodedName,
			UserInfo userInfo) {
		this.activity = activity;
		this.encodedName = encodedName;
		this.userInfo = userInfo;
	}

	@Override
	public void onSuccess() {
		if (activity.userRequest.getLoggedIn()) {
			// Starting from the encoded value means a failed decode still saves and shows the name
			// in its encoded form.
			String decodedName = encodedName;
			try {
				decodedName = URLDecoder.decode(decodedName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			userInfo.putString("userName", decodedName);
			UserInfoStore.saveUserInfo(activity, userInfo);
			activity.usernametv.setText(decodedName);
			ToastUtils.showToast(activity, "更新成功");
		} else {
			ToastUtils.showToast(activity, "更新失败，请重试");
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
