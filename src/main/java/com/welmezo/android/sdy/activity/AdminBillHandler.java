/*
 * Turns numeric message codes into UI actions on the admin bill screen, running on the looper of
 * the thread that created it. Codes 10100 and 10101 show or hide the activity's loading dialog.
 * The result codes dismiss the dialog, sometimes show a toast, and then redraw the orders through
 * showOrders. Code 2000 carries an order position and a button number, and either calls loadBills
 * with a status letter or opens the refuse screen with the order id. The handler reads the
 * activity's orders list and loadingDialog directly, so both must be set before those messages
 * arrive.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Order;

class AdminBillHandler extends Handler {
    final AdminBillActivity activity;

    AdminBillHandler(final AdminBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10100:
                // The null and isShowing checks make a repeated show harmless, and they let the
                // message arrive before any dialog exists.
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
            case 10101:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            // 10065 only starts another fetch and leaves the dialog as it is.
            case 10065:
                activity.fetchOrders();
                break;
            case 10001:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // The toast asks the user to retry after a network error, and the list is still
                // redrawn from the orders already held.
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                activity.showOrders();
                break;
            case 10002:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // msg.obj must be non-null, because toString is called on it; it carries the text
                // to show.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                activity.showOrders();
                break;
            case 10034:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.showOrders();
                break;
            case 10035:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // The toast says there is no order information, and the list is redrawn anyway.
                Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
                activity.showOrders();
                break;
            case 2000:
                // arg1 is the order position, arg2 the pressed button
                int orderIndex = msg.arg1;
                int btnIndex = msg.arg2;
                switch (btnIndex) {
                    case 1:
                        activity.loadBills(((Order) activity.orders.get(orderIndex)).orderId, "C");
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, AdminRefuseBillActivity.class);
                        intent2.putExtra("orderid", ((Order) activity.orders.get(orderIndex)).orderId);
                        intent2.putExtra("orderstatus", "I");
                        activity.startActivity(intent2);
                        break;
                    case 4:
                        activity.loadBills(((Order) activity.orders.get(orderIndex)).orderId, "G");
                        break;
                    case 3:
                        activity.loadBills(((Order) activity.orders.get(orderIndex)).orderId, "F");
                        break;
                    case 5:
                        Intent intent3 = new Intent(activity, AdminRefuseBillActivity.class);
                        intent3.putExtra("orderid", ((Order) activity.orders.get(orderIndex)).orderId);
                        intent3.putExtra("orderstatus", "F");
                        activity.startActivity(intent3);
                        break;
                }
                break;
            default:
                break;
        }
        // Reached for every code, the default branch included.
        super.handleMessage(msg);
    }
}
