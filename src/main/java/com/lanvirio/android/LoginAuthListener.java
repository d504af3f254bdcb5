/*
 * Receives the OAuth result that LoginActivity.onClick starts. On success it stores a platform
 * label in loginPlatform and asks the socialize service for the user's info through the matching
 * info listener. Error and cancel both dismiss the progress dialog, and only error shows a toast.
 */
package com.lanvirio.android;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginAuthListener implements SocializeListeners.UMAuthListener {
	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	// authorization started
	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	// authorization failed
	@Override
	public void onError(SocializeException error, SHARE_MEDIA platform) {
		Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	// authorized: fetch the user's info on that platform
	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// QQ is labelled QQ, SINA is SINA and TENCENT is WEIBO; the label later prefixes the user
		// id and becomes AppApplication.channel. Any other platform makes no call.
		if (platform == SHARE_MEDIA.QQ) {
			activity.loginPlatform = "QQ";
			activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ, new QqUserInfoListener(this));
		} else if (platform == SHARE_MEDIA.SINA) {
			activity.loginPlatform = "SINA";
			activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.SINA, new SinaUserInfoListener(this));
		} else if (platform == SHARE_MEDIA.TENCENT) {
			activity.loginPlatform = "WEIBO";
			activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.TENCENT, new WeiboUserInfoListener(this));
		}
	}

	// authorization cancelled
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
