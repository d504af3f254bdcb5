package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the overload that receives a Bitmap acts, putting it into the large picture view.
 */
class UserAvatarLoadListener implements com.b.a.b.f.a_2 {

	final UserCenterActivity activity;

	UserAvatarLoadListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		activity.largePicView.setImageBitmap(loadedImage);
	}

	@Override
	public void b(String imageUri, View view) {}
}
