/*
 * Sends one order status change for the order list screen with updateOrderStatus, using the user
 * id from loadUserId and the order id and status given at construction. Success posts 10065, which
 * makes BillQueryHandler2 clear and reload the list. A refused reply posts 10002 with the server
 * message, and no reply or bad JSON posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateOrderStatusThread5 extends Thread {
    final BillQueryActivity activity;
    final String orderId;
    final String orderStatus;

    /**
     * s is the order id and s1 the value sent as orderStatus.
     */
    UpdateOrderStatusThread5(BillQueryActivity billqueryactivity, String s, String s1) {
        activity = billqueryactivity;
        orderId = s;
        orderStatus = s1;
    }

    @Override
    public void run() {
        JSONObject jsonobject = new JSONObject();
        // loadUserId must run first so that userId is filled before it goes into the request.
        activity.loadUserId();
        try {
            jsonobject.put("userId", activity.userId);
            jsonobject.put("orderId", orderId);
            jsonobject.put("orderStatus", orderStatus);
            String s = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus", jsonobject.toString(), activity.handler, false);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject1 = new JSONObject(s);
                // Any errorCode other than "00000000" is forwarded as a toast through 10002, and
                // the list is not reloaded.
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else {
                    activity.handler.sendEmptyMessage(10065);
                }
            }
            else {
                activity.handler.sendEmptyMessage(10001);
            }
        }
        catch(JSONException jsonexception) {
            activity.handler.sendEmptyMessage(10001);
        }
    }
}
