/*
 * Worker thread that fetches one order through the queryOrderInfo API using orderId and userId.
 * Gson reads the response's order object and orderGoodsBeanList array into the activity's order
 * and goodsList, and 10043 tells PropertyBillHandler to show them. Failures post 10001, and a
 * non-success errorCode posts 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询账单订单详情异步线程
 */
class PropertyBillOrderLoader extends Thread
{

	final PropertyBillActivity activity;

	PropertyBillOrderLoader(PropertyBillActivity propertybillactivity)
	{
		activity = propertybillactivity;
	}

	public void run()
	{
		// loadUserInfo runs before userId is copied into the request body.
		activity.loadUserInfo();
		JSONObject jsonobject = new JSONObject();
		try
		{
			jsonobject.put("orderId", activity.orderId);
			jsonobject.put("userId", activity.userId);
		}
		catch (JSONException jsonexception)
		{
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		String s = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo", jsonobject.toString(), activity.handler, true);
		if (StringUtils.isEmpty(s) || StringUtils.equals("error", s))
		{
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		try
		{
			JSONObject jsonobject2 = new JSONObject(s);
			if (!StringUtils.equals("00000000", jsonobject2.getString("errorCode")))
			{
				android.os.Message message = activity.handler.obtainMessage();
				message.what = 10002;
				// get rather than getString puts the raw JSON value in obj, and a missing errorMsg
				// throws, ending in 10001.
				message.obj = jsonobject2.get("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			Gson k1 = new Gson();
			// order and goodsList are both assigned before 10043 is sent, so the handler reads
			// them together; a missing order or orderGoodsBeanList key ends in 10001.
			activity.order = (Order)k1.fromJson(jsonobject2.getJSONObject("order").toString(), Order.class);
			JSONArray jsonarray = jsonobject2.getJSONArray("orderGoodsBeanList");
			// A type token is needed because a plain Class cannot carry the list's element type.
			Type type = (new OrderGoodsListType2(this)).getType();
			activity.goodsList = (ArrayList)k1.fromJson(jsonarray.toString(), type);
			activity.handler.sendEmptyMessage(10043);
		}
		catch (JSONException jsonexception1)
		{
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
