/*
 * Runs when the time-slot dialog for a received parcel closes and reads the choice from
 * progressDialog. A selection of 1 books the row at selectedIndex for 12:00, 2 books it for 18:00,
 * and any other value books nothing.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/**
 * 预约代收dialog销毁监听器
 */
class ExpressTimeSlotDismissListener implements DialogInterface.OnDismissListener{
    final ExpressHandler handler;

    ExpressTimeSlotDismissListener(ExpressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int selected = handler.expressActivity.progressDialog.getSelected();
        if(selected == 1){
            handler.expressActivity.sendInExpress(handler.expressActivity.selectedIndex, "12:00");
        }else if(selected == 2){
            handler.expressActivity.sendInExpress(handler.expressActivity.selectedIndex, "18:00");
        }
    }

}
