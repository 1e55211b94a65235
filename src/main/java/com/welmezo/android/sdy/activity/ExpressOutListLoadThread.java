/*
 * Loads the customer's sent parcels on a background thread via expOutList and rebuilds three lists
 * on the activity that share one index: workOrderList, outExpressList and orderList. Each element
 * of listOutExp adds one entry to all three, so row i in each describes the same parcel.
 * ExpressHandler relies on this when it looks up a work order id or an order by selectedIndex. The
 * thread reports 10071 after filling and 10072 after clearing for an empty array. It sends 10001
 * for a failed call or JSON error and 10002 with errorMsg for a non-zero errorCode.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代发列表加载线程
 */
class ExpressOutListLoadThread extends Thread {
    final MyExpressActivity expressActivity;

    ExpressOutListLoadThread(MyExpressActivity activity) {
        expressActivity = activity;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        expressActivity.loadUserIds();
        try {
            data.put("customerId", expressActivity.customerId);

            String result = ApiClient.request(expressActivity, "/api/platform.proc?", "expOutList", data.toString(), expressActivity.handler, false);

            if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
                expressActivity.handler.sendEmptyMessage(10001);
            }else{
            	
                JSONObject json = new JSONObject(result);
                String errorCode = json.getString("errorCode");

                if (!StringUtils.equals("00000000", errorCode)) {
                    Message msg = expressActivity.handler.obtainMessage();
                    msg.what = 10002;
                    msg.obj = json.getString("errorMsg");
                    expressActivity.handler.sendMessage(msg);
                    return ;
                }

                JSONArray orderInfoArray = json.getJSONArray("listOutExp");
                // An empty array still clears all three lists, so rows from an earlier load are
                // not shown after 10072.
                if(orderInfoArray == null || orderInfoArray.length() == 0){
                	expressActivity.workOrderList.clear();
                	expressActivity.outExpressList.clear();
                	expressActivity.orderList.clear();
                	expressActivity.handler.sendEmptyMessage(10072);
                }else{
                	// Clearing all three together before refilling keeps their lengths equal.
                	expressActivity.workOrderList.clear();
                	expressActivity.outExpressList.clear();
                	expressActivity.orderList.clear();
                	com.google.gson.Gson gson = new com.google.gson.Gson();
                	for (int i = 0; i < orderInfoArray.length(); i++) {
                        JSONObject jsonObject = orderInfoArray.getJSONObject(i);
                        // expOutexpressinfo is required. If it is missing, getJSONObject throws,
                        // the loop stops with the lists partly filled, and 10001 is sent.
                        JSONObject jsonObjectExp = jsonObject.getJSONObject("expOutexpressinfo");
                        // A missing baseWorkorder or baseOrder leaves these default objects in
                        // place, so each row still adds one item to every list. With three
                        // elements where the second lacks baseOrder, orderList gets an empty Order
                        // at index 1 and all three lists end with three items.
                        WorkOrder workOrder = new WorkOrder();
                        org.json.JSONObject jsonObject2;
                        org.json.JSONObject jsonObject3;
                        Order order = new Order();
                        if(jsonObject.has("baseWorkorder")){
                        	jsonObject2 = jsonObject.getJSONObject("baseWorkorder");
                        	workOrder = gson.fromJson(jsonObject2.toString(), WorkOrder.class);
                        }
                        if(jsonObject.has("baseOrder")){
                        	jsonObject3 = jsonObject.getJSONObject("baseOrder");
                        	order = gson.fromJson(jsonObject3.toString(), Order.class);
                        }
                        OutExpress outExpress = gson.fromJson(jsonObjectExp.toString(), OutExpress.class);
                        expressActivity.workOrderList.add(workOrder);
                        expressActivity.outExpressList.add(outExpress);
                        expressActivity.orderList.add(order);
                    }
                	expressActivity.handler.sendEmptyMessage(10071);
                }
            }
        } catch (JSONException e) {
            expressActivity.handler.sendEmptyMessage(10001);
        }
    }
}
