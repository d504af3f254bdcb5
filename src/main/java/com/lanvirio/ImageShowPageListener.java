/*
 * When a picture page is selected, updates the page counter and shows that picture's caption.
 */
package com.lanvirio;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ImageShowPageListener implements OnPageChangeListener {

	final ImageShowActivity activity;

	ImageShowPageListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		//图片的个数是从1开始
		activity.pageNumberView.setText((position + 1) + "/" + activity.imageUrls.size());
		// getPictureMessages must hold an entry for every page position, in the same order as
		// imageUrls.
		activity.detailView.setText(activity.newsInfo.getPictureMessages().get(position));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
