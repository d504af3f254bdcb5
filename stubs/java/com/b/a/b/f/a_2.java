// Replacement for the obfuscated Universal Image Loader ImageLoadingListener name: extends the real ImageLoadingListener 1.9.5 and routes its calls to the obfuscated methods.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {

	// onLoadingStarted
	void a(String imageUri, View view);

	// onLoadingFailed
	void a(String imageUri, View view, b_2 failReason);

	// onLoadingComplete
	void a(String imageUri, View view, Bitmap loadedImage);

	// onLoadingCancelled
	void b(String imageUri, View view);

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new b_2(failReason));
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
		b(imageUri, view);
	}
}
