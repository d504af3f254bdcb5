package com.lanvirio.util;

import android.graphics.Bitmap;

import com.b.a.b.c_2;

public class ImageOptionsFactory {

    public static c_2 createDisplayOptions(boolean isInJavaCode) {
        // Only the flag passed to c() depends on isInJavaCode, inverted; every other setting is
        // fixed.
        return new c_2.a_2()
                .b(true)
                .c(!isInJavaCode)
                .d(true)
                .a(com.b.a.b.a.d.EXACTLY)
                .a(Bitmap.Config.RGB_565)
                .d(true)
                .a(false)
                .d();
    }
}
