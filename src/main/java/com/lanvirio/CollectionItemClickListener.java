/*
 * Opens a tapped favourite from one of four collection lists, picking the list by the parent's
 * index in activity.listViews. Tabs 0 to 2 hold NewsItem entries that open either the image viewer
 * or the detail screen. Tab 3 holds articles, which open the invitation list with only their id.
 * Every route ends with the same left slide transition.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.lanvirio.android.R;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.model.NewsItem;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

	final CollectionActivity activity;

	CollectionItemClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//item被点击
		NewsItem item = null;
		InvitationItem article = null;
		// The parent's index picks the backing list, so listViews must keep the order news,
		// pictures, video, articles, each entry matching its pager position.
		switch (activity.listViews.indexOf(parent)) {
			case 0://新闻
				item = activity.newsItems.get(position);
				break;
			case 1://图片
				item = activity.picItems.get(position);
				break;
			case 2://视频
				item = activity.videoItems.get(position);
				break;
			case 3://文章
				article = activity.articleItems.get(position);
				Intent intent = new Intent(activity, InvitationListActivity.class);
				intent.putExtra("id", article.getString("id"));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				// Returning here keeps the article case out of the NewsItem branch below, which
				// needs item to be set.
				return;
		}
		Intent intent;
		// Picture items open the image viewer with the image list. Everything else opens the
		// detail screen with listUrl. Both pass id, type and the serialised item.
		if ("pic".equals(item.getString("type"))) {
			intent = new Intent(activity, ImageShowActivity.class);
			ArrayList<String> images = item.getPictureUrls();
			intent.putExtra("infos", images);
			intent.putExtra("id", item.getString("id"));
			intent.putExtra("type", item.getString("type"));
			intent.putExtra("newsItem", item.toString());
		} else {
			intent = new Intent(activity, DetailsActivity.class);
			intent.putExtra("listUrl", item.getString("listUrl"));
			intent.putExtra("id", item.getString("id"));
			intent.putExtra("type", item.getString("type"));
			intent.putExtra("newsItem", item.toString());
		}

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
