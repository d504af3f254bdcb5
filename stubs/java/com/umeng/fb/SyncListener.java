// Stand-in for the Umeng SDK interface SyncListener (feedback).
package com.umeng.fb;

import java.util.List;

import com.umeng.fb.model.Reply;

public interface SyncListener {

	// the user's replies that the sync sent
	void onSendUserReply(List<Reply> replies);

	// replies received from the developer
	void onReceiveDevReply(List<Reply> replies);
}
