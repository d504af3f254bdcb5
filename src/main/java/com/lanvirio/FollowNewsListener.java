/*
 * Passes a location result straight to the activity's share call, with an empty string as the
 * first argument.
 */
package com.lanvirio;

import com.lanvirio.gesture.ResultCallback;

class FollowNewsListener implements ResultCallback {

	final FollowNewsActivity activity;

	FollowNewsListener(FollowNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String cityNumber, String cityName, String ipAddress) {
		activity.share("", cityNumber, cityName, ipAddress);
	}
}
