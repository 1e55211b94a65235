/*
 * Fetches one page of merchant orders on a background thread and appends the displayable ones to
 * the activity's orders list. The request carries merchantCode, pageNo, pageSize and optional
 * filters read from the activity. The response's orderList is decoded with Gson, filtered and
 * appended. The handler then receives 10034 for a page with rows, 10035 when nothing is loaded at
 * all, or 3000 when a later page is empty. loading becomes true once the server returns fewer rows
 * than pageSize, which blocks further pull-up loads.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryOrdersThread3 extends Thread {
	final AdminBillQueryActivity activity;
	
	QueryOrdersThread3(AdminBillQueryActivity activity) {
		this.activity= activity;
	}
	@Override
	public void run() {
		JSONObject params = new JSONObject();
		activity.loadUserId();
		try {
			params.put("merchantCode", activity.merchant.merchantCode);
			// between is added only for a positive selectedIndex; 0 or below sends no such filter.
			if(activity.selectedIndex>0) {
				params.put("between", activity.selectedIndex);
			}
			params.put("pageNo", activity.pageNumber);
			params.put("pageSize", activity.pageSize);
			// selectedCode "X" leaves out orderStatus from the request.
			if(!StringUtils.equals("X", activity.selectedCode)) {
				params.put("orderStatus", activity.selectedCode);
			}
			String response = ApiClient.request(activity, "/api/platform.proc?","queryMerchantOrders", params.toString(),
					activity.handler, false);
			if (StringUtils.isEmpty(response)
					|| StringUtils.equals("error", response)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(response);
				String errorCode = result.getString("errorCode");
				if (!StringUtils.equals("00000000", errorCode)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					JSONArray orderArray = result.getJSONArray("orderList");
					if (orderArray != null && orderArray.length() != 0) {
						com.google.gson.Gson gson = new com.google.gson.Gson();
						for (int i = 0; i < orderArray.length(); i++) {
							Order order = gson.fromJson(
									orderArray.getJSONObject(i)
											.toString(), Order.class);
							// Orders of type L, K or X are skipped, as are status A orders whose
							// cashOnInd is N, and none of these is added to orders.
							if(StringUtils.equals("L", order.orderType)) {
								continue;
							} else if(StringUtils.equals("K", order.orderType)) {
								continue;
							} else if(StringUtils.equals("X", order.orderType)) {
								continue;
							} else if(StringUtils.equals("A", order.orderStatus)&&StringUtils.equals("N", order.cashOnInd)) {
								continue;
							}
							activity.orders.add(order);
						}
						// The short-page test counts raw rows before skipping: with pageSize 10
						// and 7 rows, loading becomes true even if only 5 were kept.
						if(orderArray.length()<activity.pageSize) {
							activity.loading = true;
						}
						activity.handler.sendEmptyMessage(10034);
					} else {
						// An empty page ends paging; 10035 is sent only when no order has been
						// loaded at all, otherwise 3000.
						activity.loading = true;
						if (activity.orders.size() == 0) {
							activity.handler.sendEmptyMessage(10035);
						} else {
							activity.handler.sendEmptyMessage(3000);
						}
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
