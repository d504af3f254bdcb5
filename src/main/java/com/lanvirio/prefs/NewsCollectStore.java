/*
 * Stores collected news as JSON array strings in preferences, one array per value of the item's
 * type field, under collectNews_ plus that value. add and remove read the type from the given news
 * JSON, while getNewsList and isNewsCollected take the key suffix as their uid argument, so that
 * argument must equal the type used when saving.
 */
package com.lanvirio.prefs;

import android.content.Context;

import com.lanvirio.model.NewsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCollectStore extends PreferenceHelper {

	private static final String COLLECT_NEWS_KEY = "collectNews";

	/**
	 * newsJson is parsed twice: into a NewsItem to find the type for the key, and as a JSONObject
	 * appended as given; no duplicate check is made.
	 */
	public static boolean addNews(Context context, String newsJson) {
		NewsItem newsItem = new NewsItem();
		newsItem.parseJsonString(newsJson);
		String news = (String) getValue(context, COLLECT_NEWS_KEY + "_"
				+ newsItem.getString("type"), "");
		try {
			JSONArray newsJsonArray;
			if ("".equals(news)) {
				newsJsonArray = new JSONArray();
			} else {
				newsJsonArray = new JSONArray(news);
			}
			newsJsonArray.put(new JSONObject(newsJson));
			putValue(context,
					COLLECT_NEWS_KEY + "_" + newsItem.getString("type"),
					newsJsonArray.toString());
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Matches on the given news item's id within the array for its type, dropping every entry with
	 * that id; the rest are re-serialized from NewsItem.toString.
	 */
	public static boolean removeNews(Context context, String newsJson) {
		NewsItem newsItem = new NewsItem();
		newsItem.parseJsonString(newsJson);
		String news = (String) getValue(context, COLLECT_NEWS_KEY + "_"
				+ newsItem.getString("type"), "");
		try {
			if (!"".equals(news)) {
				JSONArray collects = new JSONArray(news);
				ArrayList<NewsItem> newCollects = new ArrayList<NewsItem>();
				for (int i = 0; i < collects.length(); i++) {
					NewsItem n = new NewsItem();
					n.parseJson(collects.getJSONObject(i));
					if (!newsItem.getString("id").equals(n.getString("id"))) {
						newCollects.add(n);
					}
				}
				JSONArray newsJsonArray = new JSONArray();
				for (int i = 0; i < newCollects.size(); i++) {
					newsJsonArray
							.put(new JSONObject(newCollects.get(i).toString()));
				}
				putValue(context,
						COLLECT_NEWS_KEY + "_" + newsItem.getString("type"),
						newsJsonArray.toString());
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null when nothing is stored or the array fails to parse; an array emptied by
	 * removeNews gives an empty list instead.
	 */
	public static ArrayList<NewsItem> getNewsList(Context context, String uid) {
		ArrayList<NewsItem> newsItems = null;
		String news = (String) getValue(context, COLLECT_NEWS_KEY + "_" + uid, "");
		try {
			if (!"".equals(news)) {
				JSONArray newsJsonArray = new JSONArray(news);
				newsItems = new ArrayList<NewsItem>();
				for (int i = 0; i < newsJsonArray.length(); i++) {
					NewsItem newsItem = new NewsItem();
					newsItem.parseJson(newsJsonArray.getJSONObject(i));
					newsItems.add(newsItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			newsItems = null;
		}
		return newsItems;
	}

	public static boolean isNewsCollected(Context context, String newsId, String uid) {
		String news = (String) getValue(context, COLLECT_NEWS_KEY + "_" + uid, "");
		try {
			if (!"".equals(news)) {
				JSONArray collects = new JSONArray(news);
				for (int i = 0; i < collects.length(); i++) {
					// Compares against the raw stored id string; an entry without an id throws,
					// and the method returns false.
					if (newsId.equals(collects.getJSONObject(i).getString("id"))) {
						return true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

}
