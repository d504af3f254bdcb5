// Stand-in for the Umeng SDK class com.umeng.fb.e.a_2 (feedback conversation): keeps the user's replies; sync reports those not sent before.
package com.umeng.fb.e;

import java.util.ArrayList;
import java.util.List;

import com.umeng.fb.e_2;

public class a_2 {
	private final List<k> replies = new ArrayList<k>();
	private int sentCount;

	// addUserReply
	public synchronized void a(String content) {
		replies.add(new k(content));
	}

	// sync
	public void a(e_2 listener) {
		List<k> sent;
		synchronized (this) {
			sent = new ArrayList<k>(replies.subList(sentCount, replies.size()));
			sentCount = replies.size();
		}
		if (listener != null) {
			listener.a(sent);
		}
	}

	public synchronized List<k> getReplies() {
		return new ArrayList<k>(replies);
	}
}
