/*
 * Acts on the choice made in the cancel-dispatch dialog once it closes, reading it from
 * progressDialog. A selection of 1 cancels the received parcel at selectedIndex by its expNo, 2
 * books it for 18:00, and any other value does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/**
 * 取消派送dialog销毁监听器
 */
class ExpressCancelDispatchDismissListener implements DialogInterface.OnDismissListener{
    final ExpressHandler handler;

    ExpressCancelDispatchDismissListener(ExpressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int selected = handler.expressActivity.progressDialog.getSelected();
        if(selected == 1){
            handler.expressActivity.cancelInExpress(handler.expressActivity.inExpressList.get(handler.expressActivity.selectedIndex).expNo);
        }else if(selected == 2){
           handler.expressActivity.sendInExpress(handler.expressActivity.selectedIndex, "18:00");
        }
    }

}
