/*
 * Pages full-screen images from a list of URLs inside an ImageShowViewPager. Each page is inflated
 * from one layout, and its TouchImageView is loaded through the shared ImageLoader. An
 * ImageViewLoadListener is given the page's progress bar, progress text, image and retry view. The
 * retry view gets an ImageClickLoadListener bound to that page's position. setPrimaryItem records
 * the current page's TouchImageView in the pager's currentImage field.
 */
package com.lanvirio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.android.R;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.view.imageshow.ImageShowViewPager;
import com.lanvirio.view.imageshow.TouchImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> urls;
	LayoutInflater inflater = null;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	public ImagePagerAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.urls = list;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderHolder.getImageLoader(context);
		
		displayOptions = ImageOptionsFactory.createDisplayOptions(false);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The container is cast to ImageShowViewPager, so this adapter only works inside that
		// pager type.
		super.setPrimaryItem(container, position, object);
		((ImageShowViewPager) container).currentImage = (TouchImageView) ((View) object)
				.findViewById(R.id.full_image);
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the inflated page layout
		// itself as the page key.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		final View theImageLayout = inflater.inflate(
				R.layout.details_imageshow_item, null);
		final TouchImageView fullImageView = (TouchImageView) theImageLayout
				.findViewById(R.id.full_image);
		final TextView progressTextView = (TextView) theImageLayout
				.findViewById(R.id.progress_text);
		final ProgressBar progressBar = (ProgressBar) theImageLayout
				.findViewById(R.id.progress);
		final TextView retry = (TextView) theImageLayout
				.findViewById(R.id.retry);
		// Seeds the progress text with the page index as a string; for example, the third page
		// shows "2".
		progressTextView.setText(position + "");
		imageLoader
				.displayImage(urls.get(position), fullImageView,
						displayOptions, new ImageViewLoadListener(this,
								progressBar, progressTextView, fullImageView,
								retry));

		retry.setOnClickListener(new ImageClickLoadListener(this,
				position, fullImageView, progressBar, progressTextView, retry));
		((ViewPager) view).addView(theImageLayout);
		return theImageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		// Removing any page clears the image loader's whole memory cache, so images shown again
		// are not served from memory.
		imageLoader.clearMemoryCache();
	}

}
