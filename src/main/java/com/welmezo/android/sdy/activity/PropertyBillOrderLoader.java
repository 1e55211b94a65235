package com.welmezo.android.sdy.activity;

import com.b.a.k;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.a.a.ah;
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
		if (ah.s(s) || ah.j("error", s))
		{
			activity.handler.sendEmptyMessage(10001);
			return;
		}
		try
		{
			JSONObject jsonobject2 = new JSONObject(s);
			if (!ah.j("00000000", jsonobject2.getString("errorCode")))
			{
				android.os.Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonobject2.get("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			k k1 = new k();
			activity.order = (Order)k1.a(jsonobject2.getJSONObject("order").toString(), Order.class);
			JSONArray jsonarray = jsonobject2.getJSONArray("orderGoodsBeanList");
			Type type = (new OrderGoodsListType2(this)).b();
			activity.goodsList = (ArrayList)k1.a(jsonarray.toString(), type);
			activity.handler.sendEmptyMessage(10043);
		}
		catch (JSONException jsonexception1)
		{
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
