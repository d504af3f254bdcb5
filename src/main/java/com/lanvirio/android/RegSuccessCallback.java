/*
 * After a registration request returns a user, shows a success toast and closes the registration
 * screen; without a user it does nothing.
 */
package com.lanvirio.android;

import android.widget.Toast;

import com.lanvirio.api.BaseApi;

class RegSuccessCallback implements BaseApi.ApiCallback{
	final RegActivity activity;
	RegSuccessCallback(RegActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onSuccess() {
		if (activity.request.getUser() != null) {
			Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
			//关闭注册界面，返回前一个界面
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
