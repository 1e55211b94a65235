/*
 * Lists a user's orders in a pull-to-refresh list, with two rows of filter tabs, one by status and
 * one by type. loadOrders resets paging and fills orders and merchants from SdyApplication.cache
 * when a page-one entry exists for the current query; otherwise it starts a loader thread.
 * showOrders pushes the lists into BillAdapter. Tab, refresh, scroll and item clicks go to
 * listener objects that receive this activity, and handler messages carry results back to the UI.
 * The "payfrom" preference is "billquery" while this screen lives and "other" after it is
 * destroyed.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.BillAdapter;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页面
 */
public class BillQueryActivity extends BaseActivity {

	int tabIndex;
	String userId;
	String queryType;
	String statusCode;

	int statusIndex;
	int typeIndex;
	PullToRefreshListView refreshListView;
	private BillAdapter adapter;
	private ListView listView;
	private static final int PAGE_SIZE = 2000;

	/**
	 * Each status layout id pairs with the text id at the same index in statusTextIds; initViews
	 * relies on both having four entries.
	 */
	int[] statusLayoutIds = new int[] { R.id.payStatusAll,
			R.id.payStatusOpening, R.id.payStatusPaied, R.id.payStatusFinished };
	private int[] statusTextIds = new int[] { R.id.payStatusAllText,
			R.id.payStatusOpeningText, R.id.payStatusPaiedText,
			R.id.payStatusFinishedText };
	/**
	 * Same pairing for the six type tabs and typeTextIds.
	 */
	int[] typeLayoutIds = new int[] { R.id.orderTypeAll,
			R.id.orderTypeProperty, R.id.orderTypeRepair,
			R.id.orderTypeExpress, R.id.orderTypeCharge, R.id.orderRecharge };
	private int[] typeTextIds = new int[] { R.id.orderTypeAllText,
			R.id.orderTypePropertyText, R.id.orderTypeRepairText,
			R.id.orderTypeExpressText, R.id.orderTypeChargeText,
			R.id.orderRechargeText };

	TextView[] statusViews;
	TextView[] typeViews;
	int[] typeIndexes = new int[] { 0, 1, 3, 6 };
	String[] statusCodes = new String[] { "X", "A", "B", "C", "E", "D" };
	ArrayList<Order> orders = new ArrayList<Order>();
	ArrayList<Merchant> merchants = new ArrayList<Merchant>();

	/**
	 * Two-way lookup between list position and order id, filled only for orders whose status is
	 * "D".
	 */
	HashMap<Integer, String> orderIdByIndex = new HashMap<Integer, String>();
	HashMap<String, Integer> indexByOrderId = new HashMap<String, Integer>();

	/**
	 * pageSize is the threshold showOrders compares against; pageNumber is set back to 1 whenever
	 * the list is reset.
	 */
	int pageSize = 10;
	int pageNumber = 0;

	boolean allLoaded = false;
	PopupWindow popupWindow;

	Handler handler = new BillQueryHandler2(this);

	/**
	 * 绑定事件
	 */
	private void initViews() {

		// 绑定事件
		this.tabIndex = 0;
		this.statusCode = "X";
		this.statusIndex = 0;
		this.typeIndex = 0;
		RelativeLayout[] statusLayouts = new RelativeLayout[statusLayoutIds.length];
		statusViews = new TextView[statusLayouts.length];
		for (int i = 0; i < statusLayouts.length; i++) {
			statusLayouts[i] = (RelativeLayout) findViewById(statusLayoutIds[i]);
			// The index tag lets the one shared status listener tell which tab was clicked; type
			// tabs are tagged the same way.
			statusLayouts[i].setTag(Integer.valueOf(i));
			statusViews[i] = (TextView) findViewById(statusTextIds[i]);
			// statusClickListener and typeClickListener are field initializers, so they already
			// exist when onCreate calls initViews, even though they are declared further down.
			statusLayouts[i].setOnClickListener(this.statusClickListener);
		}
		RelativeLayout[] typeLayouts = new RelativeLayout[typeLayoutIds.length];
		typeViews = new TextView[typeLayouts.length];
		for (int j = 0; j < typeLayouts.length; j++) {
			typeLayouts[j] = (RelativeLayout) findViewById(typeLayoutIds[j]);
			typeLayouts[j].setTag(Integer.valueOf(j));
			typeViews[j] = (TextView) findViewById(typeTextIds[j]);
			typeLayouts[j].setOnClickListener(this.typeClickListener);
		}

		ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new BillQueryBackListener(this));
		// 设置默认值
		this.statusViews[0].setTextColor(getResources().getColor(R.color.theme));
		// Tab 0 of both rows starts highlighted, matching statusIndex and typeIndex of 0.
		this.typeViews[0].setTextColor(getResources().getColor(R.color.theme));

		adapter = new BillAdapter(this, this.handler);

