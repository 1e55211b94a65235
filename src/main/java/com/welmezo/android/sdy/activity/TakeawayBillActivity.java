/*
 * Lists takeaway orders so the user can pay for one or several at once. onResume starts
 * LoadTakeawayOrdersThread every time the screen shows, and TakeawayBillHandler receives results
 * on the main thread. updateTotal sums the selected orders and switches the pay button between
 * disabled, single and combined payment. Payment and merging run on UpdateOrderStatusThread2 and
 * MergeOrdersThread, which are given this activity. On destroy, "payfrom" is saved as "other".
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.OrderInfoList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayBillActivity extends BaseActivity {
	private static final int REQUEST_PAY = 2000;
	private ListView billList;
	private RelativeLayout payButton;
	private TextView payLabel;
	private TextView totalText;
	
	Context context;
	TakeawayBillActivity$ShoppingBillAdapter shoppingAdapter;
	/**
	 * Set by updateTotal, true only when two or more orders are selected.
	 */
	boolean combinePay = false;
	int selectedPosition = -1;
	String userId;
	
	ArrayList<OrderInfoList> orders = new ArrayList<>();
	
	private void initViews() {
		RelativeLayout backLayout = (RelativeLayout)findViewById(R.id.close_button);
		backLayout.setOnClickListener(new TakeawayBillCloseListener(this));
		
		ImageView queryButton = (ImageView)findViewById(R.id.use_layout);
		queryButton.setOnClickListener(new BillQueryClickListener2(this));
		
		shoppingAdapter = new TakeawayBillActivity$ShoppingBillAdapter(this);
		billList = (ListView)findViewById(R.id.orderListView);
		
		billList.setAdapter(this.shoppingAdapter);
		billList.setOnItemClickListener(new TakeawayOrderItemClickListener(this));
		
		payButton = (RelativeLayout)findViewById(R.id.pay_layout);
		payLabel = (TextView)findViewById(R.id.pay_label);
		totalText = (TextView)findViewById(R.id.txtBill);
		payButton.setOnClickListener(new PaymentClickListener(this));
		
		// orders is still empty at this point, so the button starts grey and unclickable with
		// ￥0.00.
		updateTotal();
	}

	final void payOrders(String userId, String orderIds) {
		UpdateOrderStatusThread2 uTask = new UpdateOrderStatusThread2(this, userId, orderIds);
		uTask.start();
	}
	
	/**
	 * Example: selected orders with actAmt "12.5" and "3" give count 2 and total 15.5. The label
	 * then becomes 合并支付 and the total shows ￥15.50. A non-numeric actAmt makes parseDouble throw.
	 */
	final void updateTotal() {
		int count = 0;
		double total = 0;
		for (int i=0; i<this.orders.size(); i++) {
			OrderInfoList order = this.orders.get(i);
			if (order.isSelected) {
				total += Double.parseDouble(order.order.actAmt);
				count++;
			}
		}
		if (count == 0) {
			payButton.setBackgroundResource(R.color.btn_paybill_gray);
			payButton.setClickable(false);
			payLabel.setText("支付");
			totalText.setText("￥0.00");
			this.combinePay = false;
		} else if (count == 1) {
			payButton.setBackgroundResource(R.color.btn_tabbill_selector);
			payButton.setClickable(true);
			payLabel.setText("支付");
			totalText.setText("￥" + String.format("%.2f", total));
			this.combinePay = false;
		} else {
			payButton.setBackgroundResource(R.color.btn_tabbill_selector);
			payButton.setClickable(true);
			payLabel.setText("合并支付");
			totalText.setText("￥" + String.format("%.2f", total));
			this.combinePay = true;
		}
	}
	
	final void loadBills() {
		MergeOrdersThread mergeThread = new MergeOrdersThread(this);
		mergeThread.start();
	}
	
	Handler handler = new TakeawayBillHandler(this);
	
	private void refreshBills() {
		LoadTakeawayOrdersThread bTask = new LoadTakeawayOrdersThread(this);
		bTask.start();
	}
	
	final void loadUserId() {
		String userStr = PreferenceUtil.getString(this, "userInfo");
		try {
			// Reads userInfo.user.userId. On a JSON error, userId keeps its previous value, which
			// is null at first.
			this.userId = (new JSONObject(userStr)).getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_bill);
		this.context = this;
		SdyApplication.getInstance().resetState();
		
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list when the user returns from another screen.
		this.refreshBills();
	}
	
	@Override
	protected void onDestroy() {
		// Saved before super.onDestroy so the value is stored while the activity is still valid.
		PreferenceUtil.saveData(this, new Data[]{new Data("payfrom", "other")});
		super.onDestroy();
	}
}
