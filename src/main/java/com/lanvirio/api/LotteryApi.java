/*
 * Loads the lottery list and the user's prize list, each as one cached GET whose reply
 * LotteryListListener or MyPrizeListener parses into the fields here. Each load refuses to start
 * while its own task field is non-null, and the listener clears that field on success, error or
 * cancel, so at most one request of each kind runs at a time. Both listeners write lotteryInfo, so
 * it holds the page data of whichever reply arrived last.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.model.PrizeItem;
import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

public class LotteryApi extends BaseApi {
	RequestTask lotteryListTask = null;
	RequestTask myPrizeTask = null;
	ArrayList<LotteryItem> lotteryItems = null;
	ArrayList<PrizeItem> prizes = null;
	/** resultCode of the last prize answer; "4001" means the login has expired. */
	public String prizeResultCode = null;
	public PageInfo lotteryInfo = null;
	private HttpRequestTask.ResponseListener lotteryListListener;
	private HttpRequestTask.ResponseListener myPrizeListener;
	public LotteryApi(Context context) {
		super(context);
	}

	public boolean loadLotteryList(HttpParamBuilder params, ApiCallback callback, boolean showDialog) {
		if (lotteryListTask != null) {
			return false;
		}
		// A non-blank query gets a leading "?", so "page=2" becomes "?page=2"; the task's path is
		// empty because the whole endpoint is set as the URL prefix just before execute consumes
		// it.
		String query = params.toString();
		if (!StringUtils.isBlank(query)) {
			query = "?" + query;
		}
		setUrlSuffix("http://cms-server.example/portal/front/lotteryApi/lotteryList.do");
		lotteryListTask = new RequestTask("", query, 1);
		lotteryListListener = new LotteryListListener(this, showDialog, callback);
		if (showDialog) {
			showProgress("正在处理中...", "message", lotteryListTask);
		}
		lotteryListTask.setListener(lotteryListListener);
		try {
			lotteryListTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			lotteryListTask = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			lotteryListTask = null;
			return false;
		}
		return true;
	}
	/**
	 * Same flow as loadLotteryList against getMyPrize.do; the reply's resultCode is kept in
	 * prizeResultCode.
	 */
	public boolean loadMyPrizes(HttpParamBuilder params, ApiCallback callback, boolean showDialog) {
		if (myPrizeTask != null) {
			return false;
		}
		String query = params.toString();
		if (!StringUtils.isBlank(query)) {
			query = "?" + query;
		}
		setUrlSuffix("http://cms-server.example/portal/front/lotteryApi/getMyPrize.do");
		myPrizeTask = new RequestTask("", query, 1);
		myPrizeListener = new MyPrizeListener(this, showDialog, callback);
		if (showDialog) {
			showProgress("正在处理中...", "message", myPrizeTask);
		}
		myPrizeTask.setListener(myPrizeListener);
		try {
			myPrizeTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			myPrizeTask = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			myPrizeTask = null;
			return false;
		}
		return true;
	}
	public ArrayList<LotteryItem> getLotteryItems() {
		return lotteryItems;
	}
	public void setLotteryItems(ArrayList<LotteryItem> lotteryItems) {
		this.lotteryItems = lotteryItems;
	}
	public ArrayList<PrizeItem> getPrizes() {
		return prizes;
	}
	public void setPrizes(ArrayList<PrizeItem> prizes) {
		this.prizes = prizes;
	}

}
