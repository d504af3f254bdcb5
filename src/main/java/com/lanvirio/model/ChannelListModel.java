/*
 * Parses a channel's JSON: each element of the items array becomes a NewsBean, and the base class
 * then keeps the whole object.
 */
package com.lanvirio.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListModel extends JsonModel {
	private static final long serialVersionUID = 3553238545193148177L;

	public static final String KEY_ID = "id";
	public static final String KEY_TYPE = "type";
	public static final String KEY_TITLE = "title";
	public static final String KEY_ITEMS = "items";
	
	private ArrayList<NewsBean> items = null;
	
	@Override
	public boolean parseJson(JSONObject obj) {
		try {
			// If items is missing, the exception skips the assignment and the list keeps its
			// earlier value, which is null on a fresh model. A bad element leaves the list filled
			// up to that point.
			JSONArray jsonArray = obj.getJSONArray("items");
			items = new ArrayList<NewsBean>();
			for (int i = 0; i < jsonArray.length(); i++) {
				NewsBean newsBean = new NewsBean();
				newsBean.parseJson(jsonArray.getJSONObject(i));
				items.add(newsBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.parseJson(obj);
	}

	public ArrayList<NewsBean> getItems() {
		return items;
	}
	
}
