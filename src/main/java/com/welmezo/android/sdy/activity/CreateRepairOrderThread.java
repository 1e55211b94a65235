/*
 * Creates a repair order off the main thread for the fix-price screen's work order and fetches the
 * goods that the price will be set on. The parsed goods are stored in activity.goods and in
 * preferences under "repairGoods"; GenOrderInfoThread later reads activity.goods. Every outcome is
 * posted to activity.handler: 10085 when goods arrive, 10086 when there are none, 10002 with the
 * server message, and 10001 for no reply or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CreateRepairOrderThread extends Thread {
    final AdminRepairFixPriceActivity activity;

    CreateRepairOrderThread(AdminRepairFixPriceActivity adminrepairfixpriceactivity) {
        activity = adminrepairfixpriceactivity;
    }

    @Override
    public void run() {
        JSONObject jsonobject = new JSONObject();
        // Fills the user fields read below; activity.customerId is sent as assignWorker, and the
        // work order's createCuts is sent as customerId.
        activity.loadUserInfo();
        try {
            jsonobject.put("workOrderId", activity.workOrder.workOrderId);
            jsonobject.put("customerId", activity.workOrder.createCuts);
            jsonobject.put("assignWorker", activity.customerId);
            String s = ApiClient.request(activity, "/api/platform.proc?", "baoxiuOrderCreate", jsonobject.toString(), activity.handler, true);
            // An empty reply or the literal "error" is treated as a network failure.
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject1 = new JSONObject(s);
                // Any errorCode other than "00000000" is a refusal whose errorMsg is forwarded for
                // a toast. A reply without errorCode throws and ends as 10001.
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else if(jsonobject1.has("goods")) {
                    JSONObject jsonobject2 = jsonobject1.getJSONObject("goods");
                    // getJSONObject throws when "goods" is not an object, which also ends as 10001
                    // through the catch.
                    if(jsonobject2 != null && jsonobject2.length() > 0) {
                        com.google.gson.Gson parser = new com.google.gson.Gson();
                        // The goods are stored on the activity and in preferences before 10085 is
                        // posted, so the handler and later threads find them already set.
                        activity.goods = (Goods)parser.fromJson(jsonobject2.toString(), Goods.class);
                        Data adata[] = new Data[1];
                        adata[0] = new Data("repairGoods", jsonobject2.toString());
                        PreferenceUtil.saveData(activity, adata);
                        activity.handler.sendEmptyMessage(10085);
                    }
                    else {
                        activity.handler.sendEmptyMessage(10086);
                    }
                }
                else {
                    activity.handler.sendEmptyMessage(10086);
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
