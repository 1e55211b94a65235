/*
 * Turns messages from the express screen's list taps and worker threads into UI actions on
 * MyExpressActivity. Taps arrive as 2001 and 2002 with the row index in arg1. They store
 * selectedIndex, then start a delete, cancel or payment, or show a ProgressDialog2 whose dismiss
 * listener reads the choice back through progressDialog and selectedIndex. Result codes reload or
 * redraw the received and sent lists, open the delivery confirmation screen or show toasts, and
 * several of them close loadingDialog first. Messages are handled on the looper of the thread that
 * created the handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.dialog.ProgressDialog2;

import java.io.Serializable;

/**
 * 顾客快递处理
 */
class ExpressHandler extends Handler {
    final MyExpressActivity expressActivity;

    ExpressHandler(MyExpressActivity activity) {
        expressActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 2001:      //点中寄件有关的列表项
                // selectedIndex must be set before any dialog appears, because the dismiss
                // listeners read it later to find the row.
                expressActivity.selectedIndex = msg.arg1;
                // The first letter of expStatus picks the action; letters other than A to D do
                // nothing.
                switch(expressActivity.inExpressList.get(expressActivity.selectedIndex).expStatus.charAt(0)){
                    case 'A':
                    case 'B':
                        // The dialog is stored in progressDialog because its listener reads
                        // getSelected from that field. It is made non-cancelable so the back key
                        // cannot close it.
                        expressActivity.progressDialog = new ProgressDialog2(expressActivity, "12:00", "18:00", 1);
                        expressActivity.progressDialog.setCancelable(false);
                        expressActivity.progressDialog.setOnDismissListener(new ExpressTimeSlotDismissListener(this));
                        expressActivity.progressDialog.show();
                        break;
                    case 'C':
                        // For C, the parcel is deleted right away, with no dialog.
                        expressActivity.deleteInExpress(expressActivity.inExpressList.get(expressActivity.selectedIndex).expNo);
                        break;
                    case 'D':
                        expressActivity.progressDialog = new ProgressDialog2(expressActivity, "取消派送", "18:00", 3);
                        expressActivity.progressDialog.setCancelable(false);
                        expressActivity.progressDialog.setOnDismissListener(new ExpressCancelDispatchDismissListener(this));
                        expressActivity.progressDialog.show();
                        break;
                }
                break;
            case 2002:  // 点中代发有关的列表项
                expressActivity.selectedIndex = msg.arg1;
                // arg2 names the action. The same index addresses workOrderList and orderList,
                // which the list loader fills in step, so row i of each belongs to the same
                // parcel.
                switch(msg.arg2){
                    case 1:     //删除
                    	expressActivity.deleteOutExpress(expressActivity.workOrderList.get(expressActivity.selectedIndex).workOrderId);
                        break;
                    case 2: //去付款
                        Intent goPayIntent = new Intent(expressActivity, PaymentConfirmActivity.class);
                        // The Order is passed as a Serializable extra, so the cast requires Order
                        // to implement Serializable.
                        goPayIntent.putExtra("order", (Serializable) expressActivity.orderList.get(expressActivity.selectedIndex));
                        expressActivity.startActivity(goPayIntent);
                        break;
                    case 3: // 等待处理 -> 取消派送
                        expressActivity.cancelOutExpress(expressActivity.workOrderList.get(expressActivity.selectedIndex).workOrderId);
                        break;
                    case 68:    //取消派送
                        expressActivity.progressDialog = new ProgressDialog2(expressActivity, "取消派送", "18:00", 3);
                        expressActivity.progressDialog.setCancelable(false);
                        expressActivity.progressDialog.setOnDismissListener(new ExpressCancelPickupDismissListener(this));
                        expressActivity.progressDialog.show();
                        break;

                }
                break;
            case 10029:      //寄件列表加载成功
                // The received list has loaded, so it is drawn and the work order times are loaded
                // next; this case does not close loadingDialog itself.
                expressActivity.showReceiveList();
                expressActivity.loadWorkOrderTime();
                break;
            case 10030:
            	if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                Toast.makeText(expressActivity, "当前没有需要处理的代收快递", Toast.LENGTH_SHORT).show();
                // The list is still redrawn after the toast saying there are no received parcels
                // to handle.
                expressActivity.showReceiveList();
                break;
            case 10071:     //代发列表加载成功
                if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                expressActivity.showSendList();
                break;
            case 10072:
            	if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                Toast.makeText(expressActivity, "当前没有需要处理的代发快递", Toast.LENGTH_SHORT).show();
                expressActivity.showSendList();
                break;
            case 10031:
                // Sent by ExpressInDeleteThread after a successful delete; reloads the received
                // list.
                expressActivity.loadExpressList();
                break;
            case 10073:
            // ExpressOutCancelThread sends 10073 and ExpressOutDeleteThread sends 10074; both
            // reload the sent list.
            case 10074:
                expressActivity.loadOutExpressList();
                break;
            case 10032:   //预约
                // From ExpressInSendThread: obj holds the chosen time and arg1 the row, and expNo
                // is read from inExpressList at that row again. Type 1 marks a booking.
                String time = msg.obj.toString();
                int expressIndex = msg.arg1;
                Intent intent = new Intent(expressActivity, ExpressDeliverConfirmActivity.class);
                intent.putExtra("odrdeid", expressActivity.inExpressList.get(expressIndex).expNo);
                intent.putExtra("delivertime", time);
                intent.putExtra("type", 1);
                expressActivity.startActivity(intent);
                break;
            case 10033: //取消派送
                // From ExpressInCancelThread: obj is the expNo, and delivertime cancel with type 2
                // marks a cancellation.
                String odrdeid = msg.obj.toString();
                Intent intent1 = new Intent(expressActivity, ExpressDeliverConfirmActivity.class);
                intent1.putExtra("odrdeid", odrdeid);
                intent1.putExtra("delivertime", "cancel");
                intent1.putExtra("type", 2);
                expressActivity.startActivity(intent1);
                break;
            case 10052:
                expressActivity.showReceiveList();
                if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                break;
            case 10001:
                if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                // 10001 is the shared code for a failed call or an unreadable reply.
                Toast.makeText(expressActivity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                // 10002 carries the server's errorMsg in obj.
                Toast.makeText(expressActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 10100:
                // 10100 and 10101 show and hide loadingDialog, each acting only when that would
                // change its state.
                if (expressActivity.loadingDialog != null && !expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.show();
                }
                break;
            case 10101:
                if (expressActivity.loadingDialog != null && expressActivity.loadingDialog.isShowing()) {
                    expressActivity.loadingDialog.dismiss();
                }
                break;
        }
        super.handleMessage(msg);
    }

}
