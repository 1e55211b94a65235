package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import org.apache.a.a.ah;
import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

class OrderListRefreshListener implements com.handmark.pulltorefresh.library.q<ListView> {

	final BillQueryActivity activity;

	OrderListRefreshListener(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.pageNumber = 1;
		activity.hasMore = false;
		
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
	public void b(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMore) {
			activity.handler.sendEmptyMessage(3000);
			return;
		}
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.pageNumber += 1;
		String pageData = SdyApplication.cache.get("order_"
				+ activity.queryType + "_" + activity.statusIndex
				+ "_" + activity.typeIndex + "_" + activity.pageNumber);
		if (ah.s(pageData)) {
			activity.loadOrderList();
		} else {
			try {
				new com.b.a.k();
				Merchant merchant = null;
				com.b.a.k gson = new com.b.a.k();
				JSONObject root = new JSONObject();
				JSONObject orderInfo = null;
				Type type = new OrderPageTypeToken(this).b();
				root = new JSONObject(pageData);
				JSONArray infoList = root.getJSONArray("orderInfoList");
				for (int i = 0; i < infoList.length(); i++) {
					orderInfo = infoList.getJSONObject(i);
					Order order = gson.a(orderInfo.getJSONObject("order")
							.toString(), Order.class);
					activity.orders.add(order);
					if (ah.j("D", order.orderStatus)) {
						activity.orderIdByIndex.put(i, order.orderId);
						activity.indexByOrderId.put(order.orderId, i);
					} 
					if (orderInfo.has("merchant")) {
						merchant = gson.a(orderInfo.getJSONObject(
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
