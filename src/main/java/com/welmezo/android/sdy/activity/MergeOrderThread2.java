/*
 * Asks the server, on a background thread, to merge the orders whose ids are in
 * activity.selectedKeys into one order. On success the merged order replaces activity.order, and
 * its offAmt is overwritten with activity.totalAmount, the sum GenerateOrderThread collected from
 * the separate orders. The activity's handler gets 10001 for a failed call or unparsable reply,
 * 10002 with the server's errorMsg, and 10095 on success.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MergeOrderThread2 extends Thread {
    final ShoppingConfirmActivity activity;

    MergeOrderThread2(final ShoppingConfirmActivity shoppingConfirmActivity) {
        activity = shoppingConfirmActivity;
    }

    @Override
	public void run() {
        JSONObject request = new JSONObject();
        activity.loadUserId();
        try {
            request.put("userId", activity.userId);
            JSONArray otherOrders = new JSONArray();
            // The ids are sent in the order that selectedKeys iterates them.
            for (String val : activity.selectedKeys) {
                otherOrders.put(val);
            }
            request.put("orderIdList", otherOrders);

            String rst = ApiClient.request(activity, "/api/platform.proc?", "mergeOrder", request.toString(),
                    activity.handler, true);
            if (StringUtils.isEmpty(rst) || StringUtils.equals("error", rst)) {
                activity.handler.sendEmptyMessage(10001);
            } else {
                JSONObject result = new JSONObject(rst);
                if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 10002;
                    msg.obj = result.getString("errorMsg");
                    activity.handler.sendMessage(msg);
                } else {
                    Gson gson = new Gson();
                    activity.order = gson.fromJson(result.getJSONObject("order").toString(), Order.class);
                    // The server's own offAmt is dropped: if totalAmount started at 0.0 and the
                    // orders had "10.5" and "20", offAmt becomes "30.5".
                    activity.order.offAmt = activity.totalAmount.toString();
                    activity.handler.sendEmptyMessage(10095);
                }
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10001);
        }
    }
}
