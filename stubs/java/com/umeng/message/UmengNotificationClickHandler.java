// Stand-in for the Umeng SDK class UmengNotificationClickHandler (push): the app's handler for a tapped notification.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengNotificationClickHandler {

	// how the push service hands over a tapped notification
	public void handleMessage(Context context, a_2 msg) {
		if (a_2.GO_CUSTOM.equals(msg.afterOpen)) {
			dealWithCustomAction(context, msg);
		} else {
			openUrl(context, msg);
		}
	}

	public void openUrl(Context context, a_2 msg) {
	}

	public void dealWithCustomAction(Context context, a_2 msg) {
	}
}
