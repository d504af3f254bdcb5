/*
 * Lets a zoomed image take horizontal drags before the pager turns the page. ViewPager calls
 * canScroll to ask whether the content under the finger can move by dx. Answering from
 * currentImage while it is zoomed lets the image pan until its edge, after which the pager swipes.
 */
package com.lanvirio.view.imageshow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 看图的翻页：当前图片放大后，横向拖动先交给图片，拖到图片边缘才翻页。
 */
public class ImageShowViewPager extends ViewPager {

	/**
	 * 当前页的图片，由适配器的 setPrimaryItem 设置。
	 */
	public TouchImageView currentImage;

	public ImageShowViewPager(Context context) {
		super(context);
	}

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (currentImage != null && currentImage.isZoomed()) {
			// ViewPager's dx is positive when the finger moves right, which reveals the image's
			// left part. That is a negative direction for canScrollHorizontally, hence -dx.
			return currentImage.canScrollHorizontally(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
