/*
 * Flies a tapped item from its recorded start location to the last visible cell of the other grid,
 * then calls setItemVisible on the user grid's adapter for that position.
 */
package com.lanvirio;

import android.widget.ImageView;

import com.lanvirio.model.NewsBean;

class ItemFlyRunnable implements Runnable {
		final ChannelActivity activity;
	private final ImageView itemView;
	private final int[] location;
	private final NewsBean badge;
	private final int position;


	ItemFlyRunnable(ChannelActivity activity, ImageView itemView, int[] location, NewsBean badge, int position) {
		this.activity = activity;
		this.itemView = itemView;
		this.location = location;
		this.badge = badge;
		this.position = position;
	}

	@Override
	public void run() {
		// Any exception ends the run silently, skipping the adapter update. An example is a null
		// child when the other grid shows no cells.
		try {
			int[] endLocation = new int[2];
			// 获取他选栏最后一个item的坐标
			activity.otherGridView.getChildAt(activity.otherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
			activity.flyToTarget(itemView, location, endLocation, badge, activity.userGridView);
			activity.userAdapter.setItemVisible(position);
		} catch (Exception e) {
            //do nothing
        }
	}
}
