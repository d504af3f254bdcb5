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
	public void openShare(Activity activity, boolean forceShowBoard) {
		// Only records the activity, unlike the Umeng SDK, which shows a share board.
		shareBoardActivity = activity;
	}

	@Override
	public SocializeConfig getConfig() {
		return config;
	}

	@Override
	public void setShareMedia(BaseShareContent content) {
		shareContents.put(content.getClass(), content);
	}

	@Override
	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(STATUS_OK, new SocializeEntity(descriptor));
	}

	@Override
	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		// Completes at once with a fixed uid per platform, unlike the Umeng SDK, which asks the
		// platform to sign in and can end in onError or onCancel.
		listener.onStart(platform);
		Bundle value = new Bundle();
		value.putString("uid", uid(platform));
		listener.onComplete(value, platform);
	}

	@Override
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid(platform));
		info.put("screen_name", platform.name() + " user");
		listener.onComplete(STATUS_OK, info);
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
	private static String uid(SHARE_MEDIA platform) {
		return platform.name().toLowerCase(Locale.ROOT) + "_uid";
	}
}
