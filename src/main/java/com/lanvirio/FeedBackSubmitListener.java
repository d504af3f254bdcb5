/*
 * When the user's reply has been sent, shows a success toast and finishes the feedback screen
 * through the click listener's activity; developer replies are ignored.
 */
package com.lanvirio;

import android.widget.Toast;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedBackSubmitListener implements SyncListener {

	final FeedBackClickListener listener;

	FeedBackSubmitListener(FeedBackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSendUserReply(List<Reply> replies) {
		Toast.makeText(listener.activity, "反馈成功", Toast.LENGTH_SHORT).show();
		listener.activity.finish();
	}

	@Override
	public void onReceiveDevReply(List<Reply> replies) {}
}
