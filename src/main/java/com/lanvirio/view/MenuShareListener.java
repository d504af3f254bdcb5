/*
 * Receives the social SDK's result when MenuController.logout revokes a QQ, SINA or WEIBO
 * authorization. On status 200 it resets the avatar, shows a toast, clears stored user info and
 * the global logged-in flag, restores the login prompt and hides the logout item, matching
 * logout's local branch. Any other status shows a retry toast and leaves the login state as it
 * was.
 */
package com.lanvirio.view;

import android.view.View;
import android.widget.Toast;

import com.lanvirio.app.AppApplication;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class MenuShareListener implements SocializeListeners.SocializeClientListener {

	final MenuController controller;

	MenuShareListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, SocializeEntity entity) {
		if (status == 200) {
			DisplayImageOptions displayOptions = ImageOptionsFactory.createDisplayOptions(true);
			ImageLoaderHolder.getImageLoader(controller.activity)
					.displayImage("drawable://2130837970",
							controller.userFace, displayOptions);
			Toast.makeText(controller.activity, "已登出.", Toast.LENGTH_SHORT)
					.show();

			UserInfoStore.clearUserInfo(controller.activity);
			AppApplication.loggedIn = false;
			controller.userNameText.setText("请登录");
			controller.offlineBtn.setVisibility(View.GONE);
		} else {
			Toast.makeText(controller.activity, "操作失败，请重试",
					Toast.LENGTH_SHORT).show();
		}
	}

}
