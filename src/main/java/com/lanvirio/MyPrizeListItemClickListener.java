/*
 * Opens MyPrizeDetail for a tapped prize, passing its string form as the prize extra. The position
 * indexes activity.items directly, which holds only while the list has no header rows.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.android.R;
import com.lanvirio.model.PrizeItem;

class MyPrizeListItemClickListener implements AdapterView.OnItemClickListener {

    final MyPrizeListActivity activity;

    MyPrizeListItemClickListener(MyPrizeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrizeItem item = (PrizeItem) activity.items.get(position);

        Intent intent = new Intent(activity, MyPrizeDetail.class);
        intent.putExtra("prize", item.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
    }

}
