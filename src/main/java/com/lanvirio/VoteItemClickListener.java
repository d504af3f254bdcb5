/*
 * Opens the detail screen for a tapped vote entry. The entry is marked with content type 6 and
 * then serialised into the intent along with its listUrl and type.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

class VoteItemClickListener implements OnItemClickListener {

	final VoteActivity activity;

	VoteItemClickListener(VoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsItem voteItem = activity.adapter.getInvitation(position);
		// This must run before toString, so that the serialised newsItem carries the content type.
		voteItem.putString("contentType", "6");

		Intent voteDetailIntent = new Intent(activity, DetailsActivity.class);
		voteDetailIntent.putExtra("listUrl", voteItem.getString("listUrl"));
		voteDetailIntent.putExtra("type", voteItem.getString("type"));
		voteDetailIntent.putExtra("newsItem", voteItem.toString());
		activity.startActivity(voteDetailIntent);
		// Unlike the collection lists, no id extra is sent, and the screen slides in from the
		// right with R.anim.non as the exit.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
	}
}
