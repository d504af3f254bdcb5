/*
 * Handles the result of the image screen's favorite request. On success it shows a toast with the
 * favorite API's getRefTimeKey text, then flips the item's collected state in NewsCollectStore and
 * sets the favorite icon to match; cancel and failure do nothing.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.api.BaseApi;
import com.lanvirio.prefs.NewsCollectStore;

class FavoriteClickListener implements BaseApi.ApiCallback {

	final ImageShowActivity activity;

	FavoriteClickListener(ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess() {
		Toast.makeText(this.activity, this.activity.favoriteApi.getRefTimeKey(), Toast.LENGTH_SHORT).show();
		// An item that is already collected is un-collected: the icon goes back to the plain
		// drawable and the item is removed from the store.
		if (NewsCollectStore.isNewsCollected(this.activity, this.activity.newsId, this.activity.newsType)) {
			this.activity.favoriteIcon.setImageResource(R.drawable.popup_favorote);
			NewsCollectStore.removeNews(this.activity, this.activity.newsItem);
			return;
		}

		this.activity.favoriteIcon.setImageResource(R.drawable.popup_favorote_checked);
		NewsCollectStore.addNews(this.activity, this.activity.newsItem);
	}
}
