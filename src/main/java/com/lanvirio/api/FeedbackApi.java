/*
 * Submits user feedback with the builder's fields as query text, one submission at a time. The
 * busy flag is feedbackTask, which FeedbackListener clears when the request ends and this class
 * clears on a failed execute. FeedbackListener sets submitted when the reply's resultCode is "1".
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;

import com.lanvirio.net.HttpRequestTask.ResponseListener;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

import org.apache.http.client.ClientProtocolException;

public class FeedbackApi extends BaseApi {

	RequestTask feedbackTask = null;

	private ResponseListener feedbackListener;

	/**
	 * False until a reply with resultCode "1" arrives.
	 */
	private boolean submitted;

	public FeedbackApi(final Context context) {
		super(context);
	}

	/**
	 * 提交反馈信息
	 * 
	 * @param builder
	 * @param callback
	 * @param showProgress
	 * @return
	 */
	public boolean submitFeedback(final HttpParamBuilder builder,
			final ApiCallback callback, final boolean showProgress) {

		// Returns false without sending while an earlier submission is still running.
		if (feedbackTask != null) {
			return false;
		}

		String url = builder.toString();

		if (!StringUtils.isBlank(url)) {
			url = "?" + url;
		}

		setUrlSuffix("http://news.example/portal/front/feedBackMobileApi/loadFeedBack.do");

		// Query text such as "?content=x" goes to the task, and the suffix holds only the
		// endpoint.
		feedbackTask = new RequestTask("", url, 1);

		feedbackListener = new FeedbackListener(this, showProgress, callback);

		if (showProgress) {
			showProgress("正在提交...", "message", feedbackTask);
		}

		feedbackTask.setListener(feedbackListener);

		try {
			feedbackTask.execute();
		} catch (final ClientProtocolException e) {
			e.printStackTrace();
			feedbackTask = null;
			return false;
		} catch (final IOException e) {
			e.printStackTrace();
			feedbackTask = null;
			return false;
		}
		return true;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(final boolean submitted) {
		this.submitted = submitted;
	}
}
