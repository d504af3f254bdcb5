/*
 * Keeps the user's channel layout in the database through a single shared instance. Two static
 * lists hold the default selected and unselected channels. When the database has no selected rows,
 * getSelectedChannels rewrites the database with those defaults and returns the static list
 * itself. Saving renumbers each channel's orderId by its position in the list and stores the
 * channel with its selected flag. A per-instance flag records whether selected rows were found,
 * and getUnselectedChannels uses it to choose between an empty list and the defaults.
 */
package com.lanvirio.model;

import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanvirio.channel.ChannelDaoImpl;
import com.lanvirio.db.AppContextHolder;

public class ChannelManager {
	private ChannelDaoImpl dao;
	public static ChannelManager instance;
	/**
	 * Set only by getSelectedChannels, so that method must run before getUnselectedChannels for
	 * the flag to reflect the database.
	 */
	private boolean hasSavedChannels=false;
	public static List<NewsBean> selectedChannels = new ArrayList<NewsBean>();
	public static List<NewsBean> unselectedChannels = new ArrayList<NewsBean>();
	
	static {
		// selectedChannels
		selectedChannels.add(new NewsBean(1, "头条", 1, 1));
		selectedChannels.add(new NewsBean(2, "推荐", 2, 1));
		selectedChannels.add(new NewsBean(3, "娱乐", 3, 1));
		selectedChannels.add(new NewsBean(4, "体育", 4, 1));
		selectedChannels.add(new NewsBean(5, "投票", 5, 1));
		selectedChannels.add(new NewsBean(6, "跟帖", 6, 1));
		selectedChannels.add(new NewsBean(7, "军事", 7, 1));
		// unselectedChannels
		unselectedChannels.add(new NewsBean(8, "财经", 1, 0));
		unselectedChannels.add(new NewsBean(9, "汽车", 2, 0));
		unselectedChannels.add(new NewsBean(10, "房产", 3, 0));
		unselectedChannels.add(new NewsBean(11, "社会", 4, 0));
		unselectedChannels.add(new NewsBean(12, "情感", 5, 0));
		unselectedChannels.add(new NewsBean(13, "女人", 6, 0));
		unselectedChannels.add(new NewsBean(14, "旅游", 7, 0));
		unselectedChannels.add(new NewsBean(15, "健康", 8, 0));
		unselectedChannels.add(new NewsBean(16, "美女", 9, 0));
		unselectedChannels.add(new NewsBean(17, "游戏", 10, 0));
		unselectedChannels.add(new NewsBean(18, "数码", 11, 0));
		unselectedChannels.add(new NewsBean(19, "娱乐", 12, 0));
	}

	/**
	 * 构造 需要传入数据库帮助类
	 * 
	 * @param helper
	 */
	private ChannelManager(AppContextHolder helper) throws SQLException {
		if (dao == null) {
			dao = new ChannelDaoImpl(helper.getContext());
		}
	}

	/**
	 * 单例模式获取 ChannelManager
	 * 
	 * @param helper
	 * @throws SQLException
	 */
	public static ChannelManager getInstance(
			AppContextHolder helper) throws SQLException {
		// The helper is used only on the first call; later calls return the existing instance
		// whatever helper they pass.
		if (instance == null) {
			instance = new ChannelManager(helper);
		}
		return instance;
	}

	/**
	 * 清楚所有数据
	 */
	public void clearAll() {
		dao.clearAll();
	}

	/**
	 * 获取已选频道，数据库无记录时重置为默认频道
	 */
	public List<NewsBean> getSelectedChannels() {
		List<NewsBean> fodderList = null;
		List<Map<String, String>> dbList = dao.queryList("selected= ?",
				new String[] {"1" });
		if (dbList != null && !dbList.isEmpty()) {
			hasSavedChannels=true;
			fodderList = new ArrayList<NewsBean>();
			Map<String, String> map;
			for (int i = 0, size = dbList.size(); i < size; i++) {
				NewsBean fodder = new NewsBean();
				map = dbList.get(i);
				// Integer.valueOf throws NumberFormatException if a column is missing or not
				// numeric.
				fodder.setId(Integer.valueOf(map.get("id")));
				fodder.setName(map.get("name"));
				fodder.setOrderId(Integer.valueOf(map.get("orderId")));
				fodder.setSelected(Integer.valueOf(map.get("selected")));
				fodderList.add(fodder);
			}
		} else {
			resetChannels();
			// Returns the shared static list, so changes the caller makes also change the
			// defaults.
			fodderList = selectedChannels;
		}
		return fodderList;
	}

	/**
	 * 获取未选频道
	 */
	public List<NewsBean> getUnselectedChannels() {
		List<NewsBean> fodderList = new ArrayList<NewsBean>();;
		List<Map<String, String>> dbList = dao.queryList("selected= ?",
				new String[] {"0" });
		if (dbList != null && !dbList.isEmpty()) {
			Map<String, String> map;
			for (int i = 0, size = dbList.size(); i < size; i++) {
				NewsBean fodder = new NewsBean();
				map = dbList.get(i);
				fodder.setId(Integer.valueOf(map.get("id")));
				fodder.setName(map.get("name"));
				fodder.setOrderId(Integer.valueOf(map.get("orderId")));
				fodder.setSelected(Integer.valueOf(map.get("selected")));
				fodderList.add(fodder);
			}
		} else {
			// With no unselected rows: if selected rows were found earlier, every channel is
			// selected and an empty list is returned; otherwise the defaults are returned.
			fodderList = hasSavedChannels?fodderList:unselectedChannels;
		}
		return fodderList;
	}
	

	/**
	 * 按列表顺序保存为已选频道
	 * 
	 * @param fodderList
	 *            频道列表
	 */
	public void saveSelectedChannels(List<NewsBean> fodderList) {
		for (int i = 0; i < fodderList.size(); i++) {
			NewsBean channel = fodderList.get(i);
			// The list position replaces orderId on the passed objects themselves, e.g. the
			// defaults numbered 1 to 7 become 0 to 6.
			channel.setOrderId(i);
			channel.setSelected(1);
			dao.saveChannel(channel);
		}
	}

	/**
	 * 按列表顺序保存为未选频道
	 * 
	 * @param fodderList
	 *            频道列表
	 */
	public void saveUnselectedChannels(List<NewsBean> fodderList) {
		for (int i = 0; i < fodderList.size(); i++) {
			NewsBean channel = fodderList.get(i);
			channel.setOrderId(i);
			channel.setSelected(0);
			dao.saveChannel(channel);
		}
	}

	/**
	 * 重置为默认频道
	 */
	private void resetChannels() {
		Log.d("deleteAll", "deleteAll");
		// The table is cleared first so that only the defaults remain; then the selected and
		// unselected defaults are saved.
		clearAll();
		saveSelectedChannels(selectedChannels);
		saveUnselectedChannels(unselectedChannels);
	}
	
}
