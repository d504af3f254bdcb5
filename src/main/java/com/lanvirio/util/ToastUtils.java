/*
 * Shows toasts by posting tasks to a Handler. Both tasks replace the one shared toast field, so a
 * new message cancels the previous one.
 */
package com.lanvirio.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {

    static Toast toast = null;
    static boolean showing = false;

    private static Handler handler = null;

    // 展示String
    public static void showToast(Context context, String string) {
        if (handler == null) {
            // new Handler() binds to the Looper of the first thread that calls showToast, and
            // every later call posts to that thread.
            handler = new Handler();
        }
        handler.post(new ToastShowTask(context, string));
    }


    // 展示num
    public static void postToast(Handler handler, Context context, int num) {
        handler.post(new ToastNumberTask(context, num));
    }


}
