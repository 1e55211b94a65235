/*
 * Lists the user's orders, filtered by a row of four type tabs and a row of six status buttons.
 * initViews resets the paging and filter state, tags each filter layout with its position so the
 * two shared click listeners can tell which one was tapped, and highlights the first tab and first
 * status. Each onResume shows the progress dialog and starts OrderListLoadThread. refreshList
 * pushes the shared orders and merchants lists into the BillAdapter. updateOrderStatus and
 * loadOrders likewise start their own threads.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayBillQueryActivity extends BaseActivity {
	private static final int REFRESH_DELAY = 2000;
	
	private ListView listView;
	
	TextView[] tabTextViews;
	TextView[] statusTextViews;
	int typeIndex;
	int statusIndex;
	String userId;
	int pageIndex;
	String orderType;
	
	int[] tabLayoutIds = {
			R.id.order_filter_tab_layout_A,
			R.id.order_filter_tab_layout_B,
			R.id.order_filter_tab_layout_E,
			R.id.order_filter_tab_layout_F
	};
	private int[] tabTextIds = {
			R.id.order_filter_tab_text_A,
			R.id.order_filter_tab_text_B,
			R.id.order_filter_tab_text_E,
			R.id.order_filter_tab_text_F
	};
	int[] statusLayoutIds = {
			R.id.order_filter_btn_layout_C,
			R.id.order_filter_btn_layout_G,
			R.id.order_filter_btn_layout_D,
			R.id.order_filter_btn_layout_M,
			R.id.order_filter_btn_layout_J,
			R.id.order_filter_btn_layout_N
		};
	private int[] statusTextIds = {
			R.id.order_filter_btn_text_C,
			R.id.order_filter_btn_text_G,
			R.id.order_filter_btn_text_D,
			R.id.order_filter_btn_text_M,
			R.id.order_filter_btn_text_J,
			R.id.order_filter_btn_text_N
	};
	int[] tabIndexes = {0, 1, 3, 6};
	String[] orderTypes = {"X", "A", "B", "C", "E", "D"};
	ArrayList<Order> orders = new ArrayList<Order>();
	ArrayList<Merchant> merchants = new ArrayList<Merchant>();
	HashMap<Integer, String> indexToType = new HashMap<Integer, String>();
	HashMap<String,Integer> typeToIndex = new HashMap<String,Integer>();
	Handler handler = new QueryResultHandler(this);
	private BillAdapter adapter;
	
	private View.OnClickListener tabClickListener = new FilterTabClickListener(this);
	private View.OnClickListener statusClickListener = new SubTabClickListener(this);
	
	/**
	 * Sets the first page, type "X", and first tab and status, so every new instance starts from
	 * the same default filter.
	 */
	private void initViews(){
		pageIndex = 0;
		orderType = "X";
		typeIndex = 0;
		statusIndex = 0;
		
		RelativeLayout tabLayouts[] = new RelativeLayout[tabLayoutIds.length];
		tabTextViews = new TextView[tabLayouts.length];
		// The bounds 4 and 6 match the lengths of the id arrays; adding a tab or status id also
		// requires changing the bound.
		for(int i = 0; i < 4 ; i++){
			tabLayouts[i] = (RelativeLayout)findViewById(tabLayoutIds[i]);
			// The tag is the position in the id array, which the shared listener uses to identify
			// the tapped layout.
			tabLayouts[i].setTag(i);
			tabTextViews[i] = (TextView)findViewById(tabTextIds[i]);
			tabLayouts[i].setOnClickListener(tabClickListener);
		}

		RelativeLayout statusLayouts[] = new RelativeLayout[statusLayoutIds.length];
		statusTextViews = new TextView[statusLayouts.length];
		for(int i = 0; i < 6; i++){
			statusLayouts[i] = (RelativeLayout)findViewById(statusLayoutIds[i]);
			statusLayouts[i].setTag(i);
			statusTextViews[i] = (TextView)findViewById(statusTextIds[i]);
			statusLayouts[i].setOnClickListener(statusClickListener);
		}
		ImageView btnBack = (ImageView)findViewById(R.id.back_button);
		btnBack.setOnClickListener(new QueryFinishClickListener(this));
		
		// Only the default selections are coloured here; the first tab and the first status start
		// in cyan.
		tabTextViews[0].setTextColor(getResources().getColor(R.color.cyan));
		statusTextViews[0].setTextColor(getResources().getColor(R.color.cyan));
		
		// The adapter gets the activity's handler; it is attached to the list only in refreshList,
		// so the list is empty until then.
		adapter = new BillAdapter(this, handler);
		listView = (ListView)findViewById(R.id.order_filter_list_view);
		listView.setOnItemClickListener(new OrderItemClickListener2(this));
	}
	
	/**
	 * The isRefresh string is passed to EvaluateQueryThread unchanged.
	 */
	final void loadOrders(String isRefresh){
		new EvaluateQueryThread(this, isRefresh).start();
	}
	
	/**
	 * The progress dialog is shown only when it exists and is not already showing, so repeated
	 * calls never show it twice.
	 */
	final void updateOrderStatus(String orderId, String statusCode){
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.show();
		}
		new OrderStatusThread(this, orderId, statusCode).start();
	}
	
	/**
	 * Both lists are handed over before the adapter is reattached and notified, so rows see orders
	 * and merchants from the same load.
	 */
	final void refreshList(){
		adapter.setOrders(orders);
		adapter.setMerchants(merchants);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	final void loadOrderList(){
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.show();
		}
		new OrderListLoadThread(this).start();
	}
	
	/**
	 * Same lookup as in the detail screen: user.userId from the stored "userInfo" JSON, left
	 * unchanged if parsing fails.
	 */
	final void loadUserId(){
		String info = com.welmezo.android.sdy.util.PreferenceUtil.getString(this, "userInfo");
		try {
			userId = new JSONObject(info).getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_filter_list);
		
		initViews();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume shows status changes made on other screens when the user
		// returns.
		loadOrderList();
	}

}
