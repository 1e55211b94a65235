/*
 * Lists the user's shopping orders and lets them select orders to pay. updateTotal sums actAmt
 * over selected orders and sets the pay button: disabled with no selection, "支付" for one, "合并支付"
 * with merged set for two or more. Orders are refetched by a background thread on every resume;
 * ShoppingBillAdapter reads orders and context straight from this activity. On destroy, "payfrom"
 * is saved as "other".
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

/**
 * 购物订单列表
 *
 */
public class ShoppingBillActivity extends BaseActivity {
	private static final int PAY_REQUEST_CODE = 2000;
	private ListView listView;
	private RelativeLayout payButton;
	private TextView payLabel;
	private TextView totalPrice;
	/**
	 * True only when updateTotal finds two or more selected orders.
	 */
	boolean merged = false;
	int pendingIndex = -1;
	/**
	 * Reset to 0.0 on every resume, before the order list is refetched.
	 */
	Double totalAmount = 0.0;
	ShoppingBillAdapter adapter;
	/**
	 * Shared with ShoppingBillAdapter, which reads its size and entries directly instead of
	 * keeping a copy.
	 */
	ArrayList<OrderInfoList> orders = new ArrayList<OrderInfoList>();
	String userId;

	/**
	 * Set in onCreate before bindViews; the adapter inflates rows and builds views with it.
	 */
	Context context;
	Handler handler = new BillHandler(this);

	private void bindViews(){
		RelativeLayout backButton = (RelativeLayout)findViewById(R.id.id_back);
		backButton.setOnClickListener(new ShoppingBillBackListener(this));
		ImageView queryButton = (ImageView)findViewById(R.id.id_search);
		queryButton.setOnClickListener(new BillQueryClickListener(this));

		adapter = new ShoppingBillAdapter(this);
		listView = (ListView)findViewById(R.id.id_comlist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BillItemClickListener(this));

		payButton = (RelativeLayout)findViewById(R.id.id_searchlayout);
		payLabel  = (TextView)findViewById(R.id.id_searchlabel);
		totalPrice  = (TextView)findViewById(R.id.id_pricelabel);

		payButton.setOnClickListener(new PayClickListener(this));
		// Runs while orders is still empty, so the screen starts with a disabled pay button and
		// "￥0.00".
		updateTotal();
	}

	/**
	 * Starts an UpdateOrderStatusThread carrying the order id and the target state; returns at
	 * once.
	 */
	final void cancelOrder(String orderId,String state){
		UpdateOrderStatusThread thread = new UpdateOrderStatusThread(this,orderId,state);
		thread.start();
	}

	/**
	 * actAmt must parse as a double. For example, two selected orders of "12.5" and "7.25" give
	 * 19.75, shown as "￥19.75" with the label "合并支付" and merged true.
	 */
	final void updateTotal(){
		double priceTotal = 0.0;
		int checkedCount = 0;
		for(int i=0;i<orders.size();i++){
			OrderInfoList orderInfo = orders.get(i);
			if(orderInfo.isSelected){
				priceTotal += Double.parseDouble(orderInfo.order.actAmt);
				checkedCount++;
			}
		}
		if(checkedCount==0){
			payButton.setBackgroundResource(R.color.disabledbutton);
			payButton.setClickable(false);
			payLabel.setText("支付");
			totalPrice.setText("￥0.00");
			merged = false;
		}else if(1==checkedCount){
			payButton.setBackgroundResource(R.color.selector_btn_red);
			payButton.setClickable(true);
			payLabel.setText("支付");
			totalPrice.setText("￥"+String.format("%.2f", priceTotal));
			merged = false;
		}else{
			payButton.setBackgroundResource(R.color.selector_btn_red);
			payButton.setClickable(true);
			payLabel.setText("合并支付");
			totalPrice.setText("￥"+String.format("%.2f", priceTotal));
			merged = true;
		}
	}
	
	/**
	 * Starts a MergeOrderThread with this activity and returns at once.
	 */
	final void loadOrders(){
		MergeOrderThread thread = new MergeOrderThread(this);
		thread.start();
	}
	
	private void fetchOrderList(){
		LoadOrdersThread thread = new LoadOrdersThread(this);
		thread.start();
	}
	
	/**
	 * On malformed JSON or a missing key, the error is printed and userId keeps its previous
	 * value.
	 */
	final void loadUserId(){
		String info = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObj = new JSONObject(info);
			JSONObject userObj = jsonObj.getJSONObject("user");
			userId = userObj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingbill);
		context = this;
		// The application-wide state is reset before the views are bound.
		SdyApplication.getInstance().resetState();
		bindViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen resets the total and reloads the orders.
		totalAmount = 0.0;
		fetchOrderList();
	}
	
	@Override
	protected void onDestroy() {
		// "payfrom" is stored as "other" before super.onDestroy runs.
		Data data = new Data("payfrom","other");
		PreferenceUtil.saveData(this, new Data[]{data});
		super.onDestroy();
	}
}
