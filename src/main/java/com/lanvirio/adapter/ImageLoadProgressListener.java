/*
 * Drives four views through the stages of one image load started by ImageClickLoadListener. Start
 * shows the progress bar and loading text, completion shows only the image, and failure or
 * cancellation show only the error text. Every callback sets all four views, so the result never
 * depends on which state came before.
 */
package com.lanvirio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvirio.view.imageshow.TouchImageView;

class ImageLoadProgressListener implements ImageLoadingListener {
  private final TouchImageView imageView;
  private final TextView loadingText;
  final ImageClickLoadListener owner;
  private final ProgressBar progressBar;

private final TextView errorText;

  ImageLoadProgressListener(ImageClickLoadListener owner, ProgressBar progressBar, TextView loadingText, TouchImageView imageView, TextView errorText)
  {
    this.owner = owner;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.imageView = imageView;
    this.errorText = errorText;
  }

  // loading started
  @Override
  public void onLoadingStarted(String url, View view) {
    // The image is hidden while loading, so a picture left from an earlier attempt does not show
    // under the progress bar.
    this.progressBar.setVisibility(View.VISIBLE);
    this.loadingText.setVisibility(View.VISIBLE);
    this.imageView.setVisibility(View.GONE);
    this.errorText.setVisibility(View.GONE);
  }

  // loading failed
  @Override
  public void onLoadingFailed(String url, View view, FailReason failReason) {
    // The error text replaces the progress views, and the image stays hidden because nothing
    // loaded.
    this.progressBar.setVisibility(View.GONE);
    this.loadingText.setVisibility(View.GONE);
    this.imageView.setVisibility(View.GONE);
    this.errorText.setVisibility(View.VISIBLE);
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
    // Cancellation is shown exactly like failure: only the error text stays visible.
    this.progressBar.setVisibility(View.GONE);
    this.loadingText.setVisibility(View.GONE);
    this.imageView.setVisibility(View.GONE);
    this.errorText.setVisibility(View.VISIBLE);
  }
}
