// Stand-in for the Umeng SDK's social service implementation: keeps what is shared and answers sign-in with a stand-in account per platform.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

class StandInSocialService implements UMSocialService {
	static final int STATUS_OK = 200;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private final Map<Class<?>, BaseShareContent> shareContents = new LinkedHashMap<Class<?>, BaseShareContent>();
	private Activity shareBoardActivity;

	StandInSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public void a(Activity activity, boolean forceShowBoard) {
		shareBoardActivity = activity;
	}

	@Override
	public SocializeConfig c() {
		return config;
	}

	@Override
	public void a(BaseShareContent content) {
		shareContents.put(content.getClass(), content);
	}

	@Override
	public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(STATUS_OK, new SocializeEntity(descriptor));
	}

	@Override
	public void a(Activity activity, g platform, SocializeListeners.UMAuthListener listener) {
		listener.a(platform);
		Bundle value = new Bundle();
		value.putString("uid", uid(platform));
		listener.a(value, platform);
	}

	@Override
	public void a(Context context, g platform, SocializeListeners.UMDataListener listener) {
		listener.a();
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid(platform));
		info.put("screen_name", platform.name() + " user");
		listener.a(STATUS_OK, info);
	}

	@Override
	public List<BaseShareContent> getShareContents() {
		return new ArrayList<BaseShareContent>(shareContents.values());
	}

	@Override
	public Activity getShareBoardActivity() {
		return shareBoardActivity;
	}

	// the stand-in account of a platform
	private static String uid(g platform) {
		return platform.name().toLowerCase(Locale.ROOT) + "_uid";
	}
}
