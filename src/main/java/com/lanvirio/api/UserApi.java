/*
 * Sends the user account requests and holds what their callbacks store: login, a second login to
 * the same login address, two kinds of registration, and profile edit. Each request method follows
 * one pattern: refuse if its own task field is set, build a query string, set the URL, create a
 * RequestTask, attach a callback object, optionally show progress, then execute. The callback
 * classes clear the task field and write user or loggedIn back into this object. Results are
 * therefore read through getUser and getLoggedIn after the ApiCallback fires.
 */
package com.lanvirio.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.UserInfo;
import com.lanvirio.net.HttpRequestTask;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.StringUtils;

public class UserApi extends BaseApi {
	/**
	 * Each request kind has its own task slot, so different kinds may run together. register and
	 * registerAndMark share registerTask and so exclude each other.
	 */
	RequestTask loginTask = null;
	private HttpRequestTask.ResponseListener loginListener;
	RequestTask registerTask = null;
	private HttpRequestTask.ResponseListener registerListener;
	RequestTask editTask = null;
	private HttpRequestTask.ResponseListener editListener;
	RequestTask loginAltTask = null;
	private HttpRequestTask.ResponseListener loginAltListener;

	/**
	 * Written by LoginCallback, RegisterCallback and RegisterFlagCallback; null until one of them
	 * parses a user.
	 */
	UserInfo user = null;
	private ArrayList<LotteryItem> items = new ArrayList<LotteryItem>();
	/**
	 * Changed through setLoggedIn, which EditCallback calls with whether the edit's resultCode was
	 * "1".
	 */
	private boolean loggedIn = false;
	
	public UserApi(Context context) {
		super(context);
	}

	public boolean login(HttpParamBuilder params, final ApiCallback callback, boolean showLoading) {
		// A second login while one is pending returns false without sending. LoginCallback clears
		// loginTask on success, error and cancel.
		if (loginTask != null) {
			return false;
		}
		boolean result = true;
		String param = params.toString();
		// The "?" is added only for non-blank parameters, so an empty builder gives an empty query
		// string.
		if (!StringUtils.isBlank(param)) {
			param = "?" + param;
		}
		setUrlSuffix("http://news.example/cms/front/loginMobileApi/login.do");
		loginTask = new RequestTask("", param, 1);
		loginListener = new LoginCallback(this, showLoading, callback);
		if (showLoading) {
			showProgress("正在处理中...", "message", loginTask);
		}
		loginTask.setListener(loginListener);
		// If execute throws, loginTask is cleared so a retry is possible, and false is returned.
		try {
		    loginTask.execute();
	    } catch (ClientProtocolException e) {
		    e.printStackTrace();
		    loginTask = null;
		    result = false;
	    } catch (IOException e) {
		    e.printStackTrace();
		    loginTask = null;
		    result = false;
	    }
		return result;
	}

	public boolean register(HttpParamBuilder params, final ApiCallback callback, boolean showLoading) {
	      if (registerTask != null) {
	          return false;
	      }
	      boolean result = true;
	      String param = params.toString();
	      if (!StringUtils.isBlank(param)) {
	          param = "?" + param;
	      }
	      setUrlSuffix("http://news.example/cms/front/registerMobileApi/register.do");
	      registerTask = new RequestTask("", param, 1);
	      registerListener = new RegisterCallback(this, showLoading, callback);
	      if (showLoading) {
	          showProgress("正在处理中...", "message", registerTask);
	      }
	      registerTask.setListener(registerListener);
	      try {
	          registerTask.execute();
	      } catch (ClientProtocolException e) {
	          e.printStackTrace();
	          registerTask = null;
	          result = false;
	      } catch (IOException e) {
	          e.printStackTrace();
	          registerTask = null;
	          result = false;
	      }
	      return result;
	}
	
    public boolean registerAndMark(HttpParamBuilder params, final ApiCallback callback, boolean showLoading) {
        // The flag is set before the busy check, so even a refused call leaves suppressToast true
        // on this instance.
        suppressToast = true;
        if (registerTask != null) {
            return false;
        }
        boolean result = true;
        String param = params.toString();
        if (!StringUtils.isBlank(param)) {
            param = "?" + param;
        }
        setUrlSuffix("http://news.example/cms/front/registerMobileApi/register.do");
        registerTask = new RequestTask("", param, 1);
        // Uses the same address as register, but RegisterFlagCallback keeps any earlier user when
        // the answer's code is not "1".
        registerListener = new RegisterFlagCallback(this, showLoading, callback);
        if (showLoading) {
            showProgress("正在处理中...", "message", registerTask);
        }
        registerTask.setListener(registerListener);
        try {
            registerTask.execute();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            registerTask = null;
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            registerTask = null;
            result = false;
        }
        return result;
    }
	
	public boolean editInfo(HttpParamBuilder params, final ApiCallback callback, boolean showLoading) {
		if (editTask != null) {
			return false;
		}
		boolean result = true;
		String param = params.toString();
		if (!StringUtils.isBlank(param)) {
			param = "?" + param;
		}
		setUrlSuffix("http://news.example/cms/front/editMobileApi/updateEdit.do");
		editTask = new RequestTask("", param, 1);
		// EditCallback turns the answer's resultCode into the loggedIn flag instead of storing a
		// user.
		editListener = new EditCallback(this, showLoading, callback);
		if (showLoading) {
			showProgress("正在处理中...", "message", editTask);
		}
		editTask.setListener(editListener);
		try {
		    editTask.execute();
	    } catch (ClientProtocolException e) {
		    e.printStackTrace();
		    editTask = null;
		    result = false;
	    } catch (IOException e) {
		    e.printStackTrace();
		    editTask = null;
		    result = false;
	    }
		return result;
	}
	
	public boolean loginAlt(HttpParamBuilder params, final ApiCallback callback, boolean showLoading) {
		if (loginAltTask != null) {
			return false;
		}
		boolean result = true;
		String param = params.toString();
		if (!StringUtils.isBlank(param)) {
			param = "?" + param;
		}
		// Uses the same address as login but has its own slot, loginAltTask, and its own callback,
		// so both may be pending at once.
		setUrlSuffix("http://news.example/cms/front/loginMobileApi/login.do");
		loginAltTask = new RequestTask("", param, 1);
		loginAltListener = new LoginAltCallback(this, showLoading, callback);
		if (showLoading) {
			showProgress("正在处理中...", "message", loginAltTask);
		}
		loginAltTask.setListener(loginAltListener);
		try {
			loginAltTask.execute();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			loginAltTask = null;
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			loginAltTask = null;
			result = false;
		}
		return result;
	}

	/**
	 * @return the user
	 */
	public UserInfo getUser() {
		return user;
	}

	/**
	 * @return the loggedIn
	 */
	public boolean getLoggedIn() {
		return loggedIn;
	}

	/**
	 * @param loggedIn the loggedIn to set
	 */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public ArrayList<LotteryItem> getItems() {
		return items;
	}

	/**
	 * Stores the given list itself, so later changes to that list show through getItems.
	 */
	public void setItems(ArrayList<LotteryItem> items) {
		this.items = items;
	}
	
	

}
