/*
 * A Runnable that replaces the toast shared through ToastUtils.toast: it cancels any toast still
 * held there and shows the given string as a long toast. ToastUtils.showToast posts it to that
 * class's Handler.
 */
package com.lanvirio.util;

import android.content.Context;
import android.widget.Toast;

class ToastShowTask implements Runnable {
    private final Context context;
    private final String string;

    ToastShowTask(Context context, String string) {
        this.context = context;
        this.string = string;
    }

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
        ToastUtils.toast = Toast.makeText(context, string, Toast.LENGTH_LONG);
        ToastUtils.toast.show();
    }
}
