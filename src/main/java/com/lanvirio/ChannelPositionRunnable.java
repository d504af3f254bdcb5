/*
 * Moves one channel from the other grid onto the user's grid. It finds the window position of the
 * user grid's last visible cell and passes start and end points to flyToTarget with the other
 * grid. It then removes the item from the other adapter.
 */
package com.lanvirio;

import android.widget.ImageView;

import com.lanvirio.model.NewsBean;

class ChannelPositionRunnable implements Runnable {

    private final NewsBean item;

    private final int position;

    private final int[] location;

    private final ImageView imageView;

    final ChannelActivity activity;

    ChannelPositionRunnable(ChannelActivity activity, ImageView imageView, int[] location, NewsBean item,
                            int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        // Any exception from the lookup or the animation is dropped; removal comes last, so the
        // item then stays in the other adapter.
        try {
            int[] endLocation = new int[2];
            // 获取终点的坐标
            activity.userGridView.getChildAt(
                    activity.userGridView.getLastVisiblePosition()).getLocationInWindow(
                    endLocation);
            activity.flyToTarget(imageView, location, endLocation, item,
                    activity.otherGridView);
            activity.otherAdapter.removeItem(position);
        } catch (Exception localException) {
            // ignore
        }
    }

}
