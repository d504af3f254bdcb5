/*
 * Opens the screen that matches a tapped article row. The row position is turned into an adapter
 * index by subtracting the list's header count. The item's "type" is then matched against four
 * values, and an "isposter" flag of 1 overrides the type. A type outside those four starts
 * nothing, and a poster with a blank listUrl is ignored.
 */
package com.lanvirio.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.DetailsActivity;
import com.lanvirio.ImageShowActivity;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;
import com.lanvirio.util.StringUtils;

class ItemClickHandler implements AdapterView.OnItemClickListener
{
	final NewsListFragment owner;

	ItemClickHandler(NewsListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The banner is added as a list header, so row positions are offset by it; e.g. with one
		// header, position 3 is article 2 in the adapter.
		int headerCount = this.owner.listView.getHeaderViewsCount();
		String type = this.owner.newsAdapter.getArticle(position - headerCount).getString("type");
		// The poster flag wins over any "type" string, so such items always take the poster branch
		// below.
		if (this.owner.newsAdapter.getArticle(position - headerCount).getInt("isposter") == 1) {
			type = "poster";
		}
		// "news" and "video" build identical DetailsActivity intents; at most one branch matches
		// because type holds a single value.
		if("news".equals(type))
		{
			Intent intent=new Intent(owner.getActivity(),DetailsActivity.class);
			intent.putExtra("listUrl", owner.newsAdapter.getArticle(position-headerCount).getString("listUrl"));
			intent.putExtra("id", owner.newsAdapter.getArticle(position-headerCount).getString("id"));
			intent.putExtra("type", owner.newsAdapter.getArticle(position-headerCount).getString("type"));
			intent.putExtra("newsItem", owner.newsAdapter.getArticle(position-headerCount).toString());
			owner.startActivity(intent);
			owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.non);
		}
		if("video".equals(type))
		{
			Intent intent=new Intent(owner.getActivity(),DetailsActivity.class);
			intent.putExtra("listUrl",owner.newsAdapter.getArticle(position-headerCount).getString("listUrl"));
			intent.putExtra("id", owner.newsAdapter.getArticle(position-headerCount).getString("id"));
			intent.putExtra("type", owner.newsAdapter.getArticle(position-headerCount).getString("type"));
			intent.putExtra("newsItem", owner.newsAdapter.getArticle(position-headerCount).toString());
			owner.startActivity(intent);
			owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.non);
		}
		if ("pic".equals(type)) {
            Intent intent = new Intent(owner.getActivity(),ImageShowActivity.class);
            intent.putExtra("infos", owner.newsAdapter.getArticle(position-headerCount).getPictureUrls());
            intent.putExtra("id", owner.newsAdapter.getArticle(position-headerCount).getString("id"));
            intent.putExtra("type", owner.newsAdapter.getArticle(position-headerCount).getString("type"));
            intent.putExtra("newsItem", owner.newsAdapter.getArticle(position-headerCount).toString());
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }
		if ("poster".equals(type)) {
            String contentUrl = owner.newsAdapter.getArticle(position - headerCount).getString("listUrl");
            // Without a listUrl there is nothing to open, so the tap is ignored.
            if (StringUtils.isBlank(contentUrl)) {
                return;
            }
            // The stored listUrl is a path, so the host is prefixed here to make a full URL.
            contentUrl = "http://news.example" + contentUrl;
            // Builds a new item that carries only the URL and a content type, instead of passing
            // on the tapped article.
            NewsItem newsItem = new NewsItem();
            newsItem.putString("listUrl", contentUrl);
            newsItem.putString("contentType", "7");
            Intent intent = new Intent(owner.getActivity(),DetailsActivity.class);
            intent.putExtra("newsItem", newsItem.toString());
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }
	}
}
