/*
 * Keeps the channel tabs in step with swipes. When a page is selected, the pager's current item is
 * set to it and the tab at the same index is selected; scroll events are ignored.
 */
package com.lanvirio;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.viewPager.setCurrentItem(position);
        this.activity.selectTab(position);
    }

}
