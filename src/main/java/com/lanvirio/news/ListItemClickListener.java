/*
 * Opens the screen for a tapped news row. The row's article is found in the adapter after
 * subtracting the list's header views, its type picks the target, and a poster flag overrides that
 * type. News and video rows open DetailsActivity, picture rows open ImageShowActivity with their
 * picture URLs, and poster rows open DetailsActivity on a full URL; other types do nothing.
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

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final NewsFragment fragment;

    ListItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Header views such as the top-picture pager occupy list positions ahead of the articles;
        // with one header, tap position 3 maps to article index 2.
        int headerViewsCount = fragment.listView.getHeaderViewsCount();
        String type = fragment.adapter.getArticle(position - headerViewsCount).getString("type");
        // A poster flag of 1 overrides whatever type the item carries.
        if (fragment.adapter.getArticle(position - headerViewsCount).getInt("isposter") == 1) {
            type = "poster";
        }
        // The blocks below are separate ifs, but type holds a single value, so at most one of them
        // starts an activity.
        if ("news".equals(type)) {
            Intent intent = new Intent(fragment.activity, DetailsActivity.class);
            intent.putExtra("listUrl", fragment.adapter.getArticle(position - headerViewsCount).getString("listUrl"));
            intent.putExtra("id", fragment.adapter.getArticle(position - headerViewsCount).getString("id"));
            intent.putExtra("type", fragment.adapter.getArticle(position - headerViewsCount).getString("type"));
            // The whole item is also passed along in its string form.
            intent.putExtra("newsItem", fragment.adapter.getArticle(position - headerViewsCount).toString());
            fragment.startActivity(intent);
            // Called right after startActivity so the slide-in animation applies to this
            // transition.
            fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }

        // Video items follow exactly the same path as news items.
        if ("video".equals(type)) {
            Intent intent = new Intent(fragment.activity, DetailsActivity.class);
            intent.putExtra("listUrl", fragment.adapter.getArticle(position - headerViewsCount).getString("listUrl"));
            intent.putExtra("id", fragment.adapter.getArticle(position - headerViewsCount).getString("id"));
            intent.putExtra("type", fragment.adapter.getArticle(position - headerViewsCount).getString("type"));
            intent.putExtra("newsItem", fragment.adapter.getArticle(position - headerViewsCount).toString());
            fragment.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }

        if ("pic".equals(type)) {
            Intent intent = new Intent(fragment.activity, ImageShowActivity.class);
            // Picture items send their list of picture URLs instead of listUrl.
            intent.putExtra("infos", fragment.adapter.getArticle(position - headerViewsCount).getPictureUrls());
            intent.putExtra("id", fragment.adapter.getArticle(position - headerViewsCount).getString("id"));
            intent.putExtra("type", fragment.adapter.getArticle(position - headerViewsCount).getString("type"));
            intent.putExtra("newsItem", fragment.adapter.getArticle(position - headerViewsCount).toString());
            fragment.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }
        if ("poster".equals(type)) {
            String listUrl = fragment.adapter.getArticle(position - headerViewsCount).getString("listUrl");
            // If listUrl is blank, tapping a poster has no effect.
            if (!StringUtils.isBlank(listUrl)) {
                // The relative path is joined to a fixed host, and a new item is built that holds
                // only that URL and a content type, not the poster's own fields.
                String target = "http://news-portal.example" + listUrl;
                NewsItem newsItem = new NewsItem();
                newsItem.putString("listUrl", target);
                newsItem.putString("contentType", "7");
                Intent intent = new Intent(fragment.activity, DetailsActivity.class);
                intent.putExtra("newsItem", newsItem.toString());
                fragment.startActivity(intent);
                fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
            }
        }

    }
}
