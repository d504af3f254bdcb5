/*
 * Shows NewsItem entries as rows of title and content text, using the same row layout and view IDs
 * as the collection list. The first inflate of a row caches both TextViews in an
 * InvitationViewHolder on the view's tag, and later rebinds reuse them. The list is held by the
 * reference passed in.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

import java.util.ArrayList;

public class InvitationListAdapter extends BaseAdapter {

	ArrayList<NewsItem> items;
	Activity activity;
	LayoutInflater inflater = null;

	@Override
	public Object getItem(int position) {
		return getInvitation(position);
	}

	public InvitationListAdapter(Activity activity,
			ArrayList<NewsItem> itemList) {
		this.activity = activity;
		this.items = itemList;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null for a null or empty list; otherwise a position outside the list fails in
	 * ArrayList.get. getView uses the result without checking it, relying on getCount to bound
	 * positions.
	 */
	public NewsItem getInvitation(int position) {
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
		InvitationViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_collection_invitaton, null);
			holder = new InvitationViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			// A recycled row already has its holder, so only the texts are set below.
			holder = (InvitationViewHolder) convertView.getTag();
		}
		NewsItem invitation = getInvitation(position);
		holder.titleView.setText(invitation.getString("title"));
		holder.contentView.setText(invitation.getString("content"));
		return convertView;
	}

	static class InvitationViewHolder {

		TextView titleView;
		TextView contentView;

	}

}
