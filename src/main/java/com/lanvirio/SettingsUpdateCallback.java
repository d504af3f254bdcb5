/*
 * Reports a finished Umeng update check and dismisses the settings progress dialog afterwards in
 * every case.
 */
package com.lanvirio;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingsUpdateCallback implements UmengUpdateListener {

    final SettingsActivity activity;

    SettingsUpdateCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Status 0 shows the update dialog, 1 an up-to-date toast and 3 a retry toast; any other
        // status shows nothing.
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1:
                Toast.makeText(activity, "您已经是最新版本啦", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "检查失败请重试", Toast.LENGTH_SHORT).show();
                break;
        }

        activity.progressDialog.dismiss();
    }

}
