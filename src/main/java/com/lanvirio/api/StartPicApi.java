/*
 * Requests the start-picture address one request at a time. The result is kept in startPicUrl,
 * which StartPicCallback fills and getStartPicUrl reads.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.net.HttpRequestTask;

public class StartPicApi extends BaseApi {
	private HttpRequestTask.ResponseListener listener;
	RequestTask task = null;
	/**
	 * Starts empty and keeps its last value when a later answer has another resultCode.
	 */
	String startPicUrl = "";

	public StartPicApi(Context context) {
		super(context);
	}

	public boolean loadStartPic(final ApiCallback callback,
			boolean showLoading, boolean bBackground) {
		if (task != null) {
			return false;
		}
		boolean result = true;
		String param = "";
		setUrlSuffix("http://news.example/cms/front/advApi/startPic.do");
		task = new RequestTask("", param, 1);
		// bBackground is handed to setEncrypted unchanged; this request has no query parameters.
		task.setEncrypted(bBackground);
		listener = new StartPicCallback(this, showLoading,callback);
		if (showLoading) {
			showProgress("正在处理中...", "message", task);
		}
		task.setListener(listener);
		try {
			task.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			task = null;
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			task = null;
			result = false;
		}
		return result;
	}

	public String getStartPicUrl() {
		return startPicUrl;
	}
}
