/*
 * Opens DetailsActivity for a tapped content row, passing its listUrl, id, type and string form.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;

class SimpleSpecialItemClickListener implements AdapterView.OnItemClickListener {

    final SimpleSpecialItemActivity activity;

    SimpleSpecialItemClickListener(SimpleSpecialItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        // List positions count header rows first, so taps on a header are ignored and the rest are
        // shifted: with one header, position 3 reads itemList index 2.
        if (position - headerCount >= 0) {
            NewsItem item = (NewsItem) activity.itemList.get(position - headerCount);

            Intent intent = new Intent(activity, DetailsActivity.class);
            intent.putExtra("listUrl", item.getString("listUrl"));
            intent.putExtra("id", item.getString("id"));
            intent.putExtra("type", item.getString("type"));
            intent.putExtra("newsItem", item.toString());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
        }
    }

}
