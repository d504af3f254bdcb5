/*
 * Handles the start-picture answer for StartPicApi. Every outcome first clears owner.task, so a
 * new loadStartPic call made from the notified callback is accepted, and then hides the dialog if
 * requested. A received answer ends in onSuccess.
 */
package com.lanvirio.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.net.HttpRequestTask;

class StartPicCallback implements HttpRequestTask.ResponseListener {
    final StartPicApi owner;
    private final boolean showLoading;
    private final BaseApi.ApiCallback callback;

    StartPicCallback(StartPicApi owner, boolean showLoading, BaseApi.ApiCallback callback) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.callback = callback;
    }

		@Override
		public void onSuccess(JSONObject jObject) {
			owner.task = null;
		try {
	        // Only resultCode "1" updates startPicUrl. A missing startPicUrl key throws and keeps
	        // the old value, which callers see as a success with an unchanged address.
	        if(jObject.getString("resultCode").equals("1")){
	            owner.startPicUrl =  jObject.getString("startPicUrl");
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
			owner.task = null;
			if (showLoading) {
			  owner.dismissProgress();
			}
			if (callback != null) {
            callback.onFailure();
        }
		}

		@Override
		public void onCancel() {
  		  owner.task = null;
  		    if (showLoading) {
  		      owner.dismissProgress();
  		    }
  		  if (callback != null) {
             callback.onCancel();
         }
		}

  }
