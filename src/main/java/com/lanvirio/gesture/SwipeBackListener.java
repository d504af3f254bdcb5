/*
 * Turns a mostly horizontal rightward drag into a back action on the given activity; every other
 * gesture callback does nothing and returns false.
 */
package com.lanvirio.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanvirio.base.BaseShareActivity;

public class SwipeBackListener implements GestureDetector.OnGestureListener {

	BaseShareActivity activity;

	public SwipeBackListener(BaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// e1 is the down event where the drag began and e2 the current one, so down at (10,200)
		// and now at (120,230) gives 110 px right and 30 px vertical, which calls back.
		if (e2.getX() - e1.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
			activity.onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

}
