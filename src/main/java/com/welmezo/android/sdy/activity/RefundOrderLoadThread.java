/*
 * Background thread that fetches one order's details for the refund screen and stores the parsed
 * order, merchant, goods list and order-goods list on the activity. It reports through the
 * activity's handler: 10001 for an empty, "error" or unparsable reply; 10002 with errorMsg when
 * errorCode is not the success value; 10043 once every field is set. Network work stays off the
 * main thread, and results reach the UI only through these messages.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 加载退款订单数据*/
class RefundOrderLoadThread extends Thread {

    final TakeawayRefundActivity activity ;
    
    RefundOrderLoadThread(TakeawayRefundActivity activity){
        this.activity = activity;
    }
   
    public void run() {
        try {
        	    // userId must be loaded before it goes into the request parameters.
        	    activity.loadUserId();
            JSONObject params = new JSONObject();
            params.put("orderId", activity.orderId);
            params.put("userId", activity.userId);
            String responseData = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo",
                  params.toString(), activity.handler,true);
            if (StringUtils.isEmpty(responseData) || StringUtils.equals("error", responseData)) {
                activity.handler.sendEmptyMessage(10001);
                return;
            }
    
            JSONObject json = new JSONObject(responseData);
            // getString throws JSONException when errorCode is missing, which ends in 10001.
            String errCode = json.getString("errorCode");
    
            if (!StringUtils.equals("00000000", errCode)) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 10002;
                msg.obj = json.get("errorMsg");
                activity.handler.sendMessage(msg);
                return;
            }
            // org.json's getJSONObject and getJSONArray throw when a key is absent instead of
            // returning null, so a missing key ends in 10001 before the null checks below.
            JSONObject orderJSON = json.getJSONObject("order");
            JSONObject merchantJSON = json.getJSONObject("merchant");
            JSONArray goodsListArray = json.getJSONArray("goodsList");
            JSONArray orderGoodsArray = json.getJSONArray("orderGoodsBeanList");
            Gson gson = new Gson();
           
            //订单对象
            if(null!=orderJSON){
                activity.order= gson.fromJson(orderJSON.toString(), Order.class);
            }
            
            //商户对象
            if(null!=merchantJSON){
                activity.merchant= gson.fromJson(merchantJSON.toString(), Merchant.class);
            }
            //商品列表
            if(null!=goodsListArray){
                Type listType = new GoodsListTypeToken5(this).getType();
                ArrayList<Goods> goodsList= gson.fromJson(goodsListArray.toString(), listType);
                activity.goodsList = goodsList;
            }
            //订单商品列表
            if(null!=orderGoodsArray){
                Type listType = new OrderGoodsListTypeToken(this).getType();
                ArrayList<OrderGoodsBeanList> orderGoodsList= gson.fromJson(orderGoodsArray.toString(), listType);
                activity.orderGoodsList = orderGoodsList;
            }
            
            // Sent only after every field is assigned, because the handler reads them right away.
            activity.handler.sendEmptyMessage(10043);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10001);
        }
    }

}
