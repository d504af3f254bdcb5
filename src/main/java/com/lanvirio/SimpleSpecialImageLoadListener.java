/*
 * Shows a loaded image once it arrives. On completion it posts a SimpleSpecialImageShowRunnable to
 * the view 300 ms later, which sizes and reveals it. Start, failure and cancel do nothing.
 */
package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SimpleSpecialImageLoadListener implements ImageLoadingListener {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialImageLoadListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The cast requires this listener to be used only with ImageView targets.
        ImageView imageView = (ImageView) view;
        view.postDelayed(new SimpleSpecialImageShowRunnable(this, loadedImage, imageView), 300L);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
