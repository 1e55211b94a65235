/*
 * Fills in the linked order of each work order: for each entry in workOrders with a non-empty
 * orderId, it queries that order and stores the parsed Order on the entry. It then sends 10101 and
 * 10059 to the activity's handler.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.WorkOrder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 补全报修单关联的缴费订单
 */
class WorkOrderReloadThread extends Thread {
	final PropertyRepairActivity activity;

	WorkOrderReloadThread(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Gson gson = new Gson();
		try {
			for (WorkOrder workOrder : activity.workOrders) {
				if (StringUtils.isEmpty(workOrder.orderId)) {
					continue;
				}
				JSONObject params = new JSONObject();
				params.put("orderId", workOrder.orderId);
				params.put("userId", activity.userId);
				// Loading is off for each query, so no 10100/10101 pair is sent per order; one
				// 10101 follows the whole loop.
				String result = ApiClient.request(activity, "/api/platform.proc?", "queryOrderInfo",
						params.toString(), activity.handler, false);
				// A failed request skips only that work order, leaving its order field unchanged.
				if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
					continue;
				}
				JSONObject jb = new JSONObject(result);
				// When the server reports an error for an order, that entry is left unchanged and
				// the loop continues.
				if (StringUtils.equals("00000000", jb.getString("errorCode"))) {
					workOrder.order = gson.fromJson(jb.getJSONObject("order").toString(), WorkOrder.Order.class);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
		activity.handler.sendEmptyMessage(10101);
		activity.handler.sendEmptyMessage(10059);
	}
}
