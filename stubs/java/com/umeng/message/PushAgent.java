// Stand-in for the Umeng SDK class PushAgent (push): keeps the enabled flag and the click handler; deliver() hands a message to that handler as the push service would.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static PushAgent instance;

	private boolean enabled = true;
	private UmengNotificationClickHandler notificationClickHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// A tapped notification: reaches the registered handler only while push is enabled. Returns
	// whether it was delivered.
	public boolean deliver(Context context, UMessage msg) {
		if (!enabled || notificationClickHandler == null) {
			return false;
		}
		notificationClickHandler.handleMessage(context, msg);
		return true;
	}
}
