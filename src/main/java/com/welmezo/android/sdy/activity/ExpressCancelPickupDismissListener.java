/*
 * On dialog dismissal, reads the choice the activity's progressDialog recorded and acts on the
 * work order at selectedIndex.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/**
 * 代发列表中取消派送dialog的销毁监听器
 */
class ExpressCancelPickupDismissListener implements DialogInterface.OnDismissListener{
    final ExpressHandler handler;

    ExpressCancelPickupDismissListener(ExpressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int selected = handler.expressActivity.progressDialog.getSelected();
        // Any selected value other than 1 or 2 does nothing.
        if(selected == 1){
        	handler.expressActivity.cancelOutExpress(handler.expressActivity.workOrderList.get(handler.expressActivity.selectedIndex).workOrderId);
        }else if(selected == 2){
            
              // Unlike the cancel branch, this passes the index itself rather than a workOrderId,
              // with a fixed "18:00".
              handler.expressActivity.sendInExpress(handler.expressActivity.selectedIndex, "18:00");
        }
    }

}
