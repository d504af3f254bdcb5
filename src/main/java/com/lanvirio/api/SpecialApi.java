/*
 * Loads a list of specials and the content of one special, each as a cached GET whose query string
 * is appended straight into the one-shot URL prefix, with an empty path and query given to the
 * task. The encrypted flag is passed through to the task's cached GET. SpecialListListener fills
 * specialList and pageCount and clears listTask when the list request ends; content replies go to
 * ArticleItemsCallback.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.model.SpecialItem;
import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

public class SpecialApi extends BaseApi {
	RequestTask listTask = null;
	RequestTask contentTask = null;
	private HttpRequestTask.ResponseListener listListener;
	private HttpRequestTask.ResponseListener contentListener;
	ArrayList<SpecialItem> specialList;
	ArrayList<NewsItem> specialContents;
	private String extraParams = "";
	private int pageCount = 0;
	PageInfo specialHeader = null;

	public SpecialApi(Context context) {
		super(context);
	}

	public boolean loadSpecialList(HttpParamBuilder params,
			ApiCallback callback, boolean showDialog, boolean encrypted,
			String tag) {
		if (listTask != null) {
			return false;
		}
		// For example params "page=1" give the list endpoint followed by "?page=1" as the prefix;
		// a blank query adds nothing.
		String query = params.toString();
		if (!StringUtils.isBlank(query)) {
			query = "?" + query;
		}
		// The list endpoint is on a different host from the default prefix and from the content
		// endpoint.
		setUrlSuffix("http://news-portal.example/cms/front/simpleSpecialApi/loadSimpleSpecialList.do"
				+ query);
		listTask = new RequestTask("", "", 1);
		listTask.setEncrypted(encrypted);
		listListener = new SpecialListListener(this, showDialog, callback);
		if (showDialog) {
			showProgress("正在处理中...", "message", listTask);
		}
		listTask.setListener(listListener);

		// On a throw from execute the task field is reset so the load can be retried.
		try {
			listTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			listTask = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			listTask = null;
			return false;
		}
		return true;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public ArrayList<SpecialItem> getSpecialList() {
		return specialList;
	}

	public ArrayList<NewsItem> getSpecialContents() {
		return specialContents;
	}

	public boolean loadSpecialContent(HttpParamBuilder params,
			ApiCallback callback, boolean showDialog, boolean encrypted) {
		if (listTask != null) {
			return false;
		}
		String query = params.toString();
		if (!StringUtils.isBlank(query)) {
			query = "?" + query;
		}
		setUrlSuffix("http://cms-server.example/portal/front/simpleSpecialApi/loadSimpleSpecialContent.do"
				+ query);
		// The content request is tracked in contentTask; on a throw from execute that field is
		// reset.
		contentTask = new RequestTask("", "", 1);
		contentTask.setEncrypted(encrypted);
		contentListener = new ArticleItemsCallback(this, showDialog,callback);
		if (showDialog) {
			showProgress("正在处理中...", "message", contentTask);
		}
		contentTask.setListener(contentListener);
		try {
			contentTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			contentTask = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			contentTask = null;
			return false;
		}
		return true;
	}

	public PageInfo getSpecialHeader() {
		return specialHeader;
	}

	public void setSpecialHeader(PageInfo specialHeader) {
		this.specialHeader = specialHeader;
	}

}
