/*
 * Wraps one private SharedPreferences file shared by every store class and by HttpRequestTask, so
 * all their keys live in one namespace. Both accessors dispatch on the runtime class name of the
 * value or default, covering Integer, Boolean, String, Float and Long.
 */
package com.lanvirio.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	private static final String PREFS_NAME = "lanvirio";

	public static void putValue(Context context, String key, Object value) {
		// A value of another type, such as Double, is not written though commit still runs; a null
		// value throws at getClass.
		String fieldTypeName = value.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		if ("Integer".equals(fieldTypeName)) {
			editor.putInt(key, (Integer) value);
		} else if ("Boolean".equals(fieldTypeName)) {
			editor.putBoolean(key, (Boolean) value);
		} else if ("String".equals(fieldTypeName)) {
			editor.putString(key, (String) value);
		} else if ("Float".equals(fieldTypeName)) {
			editor.putFloat(key, (Float) value);
		} else if ("Long".equals(fieldTypeName)) {
			editor.putLong(key, (Long) value);
		}
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}

	public static Object getValue(Context context, String key, Object defaultValue) {
		// The default's type chooses the getter, so reading a key stored as another type throws
		// ClassCastException; an unsupported default type returns null.
		String fieldTypeName = defaultValue.getClass().getSimpleName();
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		if ("Integer".equals(fieldTypeName)) {
			return Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
		} else if ("Boolean".equals(fieldTypeName)) {
			return Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
		} else if ("String".equals(fieldTypeName)) {
			return prefs.getString(key, (String) defaultValue);
		} else if ("Float".equals(fieldTypeName)) {
			return Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
		} else if ("Long".equals(fieldTypeName)) {
			return Long.valueOf(prefs.getLong(key, (Long) defaultValue));
		}
		return null;
	}

	protected static void removeValue(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}

}
