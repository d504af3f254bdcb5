/*
 * Issues the content, slide, search and collect requests to the portal's mobile endpoints and
 * holds what their listeners parse. Each request method refuses to start while its own task field
 * is non-null. It then builds the address from a fixed endpoint plus the builder's query text,
 * creates a RequestTask, attaches a listener that writes results back into this object's
 * package-private fields, optionally opens a progress dialog, and executes. The listener clears
 * the task field when the request ends, and a failing execute clears it here and returns false.
 */
package com.lanvirio.api;

import android.content.Context;

import com.lanvirio.model.CategoryInfo;
import com.lanvirio.net.HttpRequestTask.ResponseListener;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;
import com.lanvirio.view.PullToRefreshView;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class ContentApi extends BaseApi {

	/**
	 * Each task field is non-null only while its request runs, and the matching method uses it as
	 * its busy flag.
	 */
	RequestTask contentTask = null;
	RequestTask slideTask = null;
	RequestTask collectTask = null;
	RequestTask searchTask = null;

	/**
	 * Written by ContentListListener and also by SearchListener, so a successful search replaces
	 * the last loaded content list.
	 */
	CategoryInfo contentList = null;
	CategoryInfo slideList = null;

	private ResponseListener contentListener;
	private ResponseListener slideListener;
	private ResponseListener collectListener;
	private ResponseListener searchListener;

	/**
	 * Set by CollectListener from the resultMsg of a collect reply whose resultCode is "1".
	 */
	private String refTimeKey = "";
	/**
	 * Holds the pageCount of the last successful search, written by SearchListener.
	 */
	private int page = 0;

	public ContentApi(final Context context) {
		super(context);
	}

	/**
	 * 刷新内容列表
	 * 
	 * @param pullToRefreshView
	 * @param builder
	 */
	public void refreshContentList(final PullToRefreshView pullToRefreshView,
			final HttpParamBuilder builder) {

		final String url = "http://news.example/portal/front/contentMobileApi/loadContentList.do";

		// Builds the same address as loadContentList but starts no request, and hands that address
		// to the view as its last-refresh key. Builder text "type=2" gives a suffix ending in
		// "loadContentList.do?type=2", and blank text adds no "?".
		String s = builder.toString();

		if (!StringUtils.isBlank(s)) {
			s = "?" + s;
		}

		setUrlSuffix(url + s);

		// Reads the inherited urlSuffix after setUrlSuffix so that the key matches the address
		// just built.
		pullToRefreshView.setLastRefTimeKey(urlSuffix);
	}

	/**
	 * 加载内容列表
	 * 
	 * @param builder
	 * @param callback
	 * @param showProgress
	 * @param encrypted
	 * 
	 * @return
	 */
	public boolean loadContentList(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress,
			final boolean encrypted) {

		// While a load is running, the call returns false instead of starting a second one.
		if (contentTask != null) {
			return false;
		}

		final String url = "http://news.example/portal/front/contentMobileApi/loadContentList.do";

		String s = builder.toString();

		if (!StringUtils.isBlank(s)) {
			s = "?" + s;
		}

		// Unlike search, slide and collect, this method puts the query text into the suffix and
		// gives the task no query text of its own.
		setUrlSuffix(url + s);

		contentTask = new RequestTask("", "", 1);
		contentTask.setEncrypted(encrypted);

		contentListener = new ContentListListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", contentTask);
		}

		contentTask.setListener(contentListener);

		try {
			contentTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			// Cleared on a failed start so the next call is not refused as busy.
			contentTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			contentTask = null;
			return false;
		}
		return true;
	}

	public boolean cancelContentList() {

		boolean result = false;

		if (contentTask != null) {

			// Detaches the listener and stops the running task, so a later load can start; returns
			// true when a task was present.
			contentTask.setListener(null);
			contentTask.cancel();
			contentTask = null;
			// The dialog is dismissed whether or not this load opened one.
			dismissProgress();
			result = true;
		}

		return result;
	}

	/**
	 * 全文检索内容
	 * 
	 * @param builder
	 * @param callback
	 * @param showProgress
	 * 
	 * @return
	 */
	public boolean searchContent(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		// Search has its own busy flag, so it can run at the same time as a content load, although
		// both write contentList.
		if (searchTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/searchMobileApi/loadSearchContentList.do");

		searchTask = new RequestTask("", url, 1);

		searchListener = new SearchListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在努力搜索中...", "message", searchTask);
		}

		searchTask.setListener(searchListener);

		try {
			searchTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			searchTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			searchTask = null;
			return false;
		}
		return true;
	}

	/**
	 * Loads the slide list into slideList through SlideListener, with the same busy check and
	 * start-up sequence as loadContentList, but the query text goes to the task.
	 */
	public boolean loadSlideList(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress,
			final boolean encrypted) {

		if (slideTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/slideMobileApi/loadSlideList.do");

		slideTask = new RequestTask("", url, 1);
		slideTask.setEncrypted(encrypted);

		slideListener = new SlideListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", slideTask);
		}

		slideTask.setListener(slideListener);

		try {
			slideTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			slideTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			slideTask = null;
			return false;
		}
		return true;
	}

	/**
	 * Works like cancelContentList for the slide request, and returns false when no slide load is
	 * running.
	 */
	public boolean cancelSlideList() {

		boolean result = false;

		if (slideTask != null) {

			slideTask.setListener(null);
			slideTask.cancel();
			slideTask = null;
			dismissProgress();
			result = true;
		}

		return result;
	}

	/**
	 * Sends a collect request. CollectListener stores resultMsg as the ref-time key and calls
	 * onFailure on the callback unless resultCode is "1".
	 */
	public boolean collect(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		if (collectTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/contentMobileApi/collect.do");

		collectTask = new RequestTask("", url, 1);

		collectListener = new CollectListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", collectTask);
		}

		collectTask.setListener(collectListener);

		try {
			collectTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			collectTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			collectTask = null;
			return false;
		}
		return true;
	}

	public CategoryInfo getContentList() {
		return contentList;
	}

	public void setContentList(final CategoryInfo contentList) {
		this.contentList = contentList;
	}

	public CategoryInfo getSlideList() {
		return slideList;
	}

	public String getRefTimeKey() {
		return refTimeKey;
	}

	public void setRefTimeKey(final String refTimeKey) {
		this.refTimeKey = refTimeKey;
	}

	public int getPage() {
		return page;
	}

	public void setPage(final int page) {
		this.page = page;
	}
}
