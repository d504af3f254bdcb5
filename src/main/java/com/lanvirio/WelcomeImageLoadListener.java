package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;

class WelcomeImageLoadListener implements com.b.a.b.f.a_2 {

	final Welcome welcome;

	WelcomeImageLoadListener(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void a(String imageUri, View view) {}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// The loaded bitmap is scaled to the screen before display. The other callbacks do
		// nothing.
		Bitmap scaledImage = welcome.scaleToScreen(welcome, loadedImage);
		welcome.splashView.setImageBitmap(scaledImage);
	}

	@Override
	public void b(String imageUri, View view) {}
}
