/*
 * Serves both as a channel entry with an id, name, order and selected flag, and as a news item
 * parsed from JSON. parseJson derives a creation time, a hot flag and a recent flag before the
 * base class stores the object.
 */
package com.lanvirio.model;

import com.lanvirio.util.DateUtils;

import org.json.JSONObject;

public class NewsBean extends JsonModel {
	private static final long serialVersionUID = -6465237897027410019L;

	public static final String KEY_ID = "id";
	public static final String KEY_TYPE = "type";
	public static final String KEY_TITLE = "title";
	public static final String KEY_LIST_URL = "listUrl";
	public static final String KEY_TOP_URL = "topUrl";
	public static final String KEY_CHANNEL_HOT = "channelHot";

	private long createdTime;
	
	private boolean hot;
	private boolean recent;
	
	private Integer id;
	private String name;
	private Integer orderId;
	private Integer selected;
	/**
	 * Visible by default; nothing in this class changes it.
	 */
	public Boolean visible = true;
	
	private int position;
	
	public NewsBean() {
		
	}
	
	public NewsBean(int _id, String _name, int _orderId, int _selected) {
		this.id = _id;
		this.name = _name;
		this.orderId = _orderId;
		this.selected = _selected;
	}
	
	@Override
	public boolean parseJson(JSONObject obj) {
		// Without a created object, the time stays 0 and hot and recent stay false.
		JSONObject created = obj.optJSONObject("created");
		if (created != null) {
			setCreatedTime(created.optLong("time"));
			setHot(obj.optInt(KEY_CHANNEL_HOT) == 1);
			// Recent means DateUtils.daysSince reports fewer than 30, e.g. 29 is recent and 30 is
			// not.
			setRecent(!(DateUtils.daysSince(getCreatedTime()) >= 30));
		}
		return super.parseJson(obj);
	}
	
	public int getId() {
		// Unboxing throws NullPointerException if no id was set, as with the no-argument
		// constructor before setId is called.
		return id;
	}
	public String getName() {
		return name;
	}
	public int getOrderId() {
		// Same rule as getId: orderId must be set before this is called.
		return orderId;
	}

	public Integer getSelected() {
		return selected;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	
	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public boolean isRecent() {
		return recent;
	}

	public void setRecent(boolean recent) {
		this.recent = recent;
	}
}
