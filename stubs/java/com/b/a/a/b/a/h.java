// Replacement for the obfuscated Universal Image Loader WeakMemoryCache name: extends the real WeakMemoryCache 1.9.5.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class h extends WeakMemoryCache {
}
