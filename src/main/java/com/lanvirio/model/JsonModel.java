/*
 * Base model that wraps one JSONObject and reads or writes its fields by key. Subclasses override
 * parseJson to pick out their own fields and then call up to store the object. Every getter
 * returns a default instead of throwing when no object is held or the key is missing or of the
 * wrong type. Every setter creates the object on first use.
 */
package com.lanvirio.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel implements Serializable {
	private static final long serialVersionUID = -2072479070920074057L;
	public static final String KEY_RESULT_CODE = "resultCode";
	public static final String KEY_RESULT_MSG = "resultMsg";
	//用于将Json串转换为对象
	protected JSONObject jsonObject = null;

	/**
	 * 保存Json对象，子类可覆盖此方法解析各自的字段
	 */
	public boolean parseJson(JSONObject obj) {
		// parse only stores the object and always returns true.
		return parse(obj);
	}

	public boolean parse(JSONObject obj) {
		this.jsonObject = obj;
		return true;
	}
	
	/**
	 * 直接将Json串转换为对象
	 */
	public void parseJsonString(String json) {
		try {
			// Text that is not valid JSON is ignored, and the model keeps its previous object.
			parseJson(new JSONObject(json));
		} catch (JSONException e) {

		}
	}
	
	public int getInt(String key) {
		if (this.jsonObject != null) {
			try {
				// org.json converts where it can, e.g. a stored string '5' reads as 5, while 'abc'
				// falls through to 0.
				return this.jsonObject.getInt(key);
			} catch (JSONException e) {

			}
		}

		return 0;
	}
	public String getString(String key) {
		if (this.jsonObject != null) {
			try {
				// Non-string values are converted, e.g. the number 12 reads as '12'; an absent key
				// gives an empty string.
				return this.jsonObject.getString(key);
			} catch (JSONException e) {

			}
		}

		return "";
	}

	public String getValue(String key) {
		return getString(key);
	}

	public long getLong(String key) {
		if (this.jsonObject != null) {
			try {
				return this.jsonObject.getLong(key);
			} catch (JSONException e) {

			}
		}

		return 0;
	}
	
	public boolean getBoolean(String key) {
		if (this.jsonObject != null) {
			try {
				return this.jsonObject.getBoolean(key);
			} catch (JSONException e) {

			}
		}

		return false;
	}

	public double getDouble(String key) {
		if (this.jsonObject != null) {
			try {
				return this.jsonObject.getDouble(key);
			} catch (JSONException e) {

			}
		}

		return 0;
	}

	public Object getObject(String key) {
		if (this.jsonObject != null) {
			try {
				return this.jsonObject.get(key);
			} catch (JSONException e) {

			}
		}

		return null;
	}

	public boolean putString(String key, String value) {
		if (this.jsonObject == null) {
			this.jsonObject = new JSONObject();
		}
		boolean ret = false;
		try {
			// The put fails only on a JSONException, and the return value reports whether the key
			// was written.
			this.jsonObject.put(key, value);
			ret = true;
		} catch (JSONException e) {

		}
		return ret;
	}

	public boolean putLong(String key, long value) {
		if (this.jsonObject == null) {
			this.jsonObject = new JSONObject();
		}
		boolean ret = false;
		try {
			this.jsonObject.put(key, value);
			ret = true;
		} catch (JSONException e) {

		}
		return ret;
	}
	
	public boolean putBoolean(String key, boolean value) {
		if (this.jsonObject == null) {
			this.jsonObject = new JSONObject();
		}
		boolean ret = false;
		try {
			this.jsonObject.put(key, value);
			ret = true;
		} catch (JSONException e) {

		}
		return ret;
	}

	public boolean putDouble(String key, double value) {
		if (this.jsonObject == null) {
			this.jsonObject = new JSONObject();
		}
		boolean ret = false;
		try {
			// JSONObject rejects NaN and infinite values, so putDouble returns false for them.
			this.jsonObject.put(key, value);
			ret = true;
		} catch (JSONException e) {

		}
		return ret;
	}

	public boolean putObject(String key, Object value) {
		if (this.jsonObject == null) {
			this.jsonObject = new JSONObject();
		}
		boolean ret = false;
		try {
			this.jsonObject.put(key, value);
			ret = true;
		} catch (JSONException e) {

		}
		return ret;
	}

	@Override
	public String toString() {
		if (this.jsonObject != null) {
			return this.jsonObject.toString();
		}

		return "";
	}
}
