/*
 * Image loader listener for the user centre that reacts only to a finished load; start, failure
 * and cancel leave the picture unchanged.
 */
package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UserAvatarLoadListener implements ImageLoadingListener {

	final UserCenterActivity activity;

	UserAvatarLoadListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bitmap goes to the activity's largePicView rather than to the view passed in.
		activity.largePicView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}
}
