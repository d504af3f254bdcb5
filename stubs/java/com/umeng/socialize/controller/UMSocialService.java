// Stand-in for the Umeng SDK interface UMSocialService (social): share, sign-in, user info and sign-out.
package com.umeng.socialize.controller;

import java.util.List;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public interface UMSocialService {

	void openShare(Activity activity, boolean forceShowBoard);

	SocializeConfig getConfig();

	void setShareMedia(BaseShareContent content);

	void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

	void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

	void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);

	// the contents handed over by setShareMedia, one per kind, in the order first given
	List<BaseShareContent> getShareContents();

	// the activity the share board was last opened for, or null
	Activity getShareBoardActivity();
}
