/*
 * Persists one UserInfo as the JSON text of its toString under a single preferences key and
 * rebuilds it with parseJson.
 */
package com.lanvirio.prefs;

import android.content.Context;

import com.lanvirio.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoStore extends PreferenceHelper {

	private static final String KEY_USER_INFO = "userInfo_v1";

	public static UserInfo getUserInfo(Context context) {
		// Returns null both when nothing is saved and when the saved text is not a JSON object.
		String userInfoString = (String) getValue(context, KEY_USER_INFO, "");
		if ("".equals(userInfoString)) {
			return null;
		}
		try {
			JSONObject userInfoJson = new JSONObject(userInfoString);
			UserInfo userInfo = new UserInfo();
			userInfo.parseJson(userInfoJson);
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void saveUserInfo(Context context, UserInfo userInfo) {
		// The stored text must be a JSON object for getUserInfo to read it back.
		putValue(context, KEY_USER_INFO, userInfo.toString());
	}

	public static void clearUserInfo(Context context) {
		removeValue(context, KEY_USER_INFO);
	}

}
