/*
 * Keeps the news section's tab channels in a database as selected and unselected rows, through one
 * lazily created instance wrapping a ChannelDaoImpl. loadSelected returns the stored selection, or
 * resets storage to the built-in defaults when none exists. It also sets a flag that
 * loadUnselected reads, so the two should be called in that order. Saving writes each list with
 * its positions as order.
 */
package com.lanvirio.model;

import android.database.SQLException;
import android.util.Log;

import com.lanvirio.channel.ChannelDaoImpl;
import com.lanvirio.db.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title: NewsTabStore.java
 * </p>
 * 
 */
public class NewsTabStore {
	public static List<NewsBean> defaultChannels = new ArrayList<NewsBean>();
	/**
	 * Nothing here adds entries, so this fallback is empty unless other code fills it.
	 */
	public static List<NewsBean> defaultUnselected = new ArrayList<NewsBean>();
	static {
		defaultChannels.add(new NewsBean(1, "热点", 1, 1));
		defaultChannels.add(new NewsBean(2, "独家", 2, 1));
		defaultChannels.add(new NewsBean(3, "明星", 3, 1));
		defaultChannels.add(new NewsBean(4, "体坛", 4, 1));
		defaultChannels.add(new NewsBean(5, "美图", 5, 1));
	}

	private ChannelDaoImpl dbHelper;
	public static NewsTabStore instance;
	private boolean hasSelected = false;

	private NewsTabStore(AppContextHolder context) throws SQLException {
		if (dbHelper == null)
			dbHelper = new ChannelDaoImpl(context.getContext());
	}

	/**
	 * Builds the instance on first use only; the context passed on later calls is ignored.
	 */
	public static NewsTabStore getInstance(AppContextHolder context)
			throws SQLException {
		if (instance == null)
			instance = new NewsTabStore(context);
		return instance;
	}

	public void close() {
		dbHelper.clearAll();
	}

	public List<NewsBean> loadSelected() {
		List<NewsBean> channels = new ArrayList<NewsBean>();
		List<Map<String, String>> list = dbHelper.queryList("selected= ?",
				new String[] { "1" });
		// A null or empty result triggers deleteAll and returns the shared defaults list itself,
		// not a copy, so edits by the caller persist into later fallbacks.
		if (list == null || list.isEmpty()) {
			deleteAll();
			channels = defaultChannels;
		} else {
			hasSelected = true;
			int size = list.size();
			channels = new ArrayList<NewsBean>();
			for (int i = 0; i < size; i++) {
				NewsBean channel = new NewsBean();
				// Each map value is a string. A null or non-numeric id, orderId or selected value
				// makes Integer.valueOf throw NumberFormatException out of this method.
				channel.setId(Integer.valueOf(list.get(i).get("id")));
				channel.setName(list.get(i).get("name"));
				channel.setOrderId(Integer.valueOf(list.get(i).get("orderId")));
				channel.setSelected(Integer.valueOf(list.get(i)
						.get("selected")));
				channels.add(channel);
			}
		}
		return channels;
	}

	public List<NewsBean> loadUnselected() {
		List<NewsBean> channels = new ArrayList<NewsBean>();
		List<Map<String, String>> list = dbHelper.queryList("selected= ?",
				new String[] { "0" });
		if (list == null || list.isEmpty()) {
			// Once any selected rows have been loaded, hasSelected stays true for the instance's
			// lifetime, so an empty result then means a fresh empty list rather than the defaults.
			channels = hasSelected ? new ArrayList<NewsBean>()
					: defaultUnselected;
		} else {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				NewsBean channel = new NewsBean();
				channel.setId(Integer.valueOf(list.get(i).get("id")));
				channel.setName(list.get(i).get("name"));
				channel.setOrderId(Integer.valueOf(list.get(i).get("orderId")));
				channel.setSelected(Integer.valueOf(list.get(i)
						.get("selected")));
				channels.add(channel);
			}
		}
		return channels;
	}

	public void saveSelected(List<NewsBean> selectedChannels) {
		for (int i = 0; i < selectedChannels.size(); i++) {
			NewsBean channel = selectedChannels.get(i);
			// The saved order is the list index, for example 0 to 4 for five channels, and the
			// beans passed in are modified.
			channel.setOrderId(i);
			channel.setSelected(1);
			dbHelper.saveChannel(channel);
		}
	}

	public void saveUnselected(List<NewsBean> unselectedChannels) {
		for (int i = 0; i < unselectedChannels.size(); i++) {
			NewsBean channel = unselectedChannels.get(i);
			channel.setOrderId(i);
			channel.setSelected(0);
			dbHelper.saveChannel(channel);
		}
	}

	private void deleteAll() {
		Log.d("deleteAll", "deleteAll");
		// The clear must come first; otherwise it would remove the defaults being written.
		close();
		saveSelected(defaultChannels);
		saveUnselected(defaultUnselected);
	}
}
