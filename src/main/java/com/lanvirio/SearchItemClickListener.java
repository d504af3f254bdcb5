/*
 * Opens a tapped search result. Items of type pic go to ImageShowActivity with their picture URLs,
 * all others to DetailsActivity with their listUrl. Both also get the id, type and string form.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchItems directly; its order matches the title rows, built from
        // searchResults in the same order.
        NewsItem item = (NewsItem) activity.searchItems.get(position);
        if (item.getString("type").equals("pic")) {
            // Only an exact pic type uses the image viewer; any other type string goes to the
            // details screen.
            Intent intentImageShow = new Intent(activity, ImageShowActivity.class);
            intentImageShow.putExtra("infos", item.getPictureUrls());
            intentImageShow.putExtra("id", item.getString("id"));
            intentImageShow.putExtra("type", item.getString("type"));
            intentImageShow.putExtra("newsItem", item.toString());
            activity.startActivity(intentImageShow);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("listUrl", item.getString("listUrl"));
            intent.putExtra("id", item.getString("id"));
            intent.putExtra("type", item.getString("type"));
            intent.putExtra("newsItem", item.toString());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

}
