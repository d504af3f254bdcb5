/*
 * Loads the categories a contribution can be filed under and submits a contribution, each request
 * guarded by its own task field that is non-null while the request runs. The listeners write the
 * category list and the submitted flag back into this object and clear the task field. A failed
 * execute clears the field here and returns false.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import com.lanvirio.model.NewsTitleModel;
import com.lanvirio.net.HttpRequestTask.ResponseListener;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

import org.apache.http.client.ClientProtocolException;

public class ContributeApi extends BaseApi {

	RequestTask categoryTask = null;
	RequestTask saveTask = null;
	
	/**
	 * Replaced by ContributeCatListener on each category reply that has an items array, and null
	 * until the first such reply.
	 */
	ArrayList<NewsTitleModel> categories = null;
	
	private ResponseListener categoryListener;
	
	private ResponseListener saveListener;
	
	/**
	 * Becomes true when a save reply has resultCode "1". The save callback gets onSuccess either
	 * way, so only this flag shows whether the save was accepted.
	 */
	private boolean submitted = false;

	public ContributeApi(final Context context) {
		super(context);
	}
	
	public boolean loadCategories(final ApiCallback callback,
			final boolean showProgress) {
	
		if (categoryTask != null) {
			return false;
		}
	
		setUrlSuffix("http://news.example/portal/front/contributeApi/getContributeCat.do");
		
		// The category request carries no query text.
		categoryTask = new RequestTask("", "", 1);
	
		categoryListener = new ContributeCatListener(this, showProgress, callback);
	
		if (showProgress) {
			showProgress("正在加载中...", "message", categoryTask);
		}
		
		categoryTask.setListener(categoryListener);
	
		try {
			categoryTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			categoryTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			categoryTask = null;
			return false;
		}
	
		return true;
	}
	
	public boolean saveContribute(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {
	
		if (saveTask != null) {
			return false;
		}

		// Builder text "title=a" becomes "?title=a" and goes to the task, while blank text is
		// passed on unchanged.
		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/contributeApi/saveContribute.do");

		saveTask = new RequestTask("", url, 1);

		saveListener = new ContributeSaveListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在提交...", "message", saveTask);
		}

		saveTask.setListener(saveListener);

		try {
			saveTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			saveTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			saveTask = null;
			return false;
		}
		return true;
	}

	public ArrayList<NewsTitleModel> getCategories() {
		return categories;
	}

	public void setCategories(final ArrayList<NewsTitleModel> categories) {
		this.categories = categories;
	}
	
	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(final boolean submitted) {
		this.submitted = submitted;
	}
}
