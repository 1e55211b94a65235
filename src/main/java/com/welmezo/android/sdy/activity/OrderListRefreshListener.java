/*
 * Drives pull-to-refresh on the bill query list. Pulling down resets paging and empties the order,
 * merchant and index collections and the shared page cache. It then resets both tab indexes and
 * reloads. Pulling up advances a page, replaying it from the cache when stored and otherwise
 * loading it. Both directions stamp the header with the current date and time.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final BillQueryActivity activity;

	OrderListRefreshListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Page, loaded flag and both tab indexes are reset before loadOrderList, so the reload
		// starts at page 1 with indexes 0.
		activity.pageNumber = 1;
		activity.allLoaded = false;
		
		activity.orders.clear();
		activity.orderIdByIndex.clear();
		activity.indexByOrderId.clear();
		activity.merchants.clear();
		SdyApplication.cache.clear();
		activity.statusIndex = 0;
		activity.typeIndex = 0;
		activity.loadOrderList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When everything is loaded only 3000 is posted, and pageNumber is not advanced.
		if (activity.allLoaded) {
			activity.handler.sendEmptyMessage(3000);
			return;
		}
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.pageNumber += 1;
		// This key matches the one OrderListLoadThread2 writes, so type F, status 0, type 0, page
		// 3 reads order_F_0_0_3.
		String pageData = SdyApplication.cache.get("order_"
				+ activity.queryType + "_" + activity.statusIndex
				+ "_" + activity.typeIndex + "_" + activity.pageNumber);
		if (StringUtils.isEmpty(pageData)) {
			activity.loadOrderList();
		} else {
			try {
				new com.google.gson.Gson();
				Merchant merchant = null;
				com.google.gson.Gson gson = new com.google.gson.Gson();
				JSONObject root = new JSONObject();
				JSONObject orderInfo = null;
				Type type = new OrderPageTypeToken(this).getType();
				// Cached pages are parsed like fresh ones, including the D-status index maps. A
				// parse failure is swallowed and no message is posted.
				root = new JSONObject(pageData);
				JSONArray infoList = root.getJSONArray("orderInfoList");
				for (int i = 0; i < infoList.length(); i++) {
					orderInfo = infoList.getJSONObject(i);
					Order order = gson.fromJson(orderInfo.getJSONObject("order")
							.toString(), Order.class);
					activity.orders.add(order);
					if (StringUtils.equals("D", order.orderStatus)) {
						activity.orderIdByIndex.put(activity.orders.size() - 1, order.orderId);
						activity.indexByOrderId.put(order.orderId, activity.orders.size() - 1);
					} 
					if (orderInfo.has("merchant")) {
						merchant = gson.fromJson(orderInfo.getJSONObject(
								"merchant").toString(), Merchant.class);
						activity.merchants.add(merchant);
					}
				}
				activity.handler.sendEmptyMessage(10034);
			} catch (Exception e) {
			}
		}
	}
}
