// Replacement for the on-disk string cache ACache (not served): values are kept in files under the app's cache directory, each with its expiry time.
package org.afinal.simplecache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class ACache {
	private static final Map<String, ACache> caches = new HashMap<String, ACache>();

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	// the cache of this app; null without a context
	public static synchronized ACache get(Context context) {
		if (context == null) {
			return null;
		}
		File dir = new File(context.getCacheDir(), "ACache");
		ACache cache = caches.get(dir.getAbsolutePath());
		if (cache == null) {
			dir.mkdirs();
			cache = new ACache(dir);
			caches.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	// keeps value under key for the given number of seconds
	public synchronized void put(String key, String value, int seconds) {
		long expiry = System.currentTimeMillis() + seconds * 1000L;
		dir.mkdirs();
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8");
			try {
				out.write(expiry + "\n" + value);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// the value kept under key, or null when there is none or it has expired
	public synchronized String getAsString(String key) {
		File file = new File(dir, key);
		if (!file.exists()) {
			return null;
		}
		StringBuilder value = new StringBuilder();
		long expiry;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				expiry = Long.parseLong(in.readLine());
				char[] buffer = new char[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					value.append(buffer, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (NumberFormatException e) {
			file.delete();
			return null;
		}
		if (System.currentTimeMillis() > expiry) {
			file.delete();
			return null;
		}
		return value.toString();
	}
}
