/*
 * Fetches the user's laundry orders off the UI thread and hands them to LaundryBillActivity. It
 * posts queryUserOrders and turns each entry of orderInfoList into an Order and a Merchant at the
 * same index. It then assigns the new collections to the activity's fields, and only afterwards
 * sends the handler a message telling the outcome. Each return path sends exactly one handler
 * message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 查询用户的洗衣订单
class LaundryBillFetchThread extends Thread {

	final LaundryBillActivity activity;

	LaundryBillFetchThread(final LaundryBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		// loadUserInfo runs first so that activity.userId is filled before it goes into the
		// request.
		activity.loadUserInfo();
		// 新的列表在后台填好, 收到结果时才换给界面使用
		ArrayList<Order> orders = new ArrayList<Order>();
		ArrayList<Merchant> merchants = new ArrayList<Merchant>();
		HashMap<Integer, String> merchantNames = new HashMap<Integer, String>();
		HashMap<String, Integer> nameToId = new HashMap<String, Integer>();
		try {
			request.put("userId", activity.userId);
			request.put("orderType", "X");

			String response = ApiClient.request(activity, "/api/platform.proc?", "queryUserOrders", request.toString(), activity.handler, true);
			// An empty body or the literal "error" ends in 10001, as a JSONException below does.
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject data = new JSONObject(response);
			// Any errorCode other than "00000000" forwards the server's errorMsg as the obj of a
			// 10002 message.
			if (!StringUtils.equals("00000000", data.getString("errorCode"))) {
				Message message = activity.handler.obtainMessage();
				message.what = 10002;
				message.obj = data.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}

			JSONArray orderInfoList = data.getJSONArray("orderInfoList");
			// An empty list still replaces orders and merchants with empty lists. merchantNames
			// and nameToId keep their previous values in this case.
			if (orderInfoList == null || orderInfoList.length() == 0) {
				activity.orders = orders;
				activity.merchants = merchants;
				activity.handler.sendEmptyMessage(10035);
				return;
			}

			Gson gson = new Gson();
			for (int i = 0; i < orderInfoList.length(); i++) {
				Order order = gson.fromJson(orderInfoList.getJSONObject(i).getJSONObject("order").toString(), Order.class);
				orders.add(order);
				// Only orders in status "D" enter the two maps, which mirror each other:
				// merchantNames maps list index to orderId, and nameToId maps orderId back.
				// Example: a "D" order at index 2 with orderId A1 gives {2=A1} and {A1=2}.
				if (StringUtils.equals("D", order.orderStatus)) {
					merchantNames.put(i, order.orderId);
					nameToId.put(order.orderId, i);
				}
				Merchant merchant = gson.fromJson(orderInfoList.getJSONObject(i).getJSONObject("merchant").toString(), Merchant.class);
				merchants.add(merchant);
			}
			// The fields are assigned before 10034 is sent, so the handler finds the new data when
			// it reads them.
			activity.orders = orders;
			activity.merchants = merchants;
			activity.merchantNames = merchantNames;
			activity.nameToId = nameToId;
			activity.handler.sendEmptyMessage(10034);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
