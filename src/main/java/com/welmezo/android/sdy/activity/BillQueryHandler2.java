/*
 * Drives the order list screen from codes posted by worker threads. Most failure and end-of-load
 * codes share one ending: hide the progress dialog, stop the pull-to-refresh spinner, and call
 * showOrders so the list renders whatever it holds. Code 10034 joins the collected order ids into
 * one string for fetchByType. Code 2000 maps a tapped order and action to a status update or a
 * follow-up screen. Code 10065, which UpdateOrderStatusThread5 posts on success, clears the list
 * and loads it again.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Order;

import java.io.Serializable;
import java.util.Iterator;

class BillQueryHandler2 extends Handler {
    final BillQueryActivity activity;

    BillQueryHandler2(BillQueryActivity billqueryactivity) {
        activity = billqueryactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            // Clearing before loading makes the reload start from an empty list, so the changed
            // order appears with its new state.
            case 10065: 
                activity.resetOrders();
                activity.loadOrderList();
                break;

            case 10035: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, "没有订单信息", Toast.LENGTH_SHORT).show();
                // onRefreshComplete is called only while a pull refresh is active, so loads that
                // did not start from a pull leave the refresh view alone.
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                activity.showOrders();
                break;

            case 10002: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                // obj must hold the errorMsg string put there by the worker thread; toString on a
                // null obj would throw.
                Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                activity.showOrders();
                break;

            case 10001: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                activity.showOrders();
                break;

            // Codes 10063 and 10064 only end the loading state and render the list; neither shows
            // a toast.
            case 10063: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                activity.showOrders();
                break;

            case 10064: 
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                activity.showOrders();
                break;

            case 10034: 
                // With no collected ids there is nothing to fetch, so loading ends here and the
                // current list is shown.
                if (activity.orderIdByIndex.size() <= 0) {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                    if (activity.refreshListView.isRefreshing())
                        activity.refreshListView.onRefreshComplete();
                    activity.showOrders();
                } else {
                    // Join the collected order ids into a comma-separated list
                    StringBuilder stringbuilder = new StringBuilder();
                    Integer integer;
                    // The update clause appends after the body has read the key, so every id is
                    // followed by a comma: ids "A1" and "B2" give "A1,B2,".
                    for(Iterator iterator = activity.orderIdByIndex.keySet().iterator(); iterator.hasNext(); stringbuilder.append((String)activity.orderIdByIndex.get(integer)).append(","))
                        integer = (Integer)iterator.next();

                    String s = stringbuilder.toString();
                    // Drops the trailing comma, turning "A1,B2," into "A1,B2". The size check
                    // above guarantees at least one comma, so length minus one is never negative.
                    s = s.substring(0, s.length() - 1);
                    activity.fetchByType(s);
                }
                break;
            case 2000: {
                // arg1 is the order position, arg2 the requested action
                int i = message.arg1;
                switch (message.arg2) {
                    // Actions 6 and 2 change the status in place, with "J" and "I" respectively.
                    // The other actions open another screen and then reset the list.
                    case 6: {
                        activity.updateOrderStatus(((Order) activity.orders.get(i)).orderId, "J");
                        break;
                    }
                    case 3: {
                        // Passes the order id and its actAmt as "orderid" and "price" to the
                        // payment confirmation screen.
                        Intent intent4 = new Intent(activity, ConfirmPayActivity.class);
                        intent4.putExtra("orderid", ((Order) activity.orders.get(i)).orderId);
                        intent4.putExtra("price", ((Order) activity.orders.get(i)).actAmt);
                        activity.startActivity(intent4);
                        activity.resetOrders();
                        break;
                    }
                    case 5: {
                        Intent intent3 = new Intent(activity, PayEvaluationActivity.class);
                        intent3.putExtra("orderid", ((Order) activity.orders.get(i)).orderId);
                        activity.startActivity(intent3);
                        activity.resetOrders();
                        break;
                    }
                    case 2: {
                        activity.updateOrderStatus(((Order) activity.orders.get(i)).orderId, "I");
                        break;
                    }
                    case 1: {
                        Intent intent2 = new Intent(activity, PaymentConfirmActivity.class);
                        // The whole Order is passed as an extra; the cast throws
                        // ClassCastException if Order is not Serializable.
                        intent2.putExtra("order", (Serializable) activity.orders.get(i));
                        activity.startActivity(intent2);
                        activity.resetOrders();
                        break;
                    }
                    // Actions 7 and 4 open the same refund screen and differ only in the "type"
                    // extra, "F" or "E".
                    case 7: {
                        Intent intent1 = new Intent(activity, TakeawayRefundActivity.class);
                        intent1.putExtra("orderid", ((Order) activity.orders.get(i)).orderId);
                        intent1.putExtra("type", "F");
                        activity.startActivity(intent1);
                        activity.resetOrders();
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(activity, TakeawayRefundActivity.class);
                        intent.putExtra("orderid", ((Order) activity.orders.get(i)).orderId);
                        intent.putExtra("type", "E");
                        activity.startActivity(intent);
                        activity.resetOrders();
                        break;
                    }
                }
                break;
            }

            // Posted when nothing more is left to load. Only the refresh spinner stops; the dialog
            // and the list are left as they are.
            case 3000:
                Toast.makeText(activity, "所有数据已加载", Toast.LENGTH_SHORT).show();
                if (activity.refreshListView.isRefreshing())
                    activity.refreshListView.onRefreshComplete();
                break;

            // The isShowing guards make repeated show or hide messages harmless.
            case 10100:
                if (activity.progressDialog != null && !activity.progressDialog.isShowing())
                    activity.progressDialog.show();
                break;

            case 10101:
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;
        }
        super.handleMessage(message);
    }
}
