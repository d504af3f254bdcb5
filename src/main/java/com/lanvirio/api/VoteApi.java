/*
 * Requests the vote list one at a time per instance and holds what VoteListCallback writes back:
 * the parsed CategoryInfo in voteList and the page count. voteType is only stored and returned
 * here.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.model.CategoryInfo;
import com.lanvirio.net.HttpRequestTask;

public class VoteApi extends BaseApi {
	private HttpRequestTask.ResponseListener listener;
	RequestTask task = null;
	CategoryInfo voteList = null;
	private String voteType = "";
	/**
	 * Stays 0 until an answer with resultCode "1" carries pageCount.
	 */
	private int pageCount = 0;

	public VoteApi(Context context) {
		super(context);
	}

	/**
	 * Detaches the listener of a pending request and returns true, or returns false when none is
	 * pending. task itself is not cleared here.
	 */
	public boolean cancel() {
		if (task != null) {
			task.setListener((HttpRequestTask.ResponseListener) null);
			return true;
		} else {
			return false;
		}
	}

	public boolean loadVoteList(final ApiCallback callback,
			boolean showLoading, boolean bBackground) {
		// Returns false while task is set; VoteListCallback clears task on every outcome.
		if (task != null) {
			return false;
		}
		boolean result = true;
		String param = "";
		setUrlSuffix("http://news.example/cms/front/voteMobileApi/loadVoteList.do");
		task = new RequestTask("", param, 1);
		// bBackground goes to setEncrypted unchanged, and no query parameters are sent.
		task.setEncrypted(bBackground);
		listener = new VoteListCallback(this, showLoading,callback);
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

	public CategoryInfo getVoteList() {
		return voteList;
	}

	public void setVoteList(CategoryInfo voteList) {
		this.voteList = voteList;
	}

	public String getVoteType() {
		return voteType;
	}
	
  public void setVoteType(String voteType) {
      this.voteType = voteType;
  }
  
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @param pageCount the pageCount to set
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
