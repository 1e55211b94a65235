/*
 * Lists the signed-in user's shopping bills and lets the user filter, open and delete them.
 * onCreate inflates the layout and initViews resets the filter and paging state. It also tags the
 * four type tabs and six status sub-tabs with their positions, wires them to shared click
 * listeners and highlights the first of each. Each onResume calls loadBills, which shows the
 * progress dialog and starts a query thread. queryOrders and deleteOrder start their own threads
 * in the same way, and refreshList hands the orders and merchants lists to the adapter.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.BillAdapter;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingBillQueryActivity extends BaseActivity {

	private static final int REFRESH_DELAY = 2 * 1000;

	/**
	 * Parallel to tabCountIds: entry i of each belongs to the same tab, and initViews indexes both
	 * with the same i, so the two arrays must keep the same length.
	 */
	int[] tabLayoutIds = new int[] { R.id.bill_query_tab_layout1,
			R.id.bill_query_tab_layout2, R.id.bill_query_tab_layout3,
			R.id.bill_query_tab_layout4, };

	private int[] tabCountIds = new int[] { R.id.bill_query_type_count1,
			R.id.bill_query_type_count2, R.id.bill_query_type_count3,
			R.id.bill_query_type_count4, };

	/**
	 * Parallel to merchantCountIds in the same way as the tab arrays; merchantCountViews is sized
	 * from this array, so a shorter count array would fail inside the loop.
	 */
	int[] merchantLayoutIds = new int[] { R.id.bill_query_merchant_layout1,
			R.id.bill_query_merchant_layout2, R.id.bill_query_merchant_layout3,
			R.id.bill_query_merchant_layout4, R.id.bill_query_merchant_layout5,
			R.id.bill_query_merchant_layout6, };

	private int[] merchantCountIds = new int[] { R.id.bill_query_merchant_count1,
			R.id.bill_query_merchant_count2, R.id.bill_query_merchant_count3,
			R.id.bill_query_merchant_count4, R.id.bill_query_merchant_count5,
			R.id.bill_query_merchant_count6, };

	int[] tabStatusIndexes = new int[] { 0, 1, 3, 6 };

	String[] statusCodes = new String[] { "X", "A", "B", "C", "E", "D" };

	ArrayList<Order> orders = new ArrayList<Order>();
	ArrayList<Merchant> merchants = new ArrayList<Merchant>();

	String userId;
	int currentTab;
	String currentStatus;
	int pageNo, totalPages;
	HashMap<Integer, String> indexToStatus = new HashMap<Integer, String>();
	HashMap<String, Integer> statusToIndex = new HashMap<String, Integer>();

	Handler handler = new ShoppingBillQueryHandler(this);

	private View.OnClickListener tabClickListener = new TypeTabClickListener(this);
	private View.OnClickListener merchantClickListener = new StatusTabClickListener(
			this);
	private ListView billList;
	private BillAdapter adapter;
	TextView[] tabCountViews;
	TextView[] merchantCountViews;

	private void initViews() {

		// Start on the first tab, the first status code and page zero with no known pages.
		currentTab = 0;
		currentStatus = statusCodes[0];
		pageNo = 0;
		totalPages = 0;

		// tabs
		RelativeLayout[] tabLayouts = new RelativeLayout[tabLayoutIds.length];
		tabCountViews = new TextView[tabCountIds.length];
		for (int i = 0; i < tabLayouts.length; i++) {
			tabLayouts[i] = (RelativeLayout) findViewById(tabLayoutIds[i]);
			// The tag holds the index i, the only thing that tells the shared listener which of
			// the tabs was clicked.
			tabLayouts[i].setTag(i);
			tabCountViews[i] = (TextView) findViewById(tabCountIds[i]);
			tabLayouts[i].setOnClickListener(tabClickListener);
		}

		// status sub tabs
		RelativeLayout[] merchantLayouts = new RelativeLayout[merchantLayoutIds.length];
		merchantCountViews = new TextView[merchantLayoutIds.length];
		for (int i = 0; i < merchantLayouts.length; i++) {
			merchantLayouts[i] = (RelativeLayout) findViewById(merchantLayoutIds[i]);
			merchantLayouts[i].setTag(i);
			merchantCountViews[i] = (TextView) findViewById(merchantCountIds[i]);
			merchantLayouts[i].setOnClickListener(merchantClickListener);
		}

		((ImageView) findViewById(R.id.shopping_bill_query_back))
				.setOnClickListener(new FinishClickListener(this));

		// Red marks the active tab and sub-tab, matching currentTab 0 and statusCodes[0] set
		// above.
		tabCountViews[0].setTextColor(getResources().getColor(
				R.color.sdyRedColor));
		merchantCountViews[0].setTextColor(getResources().getColor(
				R.color.sdyRedColor));

		// The adapter gets the handler, so row actions can post back to this activity.
		adapter = new BillAdapter(this, handler);
		billList = (ListView) findViewById(R.id.bill_query_list);
		billList.setOnItemClickListener(new OrderItemClickListener(this));

	}

	final void queryOrders(String orderId) {
		new QueryEvaluateThread(this, orderId).start();
	}

	final void deleteOrder(String orderId, String deleteStatus) {
		// Show the dialog only when it exists and is not already up, so a repeated call does not
		// show it twice.
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		new UpdateStatusThread(this, orderId, deleteStatus).start();
	}

	final void refreshList() {
		// The adapter is refilled and reattached to the list on every refresh.
		adapter.setOrders(orders);
		adapter.setMerchants(merchants);
		billList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	final void loadBills() {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		new QueryOrdersThread(this).start();
	}

	final void loadUserId() {
		// Expects stored JSON shaped like {"user":{"userId":...}}; on a JSONException the trace is
		// printed and userId keeps its old value, null on first use.
		final String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			final JSONObject jo = new JSONObject(userInfo);
			final JSONObject user = jo.getJSONObject("user");
			this.userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_bill_query);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bills are reloaded every time the screen returns to the foreground, not only on
		// creation.
		loadBills();
	}

}
