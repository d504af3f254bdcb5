/*
 * Handles the answer to UserApi.loginAlt. Every outcome clears loginAltTask first, so the owner
 * accepts a new loginAlt call made from inside the notified callback, and the progress dialog is
 * hidden when showLoading is set. A received answer ends in onSuccess whatever its resultCode,
 * even when it can't be read. A transport error ends in onFailure and a cancel in onCancel.
 */
package com.lanvirio.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.net.HttpRequestTask;

class LoginAltCallback implements HttpRequestTask.ResponseListener {
    final UserApi owner;
    private final boolean showLoading;
    private final BaseApi.ApiCallback callback;

    LoginAltCallback(UserApi owner, boolean showLoading, BaseApi.ApiCallback callback) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.callback = callback;
    }

		@Override
		public void onSuccess(JSONObject jObject) {
			owner.loginAltTask = null;
			try {
			  if(jObject.getString("resultCode").equals("1")){
			}
			  } catch (JSONException e) {
			      e.printStackTrace();
			  }
			  if(showLoading) {
			      owner.dismissProgress();
			  }
			  if (callback != null) {
                  callback.onSuccess();
              }
		}

		@Override
		public void onError() {
			owner.loginAltTask = null;
			if (showLoading) {
			  owner.dismissProgress();
			}
			if (callback != null) {
	            callback.onFailure();
	        }
		}

		@Override
		public void onCancel() {
  		  owner.loginAltTask = null;
  		    if (showLoading) {
  		      owner.dismissProgress();
  		    }
  		  if (callback != null) {
               callback.onCancel();
           }
		}

  }
