/*
 * Shows NewsItem rows with a title, content, a comment count and an optional thumbnail loaded
 * through the ImageLoader from ImageLoaderHolder. Each row's views are looked up once and kept in
 * a FollowViewHolder on the view's tag. addItems appends to the held list in place and then
 * notifies the list view to redraw. copyToClipboard is a static helper that does not touch the
 * adapter's state.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.android.R;
import com.lanvirio.gesture.ResultCallback;
import com.lanvirio.model.NewsItem;
import com.lanvirio.util.ImageLoaderHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseAdapter {

	ArrayList<NewsItem> items;
	Activity activity;
	LayoutInflater inflater = null;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private ResultCallback listener = null;

	@Override
	public Object getItem(int position) {
		return getFollow(position);
	}

	public FollowListAdapter(Activity activity,
			ArrayList<NewsItem> itemList,ResultCallback listener) {
		this.activity = activity;
		this.items = itemList;
		this.listener=listener;
		this.inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderHolder.getImageLoader(activity);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise a position outside the list fails in
	 * ArrayList.get. getView uses the result directly, so it relies on getCount bounding
	 * positions.
	 */
	public NewsItem getFollow(int position) {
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
		FollowViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_follow, null);
			holder = new FollowViewHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content_follow);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title_follow);
			holder.upCheckBox = (CheckBox) convertView
					.findViewById(R.id.btn_up);
			holder.shareButton = (ImageButton) convertView
					.findViewById(R.id.btn_share);
			holder.copyButton = (ImageButton) convertView
					.findViewById(R.id.btn_copy);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_number_follow);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.tv_img_follow);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder made when it was first inflated.
			holder = (FollowViewHolder) convertView.getTag();
		}
		NewsItem follow = getFollow(position);
		holder.contentView.setText(follow.getString("content"));
		holder.titleView.setText(follow.getString("title"));
		// Appends the fixed 评论 label to the invitationCount text; for example, "12" shows as 12评论.
		holder.numberView.setText(follow.getString("invitationCount") + "评论");
		
		// Only the first top URL is shown; none, or an empty string, hides the image view.
		List<String> listImgs = follow.getTopUrls();
		// Visibility is set in every branch because a recycled row may still show the previous
		// item's image.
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

	static class FollowViewHolder {

		TextView contentView;
		TextView titleView;
		CheckBox upCheckBox;
		ImageButton shareButton;
		ImageButton copyButton;
		TextView numberView;

		ImageView imageView;
		ImageButton unusedButton;
		TextView unusedTextB;
		TextView unusedTextA;

	}

	/**
	 * Adds to the same list object passed to the constructor, so the caller's list grows too.
	 * notifyDataSetChanged then makes the list view re-query getCount and rebind the visible rows.
	 */
	public void addItems(ArrayList<NewsItem> items) {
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
