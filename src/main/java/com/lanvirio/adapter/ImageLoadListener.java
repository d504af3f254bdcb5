package com.lanvirio.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.lanvirio.android.R;

class ImageLoadListener implements com.b.a.b.f.a_2 {
	private final ArticleAdapter.ViewHolder holder;
	final ArticleAdapter owner;

	ImageLoadListener(ArticleAdapter owner, ArticleAdapter.ViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	// loading started
	@Override
	public void a(String imageUri, View view) {
		holder.rightImageView.setImageResource(R.drawable.small_image_holder_listpage);
	}

	// loading failed: hide the image
	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
		holder.rightImageView.setImageResource(R.drawable.small_image_holder_listpage);
		holder.rightImageView.setVisibility(View.GONE);
	}

	// loading complete
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		holder.rightImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(String imageUri, View view) {

	}
}
