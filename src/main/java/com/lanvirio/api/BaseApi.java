/*
 * Shared base for the API classes: it holds the Android context, one progress dialog and a
 * one-shot URL prefix, and defines RequestTask, which builds an HttpRequestTask from a path,
 * query, headers and body and sends it by method code. Each RequestTask wraps its caller's
 * listener in a TaskListenerRelay, so replies are checked through ResponseStatus before the caller
 * sees them. Subclasses set the prefix, create a task, optionally show a dialog tied to it, attach
 * their listener and call execute, in that order.
 */
package com.lanvirio.api;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.StringUtils;
import com.lanvirio.util.ToastUtils;

public class BaseApi {

	public static final String RESULT_SUCCESS = "1";
	public static final String RESULT_FAILURE = "0";

	Context context;

	private ProgressDialog progressDialog;

	/**
	 * Full URL prefix for the next execute only; execute clears it after use, and while it is null
	 * the default portal prefix is used.
	 */
	String urlSuffix = null;

	protected boolean suppressToast = false;

	public BaseApi(Context context) {
		this.context = context;
	}

	public void onTaskStart(RequestTask task) {

	}

	/**
	 * The dialog is cancelable, and cancelling it cancels the given task through
	 * DialogCancelListener; failures while building or showing it are only printed.
	 */
	public void showProgress(String text, String tag, RequestTask task) {
		try {
			this.progressDialog = new ProgressDialog(this.context);
			this.progressDialog.setMessage(text);
			this.progressDialog.setIndeterminate(false);
			this.progressDialog.setCancelable(true);
			this.progressDialog
					.setOnCancelListener(new DialogCancelListener(this, task));
			this.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.progressDialog != null)
			this.progressDialog.setIcon(null);
	}

	public void dismissProgress() {
		if (this.progressDialog != null) {
			try {
				this.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the reference makes a second dismiss do nothing.
			this.progressDialog = null;
		}
	}

	public void showToast(String text) {
		ToastUtils.showToast(context, text);
	}

	public String getUrlSuffix() {
		return urlSuffix;
	}

	public void setUrlSuffix(String urlSuffix) {
		this.urlSuffix = urlSuffix;
	}

	public interface ApiCallback {
		public void onSuccess();

		public void onCancel();

		public void onFailure();
	}

	public class ResponseStatus {
		String code = "";
		String message = "";
		boolean failed = false;

		/**
		 * Only a resultCode of exactly "0" marks failure, so "4001" leaves failed false. A missing
		 * resultCode throws JSONException, which is printed and also leaves failed false. When
		 * both errMessage and resultMsg exist, resultMsg wins because it is read last.
		 */
		public ResponseStatus(JSONObject response) {
			try {
				if (response.getString("resultCode").equals(RESULT_FAILURE)) {

					failed = true;
					if (response.has("errMessage")) {
						message = response.getString("errMessage");
					}
					if (response.has("resultMsg")) {
						message = response.getString("resultMsg");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public class RequestTask {
		// the owning api, reached by TaskListenerRelay
		final BaseApi api = BaseApi.this;
		HttpRequestTask httpRequest = null;
		HttpRequestTask.ResponseListener listener = null;
		private String query = null;
		private String path = null;
		private int requestType = 0;
		private ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
		private org.apache.http.HttpEntity body = null;
		private boolean encrypted = false;
		HttpRequestTask.ResponseListener relayListener = new TaskListenerRelay(this);

		public RequestTask(String path, String query, int type) {
			this.path = path;
			this.query = query;
			this.requestType = type;
		}

		public void cancel() {
			this.httpRequest.cancel(true);
		}

		public void setListener(HttpRequestTask.ResponseListener listener) {
			this.listener = listener;
		}

		public void addHeader(String name, String value) {
			BasicHeader header = new BasicHeader(name, value);
			this.headers.add(header);
		}

		public void setBody(org.apache.http.HttpEntity entity) {
			this.body = entity;
		}

		public void setEncrypted(boolean encrypted) {
			this.encrypted = encrypted;
		}

		public boolean execute() throws ClientProtocolException, IOException {

			// A RequestTask is single-use: once httpRequest is set, later calls return false
			// without sending.
			if (this.httpRequest != null) {
				return false;
			}

			this.httpRequest = new HttpRequestTask();
			this.httpRequest.setListener(this.relayListener);
			this.httpRequest.setHeaders(this.headers);
			this.httpRequest.setRequestEntity(this.body);
			String url = null;
			// Example: a prefix ending in lotteryList.do, path "" and query "?page=2" give that
			// endpoint followed by "?page=2", and the prefix is cleared so the next task falls
			// back to the default.
			if (urlSuffix == null) {
				url = "http://cms-server.example/portal/front/" + path;
			} else {
				url = urlSuffix + path;
				urlSuffix = null;
			}
			if (!StringUtils.isBlank(query)) {
				url += query;
			}
			// 1 is a cached GET that receives the encrypted flag, 2 POST, 3 PUT, 4 DELETE; any
			// other code sends nothing and returns false.
			switch (requestType) {
			case 1:
				this.httpRequest.getWithCache(url, context, encrypted);
				return true;
			case 2:
				this.httpRequest.post(url);
				return true;
			case 3:
				this.httpRequest.put(url);
				return true;
			case 4:
				this.httpRequest.delete(url);
				return true;
			default:
				return false;
			}
		}

	}

}
