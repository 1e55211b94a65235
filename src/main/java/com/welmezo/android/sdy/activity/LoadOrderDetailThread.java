package com.welmezo.android.sdy.activity;

import com.b.a.k;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.lang.reflect.Type;

import org.apache.a.a.ah;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOrderDetailThread extends Thread {

	final TakeawayBillDetailActivity activity;

	LoadOrderDetailThread(TakeawayBillDetailActivity takeawaybilldetailactivity) {
		activity = takeawaybilldetailactivity;
	}

	@Override
	public void run() {
		try {
			activity.loadUserId();
			JSONObject jsondata = new JSONObject();
			jsondata.put("orderId", activity.orderId);
			jsondata.put("userId", activity.userId);
			String queryResult = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo", jsondata.toString(), activity.handler, true);
			if (ah.s(queryResult) || ah.j("error", queryResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(queryResult);
			if (ah.j("00000000", json.getString("errorCode"))) {
				JSONObject jsonorder = json.getJSONObject("order");
				JSONObject jsonmerchant = new JSONObject();
				if (json.has("merchant")) {
					jsonmerchant = json.getJSONObject("merchant");
				}
				JSONArray jsongoods = json.getJSONArray("goodsList");
				JSONArray jsonorderGoods = json.getJSONArray("orderGoodsBeanList");
				k gson = new k();
				if (jsonorder != null) {
					activity.order = gson.a(jsonorder.toString(), Order.class);
				}
				if (jsonmerchant != null && jsonmerchant.length() > 0) {
					activity.merchant = gson.a(jsonmerchant.toString(), Merchant.class);
				}
				if (jsongoods != null) {
					Type type = (new GoodsListTypeToken3(this)).b();
					activity.goodsList = gson.a(jsongoods.toString(), type);
				}
				if (jsonorderGoods != null) {
					Type type = (new OrderGoodsListToken(this)).b();
					activity.goodsBeanList = gson.a(jsonorderGoods.toString(), type);
				}
				activity.handler.sendEmptyMessage(10043);
				return;
			} else {
				android.os.Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.get("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
