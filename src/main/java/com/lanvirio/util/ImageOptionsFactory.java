/*
 * Builds Universal Image Loader display options: images are cached in memory, EXIF orientation is
 * applied, images are scaled exactly to the target size and decoded as RGB_565, and the view is
 * not reset before loading.
 */
package com.lanvirio.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptionsFactory {

    public static DisplayImageOptions createDisplayOptions(boolean isInJavaCode) {
        // Only the cacheOnDisk flag depends on isInJavaCode, inverted; every other setting is
        // fixed.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(!isInJavaCode)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
    }
}
