/*
 * Lists PrizeItem rows with a title, a labelled serial number, a formatted time and a picture. The
 * picture address is a fixed host prefix followed by the item's picurl value, loaded through the
 * shared ImageLoader. Each row's four views are looked up once and kept in a PrizeViewHolder on
 * the view's tag.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.android.R;
import com.lanvirio.model.PrizeItem;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;

import java.util.ArrayList;

public class PrizeListAdapter extends BaseAdapter {

	ArrayList<PrizeItem> prizes;
	Activity activity;
	LayoutInflater inflater = null;

	@Override
	public Object getItem(int position) {
		return getPrize(position);
	}

	public PrizeListAdapter(Activity activity, ArrayList<PrizeItem> prizes) {
		this.activity = activity;
		this.prizes = prizes;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return prizes == null ? 0 : prizes.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise ArrayList.get bounds-checks the position,
	 * and getView relies on getCount to keep positions in range.
	 */
	public PrizeItem getPrize(int position) {
		if (prizes == null || prizes.size() == 0) {
			return null;
		} else {
			return prizes.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_prize, null);
			holder = new PrizeViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.snView = (TextView) convertView.findViewById(R.id.tv_sn);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_prize_pic);
			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}
		PrizeItem prize = getPrize(position);
		holder.titleView.setText(prize.getString("title"));
		// Prefixes the serial with the 中奖编号 label and a full-width colon; for example, sn "A1"
		// shows as 中奖编号：A1.
		holder.snView.setText("中奖编号："+prize.getString("sn"));
		holder.dateView.setText(prize.getFormattedTime());
		// The display options and the loader are obtained on every bind rather than kept in
		// fields.
		DisplayImageOptions options = ImageOptionsFactory.createDisplayOptions(false);
		ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(activity);
		// picurl is appended directly to the prefix with no separator added; for example, "/p.jpg"
		// lands right after the prefix's last character.
		imageLoader.displayImage("http://media.example"+prize.getString("picurl"), holder.picView, options);

		return convertView;
	}

	static class PrizeViewHolder {

		TextView titleView;
		TextView snView;
		TextView dateView;
		ImageView picView;
	}

}
