/*
 * Toggles the local favourite state once the favourite request succeeds, first showing the
 * request's getRefTimeKey text as a toast. An item already in the store is removed and its icon
 * set to unchecked; otherwise the item is added and the icon checked.
 */
package com.lanvirio;

import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.prefs.NewsCollectStore;

class DetailsFavoriteCallback implements ApiCallback {

	final DetailsActivity activity;

	DetailsFavoriteCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(activity, activity.favoriteRequest.getRefTimeKey(), Toast.LENGTH_SHORT).show();
		// The lookup uses newsId and contentType, while add and remove take the whole newsItem.
		if (NewsCollectStore.isNewsCollected(activity, activity.newsId, activity.contentType)) {
			activity.favoriteIcon.setImageResource(R.drawable.popup_favorote);
			NewsCollectStore.removeNews(activity, activity.newsItem);
		} else {
			activity.favoriteIcon.setImageResource(R.drawable.popup_favorote_checked);
			NewsCollectStore.addNews(activity, activity.newsItem);
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
