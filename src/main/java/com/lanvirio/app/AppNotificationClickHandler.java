/*
 * Opens the details screen when a push notification is tapped, passing the message's newsBean
 * extra under the newsItem key.
 */
package com.lanvirio.app;

import android.content.Context;
import android.content.Intent;

import com.lanvirio.DetailsActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class AppNotificationClickHandler extends UmengNotificationClickHandler {
	final AppApplication application;
	AppNotificationClickHandler(AppApplication _application) {
		application = _application;
	}
	
	@Override
	public void openUrl(Context context, UMessage msg) {
		Intent intent = new Intent(context, DetailsActivity.class);
		// Needed because the activity is started from the application context rather than from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("newsItem", msg.extra.get("newsBean"));
		application.startActivity(intent);
	}
	
	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		
	}
}
