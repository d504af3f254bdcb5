/*
 * Shows the stages of an image load for the owning ImagePagerAdapter across four views. The
 * progress bar and loading text show while loading, the image shows once loaded, and the error
 * text shows on failure or cancellation. On failure it also shows a short toast with the failure
 * type name and the url, and records an "ERROR" event carrying the url through MobclickAgent, both
 * with owner.context.
 */
package com.lanvirio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvirio.view.imageshow.TouchImageView;
import com.umeng.analytics.MobclickAgent;

class ImageViewLoadListener implements ImageLoadingListener {
    private final ProgressBar progressBar;
    private final TextView loadingText;

	private final TextView errorText;
    private final TouchImageView imageView;
    final ImagePagerAdapter owner;

    ImageViewLoadListener(ImagePagerAdapter owner, ProgressBar progressBar, TextView loadingText, TouchImageView imageView, TextView errorText) {
          this.owner = owner;
          this.progressBar = progressBar;
          this.loadingText = loadingText;
          this.imageView = imageView;
          this.errorText = errorText;
    }

    // loading started
    @Override
    public void onLoadingStarted(String url, View view) {
      // Every callback sets all four views, so whichever state came before is fully replaced.
      this.progressBar.setVisibility(View.VISIBLE);
      this.loadingText.setVisibility(View.VISIBLE);
      this.imageView.setVisibility(View.GONE);
      this.errorText.setVisibility(View.GONE);
    }

    // loading failed
    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
      // Failure and cancellation look the same on screen; only failure adds the toast and the
      // analytics event. For example, an IO_ERROR for a.jpg shows IO_ERRORa.jpg.
      this.progressBar.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.imageView.setVisibility(View.GONE);
      this.errorText.setVisibility(View.VISIBLE);
      // The failure name and the url are joined with no separator between them.
      Toast.makeText(this.owner.context, failReason.getType().name()+url, Toast.LENGTH_SHORT).show();
      MobclickAgent.onEvent(this.owner.context,"ERROR",url);
    }

    // loading complete
    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
      this.progressBar.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.imageView.setVisibility(View.VISIBLE);
      this.errorText.setVisibility(View.GONE);
    }

    // loading cancelled
    @Override
    public void onLoadingCancelled(String url, View view) {
      this.progressBar.setVisibility(View.GONE);
      this.loadingText.setVisibility(View.GONE);
      this.imageView.setVisibility(View.GONE);
      this.errorText.setVisibility(View.VISIBLE);
    }
}
