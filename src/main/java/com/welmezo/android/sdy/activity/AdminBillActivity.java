/*
 * Lists the orders of the merchant passed in the "merchant" extra. Each onResume starts
 * QueryOrdersThread2, so the list is refetched whenever the screen returns to the foreground; the
 * orders list and handler fields are package-visible. showOrders pushes the current orders into
 * the adapter and attaches it. loadBills shows the inherited loading dialog and starts
 * ChangeOrderStatusThread for one order id and state id.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminBillAdapter;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminBillActivity extends BaseActivity {
	final private static int REQUEST_CODE_BILL = 2000;
	String userId;
	
	Merchant merchant;
	ArrayList<Order> orders = new ArrayList<Order>();

	private AdminBillAdapter billAdapter;
	private ListView orderListView;

	Handler handler = new AdminBillHandler(this);
	
	private void bindViews() {
		ImageView closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new AdminBillCloseListener(this));

		ImageView queryButton = (ImageView) findViewById(R.id.button_bill_query);
		queryButton.setOnClickListener(new AdminBillQueryClickListener(this));
		
		// The adapter is attached only in showOrders, so the list stays empty until orders are
		// delivered.
		billAdapter = new AdminBillAdapter(this, handler);
		orderListView = (ListView) findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(new AdminBillItemClickListener(this));
	}

	final void loadBills(String orderId, String stateId) {
		// Shows the dialog only if it is not already visible, so repeated calls do not show it
		// twice.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ChangeOrderStatusThread(this, orderId, stateId).start();
	}
	
	final void showOrders() {
		billAdapter.setOrders(orders);
		orderListView.setAdapter(billAdapter);
		billAdapter.notifyDataSetChanged();
	}

	final void fetchOrders() {
		new QueryOrdersThread2(this).start();
	}
	
	/**
	 * Takes user.userId from the "userInfo" preference; on a parse error userId stays unchanged.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj = new JSONObject(userInfo);
			this.userId = userInfoObj.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_bill);

		// The activity must be started with a Serializable "merchant" extra; with no extras at
		// all, getExtras() returns null and this line throws.
		merchant = (Merchant) getIntent().getExtras().getSerializable("merchant");
		bindViews();
	}
	
	/**
	 * Refetches on every resume, including the first one right after onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		fetchOrders();
	}
}
