/*
 * Builds city tags from a fixed table whose rows each start with an initial letter followed by the
 * cities under it.
 */
package com.lanvirio.util;

import com.lanvirio.model.ChannelTag;

import java.util.ArrayList;

/**
 * 城市列表，按拼音首字母排序
 */
public class CityProvider {

	private static final String[][] CITIES = {
			{ "A", "安庆", "鞍山" },
			{ "B", "北京", "保定", "蚌埠" },
			{ "C", "成都", "重庆", "长沙", "常州" },
			{ "D", "大连", "东莞" },
			{ "F", "福州", "佛山" },
			{ "G", "广州", "贵阳" },
			{ "H", "杭州", "合肥", "湖州", "哈尔滨" },
			{ "J", "济南", "嘉兴", "金华" },
			{ "K", "昆明" },
			{ "L", "兰州", "丽水" },
			{ "N", "南京", "宁波", "南昌" },
			{ "Q", "青岛", "衢州" },
			{ "S", "上海", "深圳", "苏州", "绍兴" },
			{ "T", "天津", "台州" },
			{ "W", "武汉", "温州", "无锡" },
			{ "X", "西安", "厦门" },
			{ "Z", "郑州", "舟山" } };

	public static ArrayList<ChannelTag> getCities() {
		ArrayList<ChannelTag> cities = new ArrayList<ChannelTag>();
		// Ids run from 1 in table order across all rows: 安庆 gets 1, 鞍山 2, 北京 3, each tagged with
		// its row's letter.
		int id = 1;
		for (String[] group : CITIES) {
			// Starting at 1 skips the letter in column 0.
			for (int i = 1; i < group.length; i++) {
				cities.add(new ChannelTag(id++, group[i], group[0].charAt(0)));
			}
		}
		return cities;
	}
}
