/*
 * Fetches an invitation list as news items, saves an invitation, and fetches invitation items,
 * each with the same start-up sequence. The sequence is: refuse while its task field is set, add
 * the builder's query text after a "?" unless blank, set the endpoint as the suffix, create the
 * task, attach its listener, show progress if asked, and execute. The listeners store parsed
 * lists, pageCount and the saved flag into this object's fields. Both fetches write the same
 * pageCount, so it reflects whichever reply arrived last.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import com.lanvirio.model.InvitationItem;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.net.HttpRequestTask.ResponseListener;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

import org.apache.http.client.ClientProtocolException;

/**
 * Runs three requests: invitation list, save, and invitation items. Each task field is set while
 * its request runs and is cleared by its listener when the request ends.
 */
public class InvitationApi extends BaseApi {

	RequestTask invitationTask = null;
	RequestTask saveTask = null;
	/**
	 * Task for the invitation-items request, kept separate from invitationTask so both fetches can
	 * run at once.
	 */
	RequestTask loadTask = null;

	/**
	 * Replaced by InvitationListListener on a reply with resultCode "1", and null until then.
	 */
	ArrayList<NewsItem> invitations = null;
	/**
	 * Replaced by InvitationLoadListener under the same rule.
	 */
	ArrayList<InvitationItem> invitationItems = null;
	
	private PageInfo invitationSummary = null;
	
	private ResponseListener invitationListener;
	
	private ResponseListener saveInvitationListener;
	
	private ResponseListener loadInvitationListener;

	/**
	 * Shared by both fetches; each successful reply overwrites it with its own pageCount.
	 */
	int pageCount = 0;

	/**
	 * Set true by InvitationSaveListener on resultCode "1", and setSaved lets a caller set it back
	 * before the next save.
	 */
	private boolean saved = false;

	public InvitationApi(final Context context) {
		super(context);
	}

	/**
	 * 获取邀请列表
	 * 
	 * @param builder
	 * @param callback
	 * @param showProgress
	 * @return
	 */
	public boolean fetchInvitationList(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		// A non-null invitationTask means the list request is still running, so the call returns
		// false.
		if (invitationTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/invitationMobileApi/getInvitationList.do");

		invitationTask = new RequestTask("", url, 1);

		invitationListener = new InvitationListListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", invitationTask);
		}

		invitationTask.setListener(invitationListener);

		try {
			invitationTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			// Cleared on a failed start so the next call is not refused as busy.
			invitationTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			invitationTask = null;
			return false;
		}
		return true;
	}

	/**
	 * Sends an invitation save. Its outcome shows in isSaved, because the save listener calls
	 * onSuccess for any parsed reply.
	 */
	public boolean saveInvitation(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		if (saveTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/myInvitationMobileApi/saveInvitation.do");

		saveTask = new RequestTask("", url, 1);

		saveInvitationListener = new InvitationSaveListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", saveTask);
		}

		saveTask.setListener(saveInvitationListener);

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

	/**
	 * Loads the invitation items into invitationItems and updates pageCount; builder text "page=2"
	 * is sent as "?page=2".
	 */
	public boolean fetchInvitationItems(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		if (loadTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/invitationMobileApi/loadInvitationList.do");

		// Cleared by InvitationLoadListener when the request ends.
		loadTask = new RequestTask("", url, 1);

		loadInvitationListener = new InvitationLoadListener(this, showProgress,
				callback);

		if (showProgress) {
			showProgress("正在处理中...", "message", loadTask);
		}

		loadTask.setListener(loadInvitationListener);

		try {
			loadTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			loadTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			loadTask = null;
			return false;
		}
		return true;
	}

	public ArrayList<NewsItem> getInvitations() {
		return invitations;
	}
	
	public PageInfo getInvitationSummary() {
		return invitationSummary;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(final boolean saved) {
		this.saved = saved;
	}

	public ArrayList<InvitationItem> getInvitationItems() {
		return invitationItems;
	}
}
