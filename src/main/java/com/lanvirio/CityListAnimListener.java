/*
 * A city list item click only sets the activity's next transition to slide in from the right and
 * out to the left; it starts nothing itself.
 */
package com.lanvirio;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvirio.android.R;

class CityListAnimListener implements OnItemClickListener {

	final CityListActivity activity;

	CityListAnimListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
