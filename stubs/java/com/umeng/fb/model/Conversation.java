// Stand-in for the Umeng SDK class Conversation (feedback): keeps the user's replies; sync reports those not sent before.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

import com.umeng.fb.SyncListener;

public class Conversation {
	private final List<Reply> replies = new ArrayList<Reply>();
	private int sentCount;

	public synchronized void addUserReply(String content) {
		replies.add(new Reply(content));
	}

	// reports the replies not sent before
	public void sync(SyncListener listener) {
		List<Reply> sent;
		synchronized (this) {
			sent = new ArrayList<Reply>(replies.subList(sentCount, replies.size()));
			sentCount = replies.size();
		}
		if (listener != null) {
			listener.onSendUserReply(sent);
		}
	}

	public synchronized List<Reply> getReplies() {
		return new ArrayList<Reply>(replies);
	}
}
