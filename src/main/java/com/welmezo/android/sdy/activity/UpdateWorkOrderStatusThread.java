/*
 * Sets the fix-price screen's work order to the given status with updateWorkOrderStatus. On
 * success it posts 10051, so the handler shows a toast, returns to AdminRepairActivity and closes
 * this screen. A refused reply posts 10002, and no reply or bad JSON posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateWorkOrderStatusThread extends Thread {
    final AdminRepairFixPriceActivity activity;
    final String status;

    UpdateWorkOrderStatusThread(AdminRepairFixPriceActivity adminrepairfixpriceactivity, String s) {
        activity = adminrepairfixpriceactivity;
        status = s;
    }

    @Override
    public void run() {
        JSONObject jsonobject = new JSONObject();
        // Fills activity.userId before it is put into the request.
        activity.loadUserInfo();
        try {
            jsonobject.put("userId", activity.userId);
            jsonobject.put("workOrderId", activity.workOrder.workOrderId);
            jsonobject.put("workOrderStatus", status);
            // Like GenOrderInfoThread, this call passes no handler and the flag false.
            String s = ApiClient.request(activity, "/api/platform.proc?", "updateWorkOrderStatus", jsonobject.toString(), null, false);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject1 = new JSONObject(s);
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else {
                    activity.handler.sendEmptyMessage(10051);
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
