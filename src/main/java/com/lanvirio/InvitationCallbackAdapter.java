/*
 * Forwards each ResultCallback result to InvitationListActivity.share, passing uid as both of its
 * first two arguments, followed by suid and content.
 */
package com.lanvirio;

import com.lanvirio.gesture.ResultCallback;

class InvitationCallbackAdapter implements ResultCallback {

	final InvitationListActivity activity;

	InvitationCallbackAdapter(InvitationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String uid, String suid, String content) {
		this.activity.share(uid, uid, suid, content);
	}
}
