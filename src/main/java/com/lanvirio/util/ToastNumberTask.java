/*
 * A Runnable that replaces the toast shared through ToastUtils.toast: it cancels any toast still
 * held there and shows a long toast with the number as its text. ToastUtils.postToast posts it to
 * the Handler the caller passes in.
 */
package com.lanvirio.util;

import android.content.Context;
import android.widget.Toast;

class ToastNumberTask implements Runnable {
    private final Context context;
    private final int num;

    ToastNumberTask(Context context, int num) {
        this.context = context;
        this.num = num;
    }

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
        ToastUtils.toast = Toast.makeText(context, String.valueOf(num), Toast.LENGTH_LONG);
        ToastUtils.toast.show();
    }
}
