/*
 * Handles the result of the request started by MenuController.updateNickname. On success it checks
 * the login state of the controller's UserApi, decodes the URL-encoded nickname, writes it into
 * the UserInfo captured when the request was made, saves that object and shows the name in the
 * menu. Failure and cancel do nothing.
 */
package com.lanvirio.view;

import com.lanvirio.api.BaseApi;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class NicknameUpdateCallback implements BaseApi.ApiCallback {

	final MenuController controller;

	private final String nickname;

	private final UserInfo userInfo;

	NicknameUpdateCallback(MenuController controller, String nickname, UserInfo userInfo) {
		this.controller = controller;
		this.nickname = nickname;
		this.userInfo = userInfo;
	}

	@Override
	public void onFailure() {
		// do nothing
	}

	@Override
	public void onSuccess() {
		// Reads controller.apiClient, which a later updateNickname call replaces, so overlapping
		// updates check the newest client.
		if (controller.apiClient.getLoggedIn()) {
			String nkname = nickname;
			try {
				// If decoding throws, the encoded text is kept and is saved and shown as it is.
				nkname = URLDecoder.decode(nkname, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// ignore
				e.printStackTrace();
			}
			// 更新本地存储的nickname
			userInfo.putString("userName",nkname);
			UserInfoStore.saveUserInfo(controller.activity, userInfo);
			// 更新界面
			controller.userNameText.setText(nkname);
			// 通知
			ToastUtils.showToast(controller.activity, "更新成功");
		} else {
			ToastUtils.showToast(controller.activity, "更新失败，请重试");
		}
	}

	@Override
	public void onCancel() {
		// do nothing
	}
}
