package com.lanvirio;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class SimpleSpecialImageLoadListener implements com.b.a.b.f.a_2 {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialImageLoadListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
                  com.b.a.b.a.b_2 failReason) {
    }

    /**
     * Only the overload that receives the Bitmap acts. view must be an ImageView, and the resize
     * is posted 300 ms later.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        view.postDelayed(new SimpleSpecialImageShowRunnable(this, loadedImage, imageView), 300L);
    }

    @Override
    public void b(String imageUri, View view) {
    }

}
