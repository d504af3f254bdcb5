// Replacement for the obfuscated Universal Image Loader unlimited disc cache name: extends the real UnlimitedDiskCache 1.9.5.
package com.b.a.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class d extends UnlimitedDiskCache {

	public d(File cacheDir) {
		super(cacheDir);
	}
}
