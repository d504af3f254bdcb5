// Replacement for the obfuscated Universal Image Loader StorageUtils name: hands on to the real StorageUtils 1.9.5.
package com.b.a.c;

import java.io.File;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

public class g {

	// getOwnCacheDirectory
	public static File a(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}
}
