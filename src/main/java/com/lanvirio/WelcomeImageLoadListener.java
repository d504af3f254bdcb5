/*
 * When the splash image finishes loading, scales it to the screen through the Welcome activity and
 * shows it in splashView. Start, failure and cancel do nothing, so the view keeps what it showed
 * before.
 */
package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WelcomeImageLoadListener implements ImageLoadingListener {

	final Welcome welcome;

	WelcomeImageLoadListener(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap scaledImage = welcome.scaleToScreen(welcome, loadedImage);
		welcome.splashView.setImageBitmap(scaledImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {}
}
