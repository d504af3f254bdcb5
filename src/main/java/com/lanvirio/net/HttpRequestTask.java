/*
 * Runs one HTTP request on an AsyncTask background thread and reports the outcome to a
 * ResponseListener as JSON. A caller sets the listener, headers and optional entity, then calls a
 * verb method, which records the URL and method code and starts the task. doInBackground builds
 * the Apache HttpClient request, applies the shared timeout, reads the whole body into
 * responseBody and, for GET, caches it in ACache plus a timestamp in preferences. Failures set the
 * timedOut, connectFailed or hasError flag, which handleResult turns into error JSON delivered
 * through onSuccess.
 */
package com.lanvirio.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanvirio.config.AppConfig;
import com.lanvirio.prefs.PreferenceHelper;
import com.lanvirio.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.afinal.simplecache.ACache;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestTask extends AsyncTask<Void, Integer, Boolean> {

	/**
	 * Codes kept in requestMethod; METHOD_NONE, set by the constructor, falls into the default
	 * branch of doInBackground, which sets errorCode to 1.
	 */
	public static final int METHOD_NONE = 0;
	public static final int METHOD_GET = 1;
	public static final int METHOD_POST = 2;
	public static final int METHOD_PUT = 3;
	public static final int METHOD_DELETE = 4;
	public static final String AUTH_HEADER = "Authorization";
	public static final int DEFAULT_METHOD = METHOD_GET;

	private int requestMethod;
	private String url;
	private String responseBody;
	private Context context;
	private ACache responseCache;
	int errorCode;

	private ResponseListener listener = null;

	private ArrayList<BasicHeader> headers;
	private HttpEntity requestEntity = null;

	/**
	 * Each failing path in doInBackground sets at most one of these flags and returns false.
	 */
	private boolean timedOut = false;
	private boolean connectFailed = false;
	private boolean hasError = false;
	private boolean useCache = false;

	public HttpRequestTask() {
		requestMethod = METHOD_NONE;
		headers = new ArrayList<BasicHeader>();
	}

	/**
	 * context must be given here because doInBackground passes it to ACache.get and
	 * PreferenceHelper; an AsyncTask instance can execute only once, so each request needs a new
	 * HttpRequestTask.
	 */
	public void getWithCache(String url, Context context, boolean useCache) {
		this.url = url;
		this.context = context;
		this.useCache = useCache;
		requestMethod = DEFAULT_METHOD;
		this.execute((Void) null);
	}

	/**
	 * Headers, entity and listener must be set before this call, since the background work may
	 * start as soon as execute returns.
	 */
	public void post(String url) throws ClientProtocolException, IOException {
		this.url = url;
		requestMethod = METHOD_POST;
		this.execute((Void) null);
	}

	public void put(String url) throws ClientProtocolException, IOException {
		this.url = url;
		requestMethod = METHOD_PUT;
		this.execute((Void) null);
	}

	public void delete(String url) throws ClientProtocolException, IOException {
		this.url = url;
		requestMethod = METHOD_DELETE;
		this.execute((Void) null);
	}

	public void addHeader(String name, String value) {
		BasicHeader header = new BasicHeader(name, value);
		headers.add(header);
	}

	public void setRequestEntity(HttpEntity entity) {
		this.requestEntity = entity;
	}

	public JSONObject parseResponse() throws JSONException {
		return new JSONObject(responseBody);
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public interface ResponseListener {
		public void onSuccess(JSONObject json);

		public void onError();

		public void onCancel();
	}

	public void notifySuccess(JSONObject json) {
		if (listener != null) {
			listener.onSuccess(json);
		}
	}

	public void notifyError() {
		if (listener != null) {
			listener.onError();
		}
	}

	public void notifyCancelled() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// A task cancelled before it starts skips all work; AsyncTask then calls onCancelled
		// instead of onPostExecute.
		if (isCancelled()) {
			return true;
		}
		this.responseCache = ACache.get(context);
		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpResponse httpResponse;

		try {
			HttpRequestBase httpMethod;
			switch (requestMethod) {
			case METHOD_GET:
				httpMethod = new HttpGet(url);
				break;
			case METHOD_POST:
				httpMethod = new HttpPost(url);
				if (requestEntity != null) {
					HttpPost httpPost = (HttpPost) httpMethod;
					httpPost.setEntity(requestEntity);
				}
				break;
			case METHOD_PUT:
				httpMethod = new HttpPut(url);
				if (requestEntity != null) {
					HttpPut httpPut = (HttpPut) httpMethod;
					httpPut.setEntity(requestEntity);
				}
				break;
			case METHOD_DELETE:
				httpMethod = new HttpDelete(url);
				break;
			default:
				// Reached for METHOD_NONE or an unknown code; no flag is set, so handleResult also
				// ends in notifyError.
				errorCode = 1;
				notifyError();
				return false;
			}

			int headersCount = headers.size();
			for (int i = 0; i < headersCount; i++) {
				httpMethod.addHeader(headers.get(i));
			}

			// These limits apply while execute runs; exceeding them there lands in the timeout
			// catches below, whereas a timeout while reading the body becomes hasError.
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					AppConfig.TIMEOUT_MS);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					AppConfig.TIMEOUT_MS);
			Log.v("Response", httpMethod.getURI().toString());

			httpResponse = httpClient.execute(httpMethod);
		} catch (ConnectTimeoutException e) {
			timedOut = true;
			e.printStackTrace();
			return false;
		} catch (SocketTimeoutException e) {
			timedOut = true;
			e.printStackTrace();
			return false;
		} catch (ConnectException e) {
			// httpclient's HttpHostConnectException is one too
			e.printStackTrace();
			connectFailed = true;
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			hasError = true;
			return false;
		}

		try {
			InputStream in = httpResponse.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			// readLine strips line terminators, so body lines "{"a":" and "1}" become "{"a":1}",
			// which still parses because newlines are only whitespace in JSON; an empty body
			// leaves "".
			responseBody = "";
			String line;

			while ((line = reader.readLine()) != null) {
				responseBody += line;
			}

			in.close();
			reader.close();
			
			//保存数据到缓存中
			if (requestMethod == METHOD_GET && this.responseCache != null) {
				// Only GET responses are cached, under the MD5 of the full URL with
				// Integer.MAX_VALUE as the save time; the fetch time goes separately under the raw
				// URL as a Long in milliseconds.
				String key = StringUtils.md5(url);
				this.responseCache.put(key, responseBody, Integer.MAX_VALUE);
				PreferenceHelper.putValue(context, url, System.currentTimeMillis()); //缓存时间
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while reading or caching the body is reported as a server error, and the
			// finally block still shuts the client down.
			hasError = true;
			return false;
		} finally {
			// 释放连接，读取中断时也关闭
			httpClient.getConnectionManager().shutdown();
		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	/**
	 * Runs on the UI thread via onPostExecute and does nothing if the task was cancelled; flagged
	 * failures reach listeners as objects with resultCode and resultMsg through onSuccess, so
	 * listeners tell them apart by those fields.
	 */
	protected void handleResult(Boolean result) {
		if (!isCancelled()) {
			if (result) {
				Log.w("Response", responseBody);
				try {
					JSONObject json = new JSONObject(responseBody);
					notifySuccess(json);
					return;
				} catch (JSONException e) {
					// 服务器异常返回信息
					try {
						// A body that is not a JSON object, such as an HTML error page, yields an
						// error object whose resultCode is empty, unlike the "0" used for network
						// failures.
						JSONObject error = new JSONObject();
						error.put("resultCode", "");
						error.put("resultMsg", "服务器异常，请重试！");
						notifySuccess(error);
					} catch (JSONException e1) {
					}
				}
			} else {
				if (timedOut) {
					// 连接超时返回信息
					JSONObject error = new JSONObject();
					try {
						error.put("resultCode", "0");
						error.put("resultMsg", "网络连接超时，请重试！");
						notifySuccess(error);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (connectFailed) {
					JSONObject error = new JSONObject();
					try {
						error.put("resultCode", "0");
						error.put("resultMsg", "网络不给力");
						notifySuccess(error);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (hasError) {
					JSONObject error = new JSONObject();
					try {
						error.put("resultCode", "0");
						error.put("resultMsg", "服务器异常，请重试！");
						notifySuccess(error);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// Reached, for example, after an unknown method code, where result is false and no
			// flag is set.
			notifyError();
		}
	}

	@Override
	protected void onCancelled() {
		notifyCancelled();
	}

	public ResponseListener getListener() {
		return listener;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the whole list, discarding headers added earlier with addHeader.
	 */
	public void setHeaders(ArrayList<BasicHeader> headers) {
		this.headers = headers;
	}

	/**
	 * Only a task already executing is cancelled; cancel(true) may interrupt the background
	 * thread, while a PENDING or FINISHED task is left alone.
	 */
	protected void cancelRequest() {
		if (this.getStatus() == Status.RUNNING) {
			this.cancel(true);
		}
	}
}
