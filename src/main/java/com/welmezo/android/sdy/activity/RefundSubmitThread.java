/*
 * Background thread that asks the server to set the order's status to "E", with the selected
 * reason as memo. It reports through the handler: 10065 on success, which toasts and closes the
 * screen; 10002 with errorMsg; or 10001 for an empty, "error" or unparsable reply.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** 申请退款*/
class RefundSubmitThread extends Thread {

    final TakeawayRefundActivity activity;

    RefundSubmitThread(TakeawayRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        // userId must be loaded before the parameters are built.
        this.activity.loadUserId();
        try {
            params.put("userId", activity.userId);
            params.put("orderId", activity.orderId);//订单ID
            params.put("orderStatus", "E");//订单状态
            // reasonIndex must be a valid index into reasons; it is set when the user picks a
            // reason.
            params.put("memo", activity.reasons[activity.reasonIndex]);//退款原因
            String responseData = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus", params.toString(),
                    activity.handler,true);
            if (StringUtils.isEmpty(responseData) || StringUtils.equals("error", responseData)) {
                activity.handler.sendEmptyMessage(10001);
                return;
            }

            JSONObject json = new JSONObject(responseData);
            String errCode = json.getString("errorCode");
            if (!StringUtils.equals("00000000", errCode)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 10002;
                msg.obj = json.getString("errorMsg");
                activity.handler.sendMessage(msg);
                return;
            }
            activity.handler.sendEmptyMessage(10065);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10001);
        }
    }

}
