/*
 * Sets up the Universal Image Loader singleton on the first getImageLoader call, with two loading
 * threads and a weak-reference memory cache, and returns that same instance on later calls.
 */
package com.lanvirio.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderHolder {

    private static ImageLoader imageLoader;

    public static ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(2).memoryCache(new WeakMemoryCache()).build();
            imageLoader.init(config);
        }
        return imageLoader;
    }
}
