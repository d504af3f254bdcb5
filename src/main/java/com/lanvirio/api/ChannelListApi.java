/*
 * Starts the request for one mobile channel's channel list and allows only one request in flight
 * per instance. The answer goes to a DetailLoadListener, and getChannelList returns channelList,
 * which is null until something fills it.
 */
package com.lanvirio.api;

import android.content.Context;

import com.lanvirio.model.ChannelListModel;
import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class ChannelListApi extends BaseApi {
	RequestTask task = null;
	private HttpRequestTask.ResponseListener listener;
	ChannelListModel channelList = null;

	public ChannelListApi(Context context) {
		super(context);
	}

	public boolean loadChannels(HttpParamBuilder params,
			final ApiCallback callback, boolean showLoading) {
		// Returns false while task is set, without sending anything; the exception paths below
		// clear task again.
		if (task != null) {
			return false;
		}
		boolean result = true;
		// Non-blank parameters gain a leading "?", so "a=b" becomes "?a=b"; blank parameters give
		// an empty string.
		String param = params.toString();
		if (!StringUtils.isBlank(param)) {
			param = "?" + param;
		}
		setUrlSuffix("http://news.example/cms/front/mobileChannelApi/loadMobileChannelList.do");
		task = new RequestTask("", param, 1);
		listener = new DetailLoadListener(this, showLoading,callback);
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

	public ChannelListModel getChannelList() {
		return channelList;
	}

}
