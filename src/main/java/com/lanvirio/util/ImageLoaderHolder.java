package com.lanvirio.util;

import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

public class ImageLoaderHolder {

    private static d_2 imageLoader;

    public static d_2 getImageLoader(Context context) {
        // Created and configured on the first call only; later calls return the cached instance
        // and ignore their context.
        if (imageLoader == null) {
            imageLoader = d_2.a();
            e_2 config = new e_2.a_2(context).a(2).a(new com.b.a.a.b.a.h()).c();
            imageLoader.a(config);
        }
        return imageLoader;
    }
}
