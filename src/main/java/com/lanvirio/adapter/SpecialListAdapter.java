/*
 * Lists SpecialItem rows with a title and an optional first image loaded through the ImageLoader
 * from ImageLoaderHolder. Each row's title and image views are looked up once and kept in a
 * SpecialViewHolder on the view's tag. addItems appends to the held list in place and then
 * notifies the list view to redraw. copyToClipboard is a static helper that puts trimmed text on
 * the clipboard.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.android.R;
import com.lanvirio.model.SpecialItem;
import com.lanvirio.util.ImageLoaderHolder;

import java.util.ArrayList;
import java.util.List;

//专区列表Adapter
public class SpecialListAdapter extends BaseAdapter {

	ArrayList<SpecialItem> items;
	Activity activity;
	LayoutInflater inflater = null;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	@Override
	public Object getItem(int position) {
		return getSpecial(position);
	}

	public SpecialListAdapter(Activity activity,
			ArrayList<SpecialItem> itemList) {
		this.activity = activity;
		this.items = itemList;
		this.inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderHolder.getImageLoader(activity);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise a position outside the list fails in
	 * ArrayList.get. getView uses the result directly, relying on getCount to bound positions.
	 */
	public SpecialItem getSpecial(int position) {
		if (items == null || items.size() == 0) {
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.simple_special_list_item, null);
			holder = new SpecialViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.smple_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.smple_img);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder created when it was first inflated.
			holder = (SpecialViewHolder) convertView.getTag();
		}
		SpecialItem special = getSpecial(position);
		holder.titleView.setText(special.getString("title"));
		// Only the first image is shown; none, or an empty string, hides the image view.
		List<String> listImgs = special.getListImages();

		// Visibility is set in every branch so that a recycled row cannot keep showing the
		// previous item's image.
		if (listImgs.size() > 0) {
			if (!(listImgs.get(0).equals(""))) {
				holder.imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(listImgs.get(0).toString(), holder.imageView,
						displayOptions);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class SpecialViewHolder {

		TextView titleView;

		ImageView imageView;

	}

	/**
	 * Grows the same list passed to the constructor, so the caller sees the new items too.
	 * notifyDataSetChanged makes the list view re-query getCount and rebind its visible rows.
	 */
	public void addItems(ArrayList<SpecialItem> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@SuppressWarnings({ "unused", "deprecation" })
	public static void copyToClipboard(String text, Context context) {
		final ClipboardManager clip = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text.trim());
	}

}
