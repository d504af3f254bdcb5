/*
 * Selects the tapped tab and clears every other one. It moves the pager to the tapped tab's child
 * index, so tab i must match page i.
 */
package com.lanvirio;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.channelContainer.getChildCount(); ++i) {
            View child = activity.channelContainer.getChildAt(i);
            if (child != v) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                activity.viewPager.setCurrentItem(i);
            }
        }
    }

}
