/*
 * Opens ChannelActivity for a result under request code 1, sliding it in from the right while the
 * current screen slides out to the left.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;

import com.lanvirio.android.R;

class MainChannelClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainChannelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ChannelActivity.class);
        activity.startActivityForResult(intent, 1);

        activity.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

}
