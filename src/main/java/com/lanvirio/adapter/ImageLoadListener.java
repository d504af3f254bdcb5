/*
 * Ties one image load to a row's right image view: the placeholder shows while the image loads,
 * the view is hidden when loading fails and shown again when it completes, and a cancelled load
 * changes nothing.
 */
package com.lanvirio.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.lanvirio.android.R;

class ImageLoadListener implements ImageLoadingListener {
	private final ArticleAdapter.ViewHolder holder;
	final ArticleAdapter owner;

	ImageLoadListener(ArticleAdapter owner, ArticleAdapter.ViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.rightImageView.setImageResource(R.drawable.small_image_holder_listpage);
	}

	// loading failed: hide the image
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.rightImageView.setImageResource(R.drawable.small_image_holder_listpage);
		holder.rightImageView.setVisibility(View.GONE);
	}

	// loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Undoes the GONE that onLoadingFailed may have set on this holder's view.
		holder.rightImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
