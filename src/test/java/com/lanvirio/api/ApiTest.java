/*
 * Calls the app's api classes the way its screens do, with each request answering through a
 * BaseApi.ApiCallback. run() passes a fresh Result to the request and polls until a callback has
 * set its name. The test then reads the api object's parsed data or the latest toast. The last two
 * tests check how BaseApi.ResponseStatus reads resultCode and its messages. They also check the
 * answers HttpRequestTask hands its listener for an HTML page and for a refused connection.
 */
package com.lanvirio.api;

import com.lanvirio.AppTestBase;
import com.lanvirio.model.NewsItem;
import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.HttpParamBuilder;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The app's api classes against the CMS replacement, as the app calls them. */
public class ApiTest extends AppTestBase {

	/** Records which callback method the api called. */
	static class Result implements BaseApi.ApiCallback {
		/**
		 * This is null until the first callback runs; a later callback overwrites it, so the field
		 * shows the last one called.
		 */
		String called;

		public void onSuccess() {
			called = "success";
		}

		public void onCancel() {
			called = "cancel";
		}

		public void onFailure() {
			called = "failure";
		}
	}

	static Result run(java.util.function.Consumer<Result> request) {
		Result result = new Result();
		request.accept(result);
		waitUntil(() -> result.called != null);
		return result;
	}

	static HttpParamBuilder params(String... pairs) {
		HttpParamBuilder params = new HttpParamBuilder();
		// Arguments are read as name, value pairs, each joined with "="; for example, ("pageSize",
		// "20", "pageNo", "1") adds two params. An odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < pairs.length; i += 2) {
			params.addParam(pairs[i], pairs[i + 1], "=");
		}
		return params;
	}

	@Test
	public void loginChecksThePassword() {
		UserApi api = new UserApi(RuntimeEnvironment.getApplication());
		run(r -> api.login(params("username", "reader", "password", "secret123", "loginType", ""), r, false));
		assertEquals("1", api.getUser().getString("userId"));
		assertEquals("读者小王", api.getUser().getString("userName"));

		UserApi wrong = new UserApi(RuntimeEnvironment.getApplication());
		Result result = run(r -> wrong.login(params("username", "reader", "password", "nope", "loginType", ""), r, false));
		assertNull(wrong.getUser());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password must not end in onSuccess; whether cancel or failure is called is left
		// open.
		assertNotEquals("success", result.called);
	}

	@Test
	public void contentListPagesThroughTheChannel() {
		ContentApi first = new ContentApi(RuntimeEnvironment.getApplication());
		run(r -> first.loadContentList(params("mobileChannelId", "35", "pageSize", "20", "pageNo", "1"), r, false, false));
		// Twenty items on page 1 and four on page 2, at a page size of 20, make 24 articles in
		// channel 35. getCount() is expected to be 2, which equals the number of pages, ceil(24 /
		// 20).
		assertEquals(20, first.getContentList().getItems().size());
		assertEquals(2, first.getContentList().getCount());

		ContentApi second = new ContentApi(RuntimeEnvironment.getApplication());
		run(r -> second.loadContentList(params("mobileChannelId", "35", "pageSize", "20", "pageNo", "2"), r, false, false));
		assertEquals(4, second.getContentList().getItems().size());
		NewsItem last = second.getContentList().getItems().get(3);
		// The comparison goes through toString, so it checks content rather than object identity:
		// the last item of page 2 must not appear on page 1.
		assertFalse(first.getContentList().getItems().toString().contains(last.toString()));
	}

	@Test
	public void savedCommentIsListed() throws Exception {
		InvitationApi save = new InvitationApi(RuntimeEnvironment.getApplication());
		// The content is URL-encoded before it goes into the params, and the listing below must
		// give it back decoded.
		String text = URLEncoder.encode("好消息", "UTF-8");
		run(r -> save.saveInvitation(params("contentsMobileId", "1001", "content", text, "userId", "1"), r, false));
		assertTrue(save.isSaved());

		InvitationApi list = new InvitationApi(RuntimeEnvironment.getApplication());
		run(r -> list.fetchInvitationItems(params("contentsMobileId", "1001", "pageSize", "20", "pageNo", "1"), r, false));
		// There are four comments after one is saved, and the saved one comes first in the list.
		assertEquals(4, list.getInvitationItems().size());
		assertEquals("好消息", list.getInvitationItems().get(0).getString("content"));
	}

	@Test
	public void failedResponsesAreToldApart() throws Exception {
		BaseApi api = new BaseApi(RuntimeEnvironment.getApplication());
		// ResponseStatus is an inner class, so it needs a BaseApi instance. With resultCode "0" it
		// is failed, and resultMsg wins over errMessage when both are present. errMessage is used
		// when it is the only message, and resultCode "1" is not failed.
		BaseApi.ResponseStatus both = api.new ResponseStatus(
				new JSONObject("{\"resultCode\":\"0\",\"errMessage\":\"a\",\"resultMsg\":\"b\"}"));
		assertTrue(both.failed);
		assertEquals("b", both.message);
		BaseApi.ResponseStatus errOnly = api.new ResponseStatus(new JSONObject("{\"resultCode\":\"0\",\"errMessage\":\"a\"}"));
		assertEquals("a", errOnly.message);
		assertFalse(api.new ResponseStatus(new JSONObject("{\"resultCode\":\"1\",\"resultMsg\":\"b\"}")).failed);
	}

	/** HttpRequestTask turns what isn't a JSON answer into an answer the listeners read. */
	@Test
	public void requestErrorsBecomeAnswers() {
		JSONObject[] answer = new JSONObject[1];
		HttpRequestTask.ResponseListener listener = new HttpRequestTask.ResponseListener() {
			public void onSuccess(JSONObject json) {
				answer[0] = json;
			}

			public void onError() {
			}

			public void onCancel() {
			}
		};
		HttpRequestTask page = new HttpRequestTask();
		page.setListener(listener);
		// The URL answers with an HTML page rather than JSON, yet the listener's onSuccess must
		// still receive an object, with an empty resultCode and a fixed message.
		page.getWithCache("http://news.example/html/content/1001.html", RuntimeEnvironment.getApplication(), false);
		waitUntil(() -> answer[0] != null);
		assertEquals("", answer[0].optString("resultCode"));
		assertEquals("服务器异常，请重试！", answer[0].optString("resultMsg"));

		// The slot is reset so that the second wait sees only the second request's answer.
		answer[0] = null;
		HttpRequestTask refused = new HttpRequestTask();
		refused.setListener(listener);
		// Port 1 on localhost is expected to refuse the connection; the refusal also arrives
		// through onSuccess, with resultCode "0".
		refused.getWithCache("http://localhost:1/", RuntimeEnvironment.getApplication(), false);
		waitUntil(() -> answer[0] != null);
		assertEquals("0", answer[0].optString("resultCode"));
		assertEquals("网络不给力", answer[0].optString("resultMsg"));
	}
}
