/*
 * Turns the SINA profile fetched after authorization into a third-party login. On status 200 with
 * a map, it logs the map's keys, stores screen_name as the nickname, sets AppApplication.channel
 * from loginPlatform, and calls loginThirdParty with the label joined to the uid. Any other
 * status, or a null map, logs the status, shows an error toast and dismisses the progress dialog.
 */
package com.lanvirio.android;

import android.util.Log;
import android.widget.Toast;

import com.lanvirio.app.AppApplication;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class SinaUserInfoListener implements SocializeListeners.UMDataListener {
	final LoginAuthListener parent;

	SinaUserInfoListener(LoginAuthListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			for (String key : keys) {
				sb.append(key + "\r\n");
			}
			Log.d(parent.activity.getClass().getSimpleName(), sb.toString());
			String openid = info.get("uid").toString();
			String nickname = info.get("screen_name").toString();
			parent.activity.nickname = nickname;
			AppApplication.channel = parent.activity.loginPlatform;
			parent.activity.loginThirdParty(parent.activity.loginPlatform + openid, parent.activity.loginPlatform);
		} else {
			Log.d(parent.activity.getClass().getSimpleName(), "发生错误：" + status);
			Toast.makeText(parent.activity, "授权错误", Toast.LENGTH_LONG).show();
			if (parent.activity.progressDialog != null) {
				parent.activity.progressDialog.dismiss();
				parent.activity.progressDialog = null;
			}
		}
	}
}
