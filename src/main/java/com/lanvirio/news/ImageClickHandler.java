/*
 * Handles taps on banner images in the list header. It reads the NewsItem that
 * BannerAdapter.getView tags onto each picture and chooses the screen from its "type". A "pic"
 * item opens ImageShowActivity and any other item opens DetailsActivity; both get the item's id,
 * type and string form, followed by a slide-in transition.
 */
package com.lanvirio.news;

import android.content.Intent;
import android.view.View;

import com.lanvirio.DetailsActivity;
import com.lanvirio.ImageShowActivity;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

class ImageClickHandler implements View.OnClickListener
{
	final NewsListFragment owner;

	ImageClickHandler(NewsListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		NewsItem news = (NewsItem)v.getTag(R.id.tag_entity_news);
		Intent intent = null;
		// Only "pic" gets the picture URL list; every other type goes to the details screen with
		// its listUrl instead.
		if ("pic".equals(news.getString("type"))) {
			intent = new Intent(this.owner.getActivity(), ImageShowActivity.class);
			intent.putExtra("infos", news.getPictureUrls());
			intent.putExtra("id", news.getString("id"));
			intent.putExtra("type", news.getString("type"));
			intent.putExtra("newsItem", news.toString());
		} else {
            intent = new Intent(this.owner.getActivity(), DetailsActivity.class);
            intent.putExtra("listUrl", news.getString("listUrl"));
            intent.putExtra("id", news.getString("id"));
            intent.putExtra("type", news.getString("type"));
            intent.putExtra("newsItem", news.toString());
        }
		this.owner.startActivity(intent);
		this.owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.non);
	}
}
