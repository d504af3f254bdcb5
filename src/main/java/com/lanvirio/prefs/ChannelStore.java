/*
 * Saves and loads two per-user channel lists as JSON array strings in preferences, under keys
 * built from the prefix, the uid and a _user or _other suffix, so uid 42 gives channel_42_user and
 * channel_42_other. Each NewsBean is written by parsing its toString output as a JSON object and
 * read back with parseJson.
 */
package com.lanvirio.prefs;

import android.content.Context;

import com.lanvirio.model.NewsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelStore extends PreferenceHelper {

	private static final String CHANNEL_KEY_PREFIX = "channel_";

	public static boolean saveUserChannels(Context context,
			List<NewsBean> userChannels, String uid) {
		// An empty user list writes nothing and returns false, so the previously saved list stays
		// in place.
		if (userChannels.size() == 0) {
			return false;
		}
		try {
			JSONArray users = new JSONArray();
			for (int i = 0; i < userChannels.size(); i++) {
				users.put(new JSONObject(userChannels.get(i).toString()));
			}
			putValue(context, CHANNEL_KEY_PREFIX + uid + "_user", users.toString());
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean saveOtherChannels(Context context,
			List<NewsBean> otherChannels, String uid) {
		// Unlike the user list, an empty other list is stored as an empty string, which
		// loadOtherChannels reads back as an empty list.
		if (otherChannels.size() == 0) {
			putValue(context, CHANNEL_KEY_PREFIX + uid + "_other", "");
			return true;
		}
		try {
			JSONArray others = new JSONArray();
			for (int i = 0; i < otherChannels.size(); i++) {
				others.put(new JSONObject(otherChannels.get(i).toString()));
			}
			putValue(context, CHANNEL_KEY_PREFIX + uid + "_other", others.toString());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns an empty list, not null, when nothing is stored; a parse error keeps the channels
	 * read before it.
	 */
	public static ArrayList<NewsBean> loadUserChannels(Context context, String uid) {
		ArrayList<NewsBean> userChannels = new ArrayList<NewsBean>();
		String users = (String) getValue(context, CHANNEL_KEY_PREFIX + uid + "_user", "");
		try {
			if (!"".equals(users)) {
				JSONArray usersJson = new JSONArray(users);
				for (int i = 0; i < usersJson.length(); i++) {
					NewsBean channel = new NewsBean();
					JSONObject json = usersJson.getJSONObject(i);
					channel.parseJson(json);
					userChannels.add(channel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userChannels;
	}

	public static ArrayList<NewsBean> loadOtherChannels(Context context, String uid) {
		ArrayList<NewsBean> otherChannels = new ArrayList<NewsBean>();
		String others = (String) getValue(context, CHANNEL_KEY_PREFIX + uid + "_other", "");
		try {
			if (!"".equals(others)) {
				JSONArray othersJson = new JSONArray(others);
				for (int i = 0; i < othersJson.length(); i++) {
					NewsBean channel = new NewsBean();
					JSONObject json = othersJson.getJSONObject(i);
					channel.parseJson(json);
					// Set after parseJson, so other channels are always hidden whatever the stored
					// JSON says.
					channel.visible = false;
					otherChannels.add(channel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return otherChannels;
	}

	/**
	 * Always returns true; both keys are removed even if absent.
	 */
	public static boolean clearChannels(Context context, String uid) {
		removeValue(context, CHANNEL_KEY_PREFIX + uid + "_user");
		removeValue(context, CHANNEL_KEY_PREFIX + uid + "_other");
		return true;
	}

}
