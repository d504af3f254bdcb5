// Stand-in for the Umeng SDK interface UmengUpdateListener (update): status 0 = update available, 1 = no update, 3 = failed.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
