/*
 * Polling task, scheduled every 200 ms by alertProgressDialog, that copies the downloaded byte
 * count into the progress dialog, then asks the handler to cancel the dialog and stops its own
 * timer.
 */
package com.galtaria.plugin;

import java.util.Timer;
import java.util.TimerTask;

class CheckApkUpdater$2 extends TimerTask {
    final CheckApkUpdater updater;
    private final Timer timer;

    CheckApkUpdater$2(CheckApkUpdater updater, Timer timer) {
        super();
        this.updater = updater;
        this.timer = timer;
    }

    @Override
    public void run() {
        updater.progressDialog.setProgress(updater.downedSize);
        // With a maximum of 5000, the first tick after downedSize reaches 5000 ends polling, as
        // does closing the dialog early.
        if (updater.progressDialog.getMax() == updater.progressDialog.getProgress() || !updater.progressDialog.isShowing()) {
            updater.handler.sendEmptyMessage(updater.MESSAGE_CANCEL_PROGRESS_DIALOG);
            timer.cancel();
        }
    }
}
