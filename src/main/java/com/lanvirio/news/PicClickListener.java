/*
 * Opens the item behind a tapped top picture, read from the view tag that TopPicAdapter sets.
 * Picture items open ImageShowActivity with their picture URLs; every other type opens
 * DetailsActivity with the item's listUrl, id and type. Both targets also receive the whole item
 * as a string.
 */
package com.lanvirio.news;

import android.content.Intent;
import android.view.View;

import com.lanvirio.DetailsActivity;
import com.lanvirio.ImageShowActivity;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

final class PicClickListener implements View.OnClickListener {

    final NewsFragment fragment;

    PicClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        NewsItem entity = (NewsItem) v.getTag(R.id.tag_entity_news);
        Intent intent = null;
        if ("pic".equals(entity.getString("type"))) {
            intent = new Intent(fragment.activity, ImageShowActivity.class);
            intent.putExtra("infos", entity.getPictureUrls());
            intent.putExtra("id", entity.getString("id"));
            intent.putExtra("type", entity.getString("type"));
            intent.putExtra("newsItem", entity.toString());
        } else {
            intent = new Intent(fragment.activity, DetailsActivity.class);
            intent.putExtra("listUrl", entity.getString("listUrl"));
            intent.putExtra("id", entity.getString("id"));
            intent.putExtra("type", entity.getString("type"));
            intent.putExtra("newsItem", entity.toString());
        }
        fragment.startActivity(intent);
        // Called right after startActivity so the slide-in animation applies.
        fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
    }
}
