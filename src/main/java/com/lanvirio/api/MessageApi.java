/*
 * Fetches the message list with one cached GET, the whole endpoint given as the URL prefix and no
 * query; MessageListListener fills messages and clears messageTask when the request ends, which is
 * what lets loadMessages run again.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.net.HttpRequestTask;

public class MessageApi extends BaseApi {

	RequestTask messageTask = null;
	ArrayList<Map<String, String>> messages = null;
	private HttpRequestTask.ResponseListener listener;

	public MessageApi(Context context) {
		super(context);
	}

	public boolean loadMessages(ApiCallback callback, boolean showDialog) {
		// Returns false while a message request is still pending.
		if (messageTask != null) {
			return false;
		}
		setUrlSuffix("http://cms-server.example/portal/front/mobileMessageApi/messageList.do");
		messageTask = new RequestTask("", "", 1);
		listener = new MessageListListener(this, showDialog, callback);
		if (showDialog) {
			showProgress("正在获取中...", "message", messageTask);
		}
		messageTask.setListener(listener);
		try {
			messageTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			messageTask = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			messageTask = null;
			return false;
		}
		return true;
	}

	public ArrayList<Map<String, String>> getMessages() {
		return messages;
	}

}
