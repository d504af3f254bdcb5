/*
 * Sizes an image view to the bitmap's aspect ratio at the view's current width, then sets the
 * bitmap and makes the view visible.
 */
package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

class SimpleSpecialImageShowRunnable implements Runnable {

    private final Bitmap bitmap;

    private final ImageView imageView;

    final SimpleSpecialImageLoadListener listener;

    SimpleSpecialImageShowRunnable(SimpleSpecialImageLoadListener listener, Bitmap bitmap, ImageView imageView) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        double realHeight = bitmap.getHeight();
        double realWidth = bitmap.getWidth();
        // Doubles keep the ratio exact: an 800 × 400 bitmap in a 1080 px wide view gives 1080 ×
        // 0.5 = 540 px, truncated by the int cast.
        double height = imageView.getWidth() * (realHeight / realWidth);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) height);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

}
