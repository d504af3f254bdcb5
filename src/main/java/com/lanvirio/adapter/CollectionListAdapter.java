/*
 * Shows InvitationItem entries as rows whose title and content text come from the "title" and
 * "content" keys. A row view is inflated only when none is offered for reuse, and its two
 * TextViews are kept in a CollectionViewHolder on the view's tag, so rebinding a recycled row
 * skips the lookups. The list is held by the reference passed in.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.model.InvitationItem;

import java.util.ArrayList;

public class CollectionListAdapter extends BaseAdapter {

	ArrayList<InvitationItem> items;
	Activity activity;
	LayoutInflater inflater = null;

	@Override
	public Object getItem(int position) {
		return getCollection(position);
	}

	public CollectionListAdapter(Activity activity,
			ArrayList<InvitationItem> itemList) {
		this.activity = activity;
		this.items = itemList;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise ArrayList.get bounds-checks the position.
	 * getView uses the result without a null check, so it depends on getCount limiting positions
	 * to the list size.
	 */
	public InvitationItem getCollection(int position) {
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
		CollectionViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_collection_invitaton, null);
			holder = new CollectionViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder from the first inflate, so only the text
			// is rebound below.
			holder = (CollectionViewHolder) convertView.getTag();
		}
		InvitationItem collection = getCollection(position);
		holder.titleView.setText(collection.getString("title"));
		holder.contentView.setText(collection.getString("content"));
		return convertView;
	}

	static class CollectionViewHolder {

		TextView titleView;
		TextView contentView;

	}

}
