/*
 * Builds an order of type "H" for the work order from the entered fees and the goods fetched by
 * CreateRepairOrderThread, and sends it with genOrderInfo. On success it posts 10056, which makes
 * the handler call submitPrice("C"). Failures post 10002 with the server message or 10001.
 * activity.goods must already be set, or reading goodsCode throws.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GenOrderInfoThread extends Thread {
    final AdminRepairFixPriceActivity activity;

    GenOrderInfoThread(AdminRepairFixPriceActivity adminrepairfixpriceactivity) {
        activity = adminrepairfixpriceactivity;
    }

    @Override
    public void run() {
        activity.loadUserInfo();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("userId", activity.workOrder.createUserId);
            // phoneNo is filled with activity.userId as loaded by loadUserInfo above.
            jsonobject.put("phoneNo", activity.userId);
            jsonobject.put("orderType", "H");
            // The labor fee is sent in the freight field.
            jsonobject.put("freight", activity.laborFee);
            jsonobject.put("addrDesc", activity.workOrder.addrDesc);
            jsonobject.put("extCode", activity.workOrder.workOrderId);
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobject1 = new JSONObject();
            JSONObject jsonobject2 = new JSONObject();
            jsonobject2.put("goodsCode", activity.goods.goodsCode);
            jsonobject2.put("goodsPropId", "0");
            jsonobject1.put("id", jsonobject2);
            jsonobject1.put("merchantCode", activity.workOrder.merchantCode);
            jsonobject1.put("goodsDesc", activity.workOrder.woDesc);
            // The total fee is sent as a quantity at unit price 1, so count times price equals
            // totalPrice. For example, a totalFee of 120 gives 120 units at 1 each, for a total of
            // 120.
            jsonobject1.put("goodsCount", activity.totalFee);
            jsonobject1.put("price", 1);
            jsonobject1.put("offAmt", "0.00");
            jsonobject1.put("totalPrice", activity.totalFee);
            jsonarray.put(jsonobject1);
            jsonobject.put("orderGoodsList", jsonarray);
            // Unlike CreateRepairOrderThread, this call passes no handler and the flag false.
            String s = ApiClient.request(activity, "/api/platform.proc?", "genOrderInfo", jsonobject.toString(), null, false);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject3 = new JSONObject(s);
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject3.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject3.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else {
                    activity.handler.sendEmptyMessage(10056);
                }
            }
            else {
                activity.handler.sendEmptyMessage(10001);
            }
        }
        catch(JSONException jsonexception) {
            activity.handler.sendEmptyMessage(10001);
        }
        catch(NumberFormatException numberformatexception) {
            // Number format errors end the same way as a bad reply, with 10001.
            activity.handler.sendEmptyMessage(10001);
        }
    }
}
