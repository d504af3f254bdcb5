/*
 * Compares the file name of the start picture on the server with the one in use. When they differ,
 * it downloads the new picture on a background thread.
 */
package com.lanvirio;

import com.lanvirio.api.BaseApi.ApiCallback;
import com.lanvirio.api.StartPicApi;

class UpdateCheckCallback implements ApiCallback {

	final Welcome welcome;
	private final StartPicApi updateInfo;

	UpdateCheckCallback(Welcome welcome, StartPicApi updateInfo) {
		this.welcome = welcome;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onSuccess() {
		String currentSplashName = welcome.splashFileName;
		// The name is the text after the last slash; for example, .../img/start2.jpg gives
		// start2.jpg.
		String lastSplashName = updateInfo.getStartPicUrl().substring(
				updateInfo.getStartPicUrl().lastIndexOf("/") + 1);
		if (!currentSplashName.equals(lastSplashName)) {
			new Thread(new UpdateDownloadTask(this, updateInfo)).start();
		}
	}

	@Override
	public void onCancel() {}

	@Override
	public void onFailure() {}
}