		this.refreshListView = (PullToRefreshListView) findViewById(R.id.segmentList);
		this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		this.refreshListView
				.setOnRefreshListener(new OrderListRefreshListener(this));
		this.refreshListView
				.setOnScrollListener(new BillQueryScrollListener2(this));

		this.listView = this.refreshListView.getRefreshableView();
		this.listView.setAdapter(adapter);
		this.listView
				.setOnScrollListener(new BillQueryScrollDismissListener2(this));
		this.listView
				.setOnItemClickListener(new BillQueryItemClickListener(this));
	}

	final void loadOrders(int statusIndex, int typeIndex) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		JSONObject json = new JSONObject();
		this.pageNumber = 1;
		this.allLoaded = false;
		this.orders.clear();
		this.orderIdByIndex.clear();
		this.indexByOrderId.clear();
		this.merchants.clear();
		// The key always ends in page 1: queryType "A" with status 2 and type 3 gives
		// "order_A_2_3_1".
		String cache_key = "order_" + this.queryType + "_" + statusIndex + "_"
				+ typeIndex + "_1";
		String ordersJson = SdyApplication.cache
				.get(cache_key);
		if (org.apache.commons.lang3.StringUtils.isEmpty(ordersJson)) {
			// A cache miss falls back to the loader thread, which shows the progress dialog.
			loadOrderList();
		} else {
			// Any exception stops parsing silently and keeps the orders read so far.
			try {
				json = new JSONObject(ordersJson);
				new OrderListTypeToken3(this).getType();
				JSONArray orderInfoList = json.getJSONArray("orderInfoList");
				for (int i = 0; i < orderInfoList.length(); i++) {
					JSONObject orderJson = orderInfoList.getJSONObject(i);
					String status2 = orderJson.getJSONObject("order")
							.toString();
					Order order = gson.fromJson(status2, Order.class);
					this.orders.add(order);
					if (org.apache.commons.lang3.StringUtils.equals("D", order.orderStatus)) {
						this.orderIdByIndex.put(i, order.orderId);
						this.indexByOrderId.put(order.orderId, i);
					}
					// merchants grows only for entries that carry one, so its positions line up
					// with orders only when every entry has a merchant.
					if (orderJson.has("merchant")) {
						Merchant merchant = gson.fromJson(
								orderJson.getJSONObject("merchant").toString(),
								Merchant.class);
						this.merchants.add(merchant);
					}
					// Message 10034 is posted once per parsed order, not once after the loop.
					this.handler.sendEmptyMessage(10034);
				}

			} catch (Exception e) {
			}
		}
	}

	final void fetchByType(String orderType) {
		OrderEvaluateThread thread = new OrderEvaluateThread(this, orderType);
		thread.start();
	}

	final void updateOrderStatus(String orderType, String orderStatus) {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		UpdateOrderStatusThread5 thread = new UpdateOrderStatusThread5(this,
				orderType, orderStatus);
		thread.start();
	}

	final void showOrders() {
		this.adapter.setOrders(this.orders);
		this.adapter.setMerchants(this.merchants);

		// setAdapter scrolls the list back to the top, so it is only redone while the list holds
		// at most pageSize (10) orders. With 11 or more orders, only notifyDataSetChanged runs and
		// the scroll position is kept.
		if (this.orders.size() <= this.pageSize) {
			this.listView.setAdapter(this.adapter);
		}
		this.adapter.notifyDataSetChanged();
	}

	final void loadOrderList() {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		OrderListLoadThread2 thread = new OrderListLoadThread2(this);
		thread.start();
	}

	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject data = new JSONObject(userInfo);
			JSONObject json = data.getJSONObject("user");
			this.userId = json.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void resetOrders() {
		this.pageNumber = 1;
		this.allLoaded = false;
		this.orders.clear();
		this.orderIdByIndex.clear();
		this.indexByOrderId.clear();
		this.merchants.clear();
		// Clearing the whole shared cache, not just this query's key, makes the next loadOrders
		// miss it and reload through the thread.
		SdyApplication.cache.clear();
	}

	/**
	 * 判断是否点击了账单状态
	 */
	private View.OnClickListener statusClickListener = new BillQueryStatusTabListener(
			this);

	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener typeClickListener = new BillQueryTypeTabListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_query);

		Bundle extras = getIntent().getExtras();
		this.queryType = extras.getString("type");
		SdyApplication.getInstance().addActivity(this);
		// payfrom is set back to "other" in onDestroy.
		PreferenceUtil.saveData(this, new Data[] { new Data("payfrom", "billquery") });
		initViews();
	}

	@Override
	protected void onDestroy() {
		PreferenceUtil.saveData(this, new Data[] { new Data("payfrom", "other") });
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads the default tabs (status 0, type 0) only when no orders are held, so returning
		// from another screen keeps the current list.
		if (this.orders == null || this.orders.size() == 0) {
			loadOrders(0, 0);
		}
	}
}
