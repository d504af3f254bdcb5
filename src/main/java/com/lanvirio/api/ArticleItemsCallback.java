/*
 * Receives the answer to a special-page content request and copies it into the SpecialApi owner's
 * fields. Each of the three outcomes first clears owner.contentTask, hides the progress dialog
 * only if one was asked for, and then tells the optional ApiCallback. Success is reported only
 * when the whole answer was read.
 */
package com.lanvirio.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanvirio.model.NewsItem;
import com.lanvirio.model.PageInfo;
import com.lanvirio.net.HttpRequestTask;

class ArticleItemsCallback implements HttpRequestTask.ResponseListener {
    final SpecialApi owner;
    private final boolean showLoading;
    private final BaseApi.ApiCallback callback;

    ArticleItemsCallback(SpecialApi owner, boolean showLoading, BaseApi.ApiCallback callback) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.callback = callback;
    }

		@Override
		public void onSuccess(JSONObject jObject) {
			owner.contentTask = null;
			// Stays false unless every step below completes. For example, resultCode "0", or a
			// missing pageCount after the items were read, ends in onFailure.
			boolean parsed = false;
			try {
			  if(jObject.getString("resultCode").equals("1")){
			      // The list is replaced before parsing, so an exception partway leaves
			      // owner.specialContents holding only the items read so far.
			      owner.specialContents = new ArrayList<NewsItem>();
			      JSONArray jItems = jObject.getJSONArray("items");
			      for (int i=0; i < jItems.length(); i++) {
			          NewsItem ni = new NewsItem();
			          ni.parseJson(jItems.getJSONObject(i));
			          owner.specialContents.add(ni);
			      }
			      owner.specialHeader = new PageInfo();
			      owner.specialHeader.parseJson(jObject);
			      owner.setSpecialHeader (owner.specialHeader);
			      owner.setPageCount (jObject.getInt("pageCount"));
			      parsed = true;
			  }
			} catch (JSONException e) {
			  e.printStackTrace();
			}
			if (showLoading) {
			  owner.dismissProgress();
			}
			// A failed code or an unreadable answer is a failure, not the last page's contents.
			if (callback != null) {
			  if (parsed) {
			    callback.onSuccess();
			  } else {
			    callback.onFailure();
			  }
			}
		}

		@Override
		public void onError() {
			owner.contentTask = null;
			if (showLoading) {
			  owner.dismissProgress();
			}
			if (callback != null) {
			  callback.onFailure();
			}
		}

		@Override
		public void onCancel() {
		  owner.contentTask = null;
		    if (showLoading) {
  		      owner.dismissProgress();
  		    }
  		  if (callback != null) {
  		      callback.onCancel();
  		    }
		}
  }
