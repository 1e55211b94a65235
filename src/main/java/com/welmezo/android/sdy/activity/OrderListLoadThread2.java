/*
 * Fetches one page of the user's orders from the platform API on a background thread. The rows are
 * appended to the bill query activity's lists. Filters come from queryType, pageNumber, pageSize,
 * tabIndex and statusCode. Good pages are cached by query type, status index, type index and page,
 * for the pull-up replay. The handler gets 10034 for new rows and 10035 when nothing has loaded.
 * It gets 3000 when later pages run dry, and 10001 or 10002 on failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/****************************************************
 * 下载订单列表数据并解析展示
 ****************************************************/
class OrderListLoadThread2 extends Thread {

	final BillQueryActivity activity;

	OrderListLoadThread2(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void run() {
		JSONObject jo1 = new JSONObject();
		activity.loadUserId();
		try {
			jo1.put("userId", activity.userId);
			jo1.put("orderType", activity.queryType);
			jo1.put("pageNo", activity.pageNumber);
			jo1.put("pageSize", activity.pageSize);
			// between is sent only for a positive tabIndex; zero omits that filter.
			if (activity.tabIndex > 0) {
				jo1.put("between", activity.tabIndex);
			}

			if (!StringUtils.equals("X", activity.statusCode)) {
				jo1.put("orderStatus", activity.statusCode);// 为X时不传,即查询全部
			}
			String response = ApiClient.request(activity,
					"/api/platform.proc?", "queryUserOrders",
					jo1.toString(), activity.handler, false);
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject root = new JSONObject(response);
				if (!StringUtils.equals("00000000", root.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = root.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray orders = root.getJSONArray("orderInfoList");
					if (orders == null || orders.length() == 0) {
						// An empty page marks everything loaded, and the message depends on
						// whether earlier pages produced rows.
						activity.allLoaded = true;
						if(activity.orders.size() == 0) activity.handler.sendEmptyMessage(10035);
						else activity.handler.sendEmptyMessage(3000);
					} else {
						// Query type F, status 1, type 0 and page 2 give the key order_F_1_0_2.
						SdyApplication.cache.put("order_"
								+ activity.queryType + "_" + activity.statusIndex
								+ "_" + activity.typeIndex + "_"
								+ activity.pageNumber, response);
						com.google.gson.Gson gson = new com.google.gson.Gson();
						JSONObject orderInfo = null;
						Merchant merchant = null;
						for (int i = 0; i < orders.length(); i++) {
							orderInfo = orders.getJSONObject(i);
							Order order = gson.fromJson(orderInfo.getJSONObject(
									"order").toString(), Order.class);
							activity.orders.add(order);
							//缓存状态为D的订单
							if (StringUtils.equals("D", order.orderStatus)) {
								// Both maps store the row's index after the add, so they match
								// orders only while all three are appended and cleared together.
								activity.orderIdByIndex.put(activity.orders.size() - 1, order.orderId);
								activity.indexByOrderId.put(order.orderId, activity.orders.size() - 1);
							}

							if (orderInfo.has("merchant")) {
								merchant = gson.fromJson(orderInfo.getJSONObject(
										"merchant").toString(), Merchant.class);
								activity.merchants.add(merchant);
							}

						}
						// A short page, such as 7 rows with pageSize 10, means no further page is
						// expected.
						if (orders.length() < activity.pageSize) {
							activity.allLoaded = true;
						}
						activity.handler.sendEmptyMessage(10034);
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
