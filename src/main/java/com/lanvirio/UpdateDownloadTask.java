/*
 * Runs the start picture download off the main thread, passing the server's URL to the Welcome
 * screen's downloadStartPic.
 */
package com.lanvirio;

import com.lanvirio.api.StartPicApi;

class UpdateDownloadTask implements Runnable {

	final UpdateCheckCallback parent;
	private final StartPicApi updateInfo;

	UpdateDownloadTask(UpdateCheckCallback parent, StartPicApi updateInfo) {
		this.parent = parent;
		this.updateInfo = updateInfo;
	}

	@Override
	public void run() {
		parent.welcome.downloadStartPic(updateInfo.getStartPicUrl());
	}
}
