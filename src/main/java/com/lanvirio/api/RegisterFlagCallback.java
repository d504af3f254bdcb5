/*
 * Handles the answer to UserApi.registerAndMark and clears the registerTask slot it shares with
 * register, so either call may start again afterwards. A resultCode of "1" replaces owner.user
 * with a parsed UserInfo. Any other code, or an unreadable answer, leaves owner.user untouched, so
 * a user from an earlier login or registration survives a refused one. onSuccess follows every
 * received answer.
 */
package com.lanvirio.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.model.UserInfo;
import com.lanvirio.net.HttpRequestTask;

class RegisterFlagCallback implements HttpRequestTask.ResponseListener {
    final UserApi owner;
    private final boolean showLoading;
    private final BaseApi.ApiCallback callback;

    RegisterFlagCallback(UserApi owner, boolean showLoading, BaseApi.ApiCallback callback) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.callback = callback;
    }

		@Override
		public void onSuccess(JSONObject jObject) {
			owner.registerTask = null;
		    try {
    		    if(jObject.getString("resultCode").equals("1")){
    		        owner.user = new UserInfo();
    		        owner.user.parseJson(jObject);
    		    }
    		  } catch (JSONException e) {
    		      e.printStackTrace();
    		  }
    		  if(showLoading){
    		      owner.dismissProgress();
    		  }
    		  if (callback != null) {
                  callback.onSuccess();
              }
		}

		@Override
		public void onError() {
			owner.registerTask = null;
			if(showLoading){
			  owner.dismissProgress();
			}
			if (callback != null) {
	            callback.onFailure();
	        }
			
		}

		@Override
		public void onCancel() {
  		  owner.registerTask = null;
  		    if (showLoading) {
  		      owner.dismissProgress();
  		    }
  		  if (callback != null) {
               callback.onCancel();
           }
		}

  }
