// Stand-in for the Umeng SDK class UmengNotificationClickHandler (push): the app's handler for a tapped notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	// how the push service hands over a tapped notification
	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.GO_CUSTOM.equals(msg.afterOpen)) {
			dealWithCustomAction(context, msg);
		} else {
			openUrl(context, msg);
		}
	}

	public void openUrl(Context context, UMessage msg) {
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
