/*
 * Starts a new load of one image of the owning ImagePagerAdapter when its view is clicked. The url
 * comes from owner.urls at the position fixed at construction, and the load uses the owner's
 * imageLoader and displayOptions.
 */
package com.lanvirio.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvirio.view.imageshow.TouchImageView;

class ImageClickLoadListener implements View.OnClickListener {
  private final ProgressBar progressBar;
  private final TextView loadingText;

private final TextView errorText;
  private final TouchImageView imageView;
  private final int position;
  final ImagePagerAdapter owner;

  ImageClickLoadListener(ImagePagerAdapter owner, int position, TouchImageView imageView, ProgressBar progressBar, TextView loadingText, TextView errorText) {
    this.owner = owner;
    this.position = position;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.errorText = errorText;
  }

  @Override
  public void onClick(View view)
  {
    // position must still be a valid index into owner.urls at click time. The
    // ImageLoadProgressListener gets the same four views, so the retry shows its own progress and
    // result.
    this.owner.imageLoader.displayImage(this.owner.urls.get(this.position), this.imageView, this.owner.displayOptions,
 new ImageLoadProgressListener(this, this.progressBar, this.loadingText, this.imageView, this.errorText));
  }
}
