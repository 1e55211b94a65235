/*
 * Laundry order list screen. It clears application state and records "payfrom" as "other" in
 * preferences. On every resume it shows the loading dialog and starts a fetch thread, and
 * refreshList passes the orders and merchants lists to the adapter. Date-range queries, status
 * changes and loadBills each start a separate thread class given this activity. The delivery time
 * dialog builds its choices from the current hour and deliveryMode and passes clicks to a listener
 * that receives this activity.
 */
package com.welmezo.android.sdy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.LaundryBillAdapter;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryBillActivity extends BaseActivity {

	String userId;
	String customerId;
	String[] timeSlots;
	int deliveryMode;

	ArrayList<Order> orders = new ArrayList<Order>();
	ArrayList<Merchant> merchants = new ArrayList<Merchant>();
	
	/**
	 * Two lookups kept side by side: merchant id to name, and name back to id.
	 */
	@SuppressLint("UseSparseArrays")HashMap<Integer, String> merchantNames = new HashMap<Integer, String>();
	HashMap<String,Integer> nameToId = new HashMap<String, Integer>();

	Order selectedOrder;

	private LaundryBillAdapter adapter;
	private ListView billList;

	private final static int REQUEST_CODE = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laundry_bill);
		// resetState runs before the payfrom preference is written and before any view is set up.
		SdyApplication.getInstance().resetState();
		
		Data data = new Data("payfrom", "other");
		PreferenceUtil.saveData(this, new Data[] { data });

		initViews();
	}

	private void initViews() {

		ImageView back = (ImageView) findViewById(R.id.imgBack);
		back.setOnClickListener(new LaundryBillBackClickListener(this));

		ImageView imgAdd = (ImageView) findViewById(R.id.imgAdd);
		imgAdd.setOnClickListener(new LaundryBillAddClickListener(this));

		// The handler field is initialized during construction, so it is already non-null when it
		// is passed to the adapter here.
		adapter = new LaundryBillAdapter(this, handler);
		billList = (ListView) findViewById(R.id.billList);
		billList.setOnItemClickListener(new LaundryBillItemClickListener(this));
	}

	final void loadBills(String errorMsg) {
		new SubmitServiceTimeThread(this, errorMsg).start();
	}

	void queryBills(String startDate, String endDate) {
		new LaundryBillQueryThread(this, startDate, endDate).start();
	}

	void changeOrderStatus(boolean remind, String status) {
		new SubmitChangeTypeThread(this, remind, status).start();
	}

	Handler handler = new LaundryBillHandler(this);

	final void showDeliveryTimeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle));
		// Mode 0 gets the first title. Any other mode gets the change title and, in
		// buildTimeSlots, a leading cancel entry.
		if (deliveryMode == 0) {
			builder.setTitle("请选择派送时间");
		} else {
			builder.setTitle("更改派送时间");
		}
		// timeSlots is rebuilt each time the dialog opens, because the choices depend on the
		// current hour.
		buildTimeSlots();
		builder.setItems(timeSlots, new LaundryBillDeliveryTimeListener(this));
		builder.show();
	}

	// Lists the delivery windows still open today, or tomorrow's windows late in the evening;
	// a non-zero delivery mode adds a cancel entry first
	private void buildTimeSlots() {
		Calendar now = Calendar.getInstance();

		// Calendar.MONTH is zero-based, hence the +1 in each date string. Example: at hour 10 the
		// second branch gives two slots for today. At hour 18 the third branch still matches (18 <
		// 19) and gives only today's 18:00-19:00 slot. So the last branch is reached only from
		// hour 19 to 23.
		int hour = now.get(Calendar.HOUR_OF_DAY);
		String day;
		if (hour >= 0 && hour < 9) {
			day = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
			if (deliveryMode == 0) {
				timeSlots = new String[] { day + " 8:00-9:00", day + " 12:00-13:00", day + " 18:00-19:00" };
			} else {
				// With the cancel entry at index 0, every time slot sits one index later than in
				// mode 0. The click listener receives indexes from this shifted array.
				timeSlots = new String[] { "取消派送", day + " 8:00-9:00", day + " 12:00-13:00", day + " 18:00-19:00" };
			}
		} else if (hour >= 9 && hour < 13) {
			day = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
			if (deliveryMode == 0) {
				timeSlots = new String[] { day + " 12:00-13:00", day + " 18:00-19:00" };
			} else {
				timeSlots = new String[] { "取消派送", day + " 12:00-13:00", day + " 18:00-19:00" };
			}
		} else if (hour >= 13 && hour < 19) {
			day = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
			if (deliveryMode == 0) {
				timeSlots = new String[] { day + " 18:00-19:00" };
			} else {
				timeSlots = new String[] { "取消派送", day + " 18:00-19:00" };
			}
		} else if (hour >= 18 && hour < 24) {
			// add rolls over month and year ends, so the last day of a month yields day 1 of the
			// next month.
			now.add(Calendar.DAY_OF_MONTH, 1);
			day = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
			if (deliveryMode == 0) {
				timeSlots = new String[] { day + " 8:00-9:00", day + " 12:00-13:00", day + " 18:00-19:00" };
			} else {
				timeSlots = new String[] { "取消派送", day + " 8:00-9:00", day + " 12:00-13:00", day + " 18:00-19:00" };
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		fetchBills();
	}

	/**
	 * Hands the current lists to the adapter and reattaches it before notifying, so the list shows
	 * whatever is stored in orders and merchants at this moment.
	 */
	final void refreshList() {
		
		adapter.setOrders(orders);
		adapter.setMerchants(merchants);
		billList.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
	}

	/**
	 * Called from every onResume, so returning from another screen always reloads the bills.
	 */
	final void fetchBills() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new LaundryBillFetchThread(this).start();
	}

	final void loadUserInfo() {
		String userDataJson = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObject = new JSONObject(userDataJson);
			JSONObject user = jsonObject.getJSONObject("user");
			userId = user.getString("userId");
			// If customerId is missing, getString throws after userId is already set, leaving
			// customerId at its previous value.
			customerId = user.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
