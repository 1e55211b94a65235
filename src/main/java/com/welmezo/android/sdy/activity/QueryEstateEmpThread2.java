/*
 * Looks up, off the main thread, the estate staff record for the current customer with
 * queryEstateEmp. When the reply's estateEmp object has entries, the whole reply is stored in
 * activity.merchantInfo and 10053 is posted. An empty object posts 10054, a refused reply posts
 * 10002 with the server text, and no reply or bad JSON posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class QueryEstateEmpThread2 extends Thread {
    final AdminRepairProductSelectActivity activity;

    QueryEstateEmpThread2(AdminRepairProductSelectActivity adminrepairproductselectactivity) {
        activity = adminrepairproductselectactivity;
    }

    @Override
    public void run() {
        // Fills activity.customerId before it is put into the request.
        activity.loadUserInfo();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("customerId", activity.customerId);
            String s = ApiClient.request(activity, "/api/platform.proc?", "queryEstateEmp", jsonobject.toString(), activity.handler, true);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject1 = new JSONObject(s);
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else {
                    // getJSONObject throws when estateEmp is missing or not an object, so that
                    // case posts 10001 and not 10054.
                    JSONObject jsonobject2 = jsonobject1.getJSONObject("estateEmp");
                    if(jsonobject2 != null && jsonobject2.length() != 0) {
                        // The full reply is stored, not just estateEmp, because
                        // ProductSelectHandler reads merchantCode from its top level.
                        activity.merchantInfo = jsonobject1;
                        activity.handler.sendEmptyMessage(10053);
                    }
                    else {
                        activity.handler.sendEmptyMessage(10054);
                    }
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
