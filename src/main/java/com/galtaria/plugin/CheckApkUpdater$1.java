/*
 * Main-thread message handler for the updater's UI: code 2 opens the download progress dialog,
 * code 3 cancels it if one exists, and code 4 shows a long toast about a network failure.
 */
package com.galtaria.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class CheckApkUpdater$1 extends Handler {
    final CheckApkUpdater updater;

    CheckApkUpdater$1(CheckApkUpdater updater, Looper looper) {
        super(looper);
        this.updater = updater;
    }
    @Override
    public void dispatchMessage(Message msg) {
        switch(msg.what) {
        case 2:
            updater.alertProgressDialog();
            break;
        case 3:
            if (updater.progressDialog != null) {
                updater.progressDialog.cancel();
            }
            break;
        case 4:
            Toast.makeText(updater.context, "获取网络异常，请检查网络连接", Toast.LENGTH_LONG)
                            .show();
            break;
        }
        // The base Handler's default handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(msg);
    }
}
