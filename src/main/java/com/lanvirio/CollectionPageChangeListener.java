/*
 * Keeps the tab strip in step with the pager. When a new page is selected, the old tab's title and
 * indicator return to the plain colours and the new tab takes the highlight colour.
 */
package com.lanvirio;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.lanvirio.android.R;

class CollectionPageChangeListener implements OnPageChangeListener {

	final CollectionActivity activity;

	CollectionPageChangeListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// currentTab must hold the tab highlighted last, and selecting the same page again changes
		// nothing. Example: moving from page 0 to page 2 resets tab 0, highlights tab 2 and then
		// stores 2.
		if (position != activity.currentTab) {
			activity.tabTitles.get(activity.currentTab).setTextColor(
					activity.getResources().getColor(R.color.blank));

			activity.tabIndicators.get(activity.currentTab).setBackgroundColor(
					activity.getResources().getColor(R.color.transparent));

			activity.tabTitles.get(position).setTextColor(
					activity.getResources().getColor(R.color.collection_title));

			activity.tabIndicators.get(position).setBackgroundColor(
					activity.getResources().getColor(R.color.collection_title));

			// 记录位置
			activity.currentTab = position;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
