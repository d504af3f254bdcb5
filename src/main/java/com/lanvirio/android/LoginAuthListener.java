package com.lanvirio.android;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	// authorization started
	@Override
	public void a(com.umeng.socialize.bean.g platform) {
	}

	// authorization failed
	@Override
	public void a(com.umeng.socialize.a.a_2 error, com.umeng.socialize.bean.g platform) {
		Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	// authorized: fetch the user's info on that platform
	@Override
	public void a(Bundle bundle, com.umeng.socialize.bean.g platform) {
		if (platform == com.umeng.socialize.bean.g.QQ) {
			activity.loginPlatform = "QQ";
			activity.socialService.a(activity, com.umeng.socialize.bean.g.QQ, new QqUserInfoListener(this));
		} else if (platform == com.umeng.socialize.bean.g.SINA) {
			activity.loginPlatform = "SINA";
			activity.socialService.a(activity, com.umeng.socialize.bean.g.SINA, new SinaUserInfoListener(this));
		} else if (platform == com.umeng.socialize.bean.g.TENCENT) {
			activity.loginPlatform = "WEIBO";
			activity.socialService.a(activity, com.umeng.socialize.bean.g.TENCENT, new WeiboUserInfoListener(this));
		}
	}

	// authorization cancelled
	@Override
	public void b(com.umeng.socialize.bean.g platform) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
