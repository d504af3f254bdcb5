/*
 * Opens SimpleSpecialItemActivity for a tapped special, passing its id and string form as the id
 * and simpleItem extras.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.android.R;
import com.lanvirio.model.SpecialItem;

class SimpleSpecialListItemClickListener implements AdapterView.OnItemClickListener {

    final SimpleSpecialListActivity activity;

    SimpleSpecialListItemClickListener(SimpleSpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpecialItem item;
        item = new SpecialItem();

        // position indexes specialItems directly, so the list must have no header rows ahead of
        // them.
        item = activity.specialItems.get(position);

        Intent intent = new Intent(activity, SimpleSpecialItemActivity.class);
        intent.putExtra("id", item.getString("id"));
        intent.putExtra("simpleItem", item.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
    }

}
