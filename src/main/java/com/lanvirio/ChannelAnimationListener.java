/*
 * Finishes the animation that moves a channel tile between the two grids. The activity's animating
 * flag is set while it runs. At the end the floating dragView is removed, one adapter shows its
 * hidden item and the other drops its item. The flag is cleared only after both adapters are
 * updated.
 */
package com.lanvirio;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.GridView;

import com.lanvirio.view.DragGrid;

class ChannelAnimationListener implements AnimationListener {

	final ChannelActivity activity;
	private final ViewGroup container;
	private final View dragView;
	private final GridView gridView;

	ChannelAnimationListener(ChannelActivity activity, ViewGroup container,
			View dragView, GridView gridView) {
		this.activity = activity;
		this.container = container;
		this.dragView = dragView;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		container.removeView(dragView);
		// When gridView is a DragGrid, otherAdapter's item is made visible and userAdapter removes
		// its item; any other GridView swaps the two roles.
		if (gridView instanceof DragGrid) {
			activity.otherAdapter.setVisible(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.remove();
		} else {
			activity.userAdapter.setVisible(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.remove();
		}
		activity.animating = false;
	}
}
