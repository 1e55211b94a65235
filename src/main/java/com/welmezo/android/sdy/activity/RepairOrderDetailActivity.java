/*
 * Shows one repair work order. onCreate reads the signed-in user and the current address from
 * preferences, and reads the work order from the launching intent's "workOrder" extra. It then
 * builds the greeting and binds the views. onResume copies the order out of the work order and
 * posts message 10043 to RepairOrderHandler, which receives this activity at construction. Loading
 * by order number runs in RepairOrderLoadThread, not on the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairOrderDetailActivity extends BaseActivity {
	
	
	/**
	 * Starts empty so the greeting can still be built when the stored user info gives no customer
	 * name.
	 */
	private String customerName = "";
	
	WorkOrder workOrder;
	Order order;
	
	String userId;
	
	RelativeLayout callLayout;
	
	
	private AddrInfo addrInfo;
	
	Handler handler = new RepairOrderHandler(this);
	
	TextView titleView;
	TextView orderNoView;
	TextView ownerView;
	TextView statusView;
	
	
	
	
	/**
	 * Needs addrInfo and customerName to be set first. For example, tower "3", house "502" and an
	 * empty name give "尊敬的3号502室业主您好:".
	 */
	private void initViews(){
		((TextView)findViewById(R.id.title)).setText("尊敬的" + addrInfo.towerNo 
				+ "号" + addrInfo.houseNo + "室业主"
				+ customerName +"您好:");
		
		titleView = (TextView)findViewById(R.id.repair_order_detail_service_title);
		
		orderNoView = (TextView)findViewById(R.id.repir_order_detail_order_no);
		ownerView = (TextView)findViewById(R.id.repair_order_detail_owner);
		statusView = (TextView)findViewById(R.id.repair_order_detail_status);
		
		((ImageView)findViewById(R.id.back)).setOnClickListener(new RepairBackClickListener(this));
		
		callLayout = (RelativeLayout)findViewById(R.id.repair_order_detail_caller_layout);
		callLayout.setOnClickListener(new RepairCallClickListener(this));
	}
	
	
	
	private void loadOrder(String orderNo){
		new RepairOrderLoadThread(this,orderNo).start();
	}
	
	final void loadUserInfo(){
		String userInfoJson = PreferenceUtil.getString(this, "userInfo");
		try {
        	// Both "user" and "customer" are looked up before either field is assigned, so if
        	// either is missing, userId and customerName both keep their earlier values.
        	JSONObject userInfoObj = new JSONObject(userInfoJson);
        	JSONObject user = userInfoObj.getJSONObject("user");
        	JSONObject customer = userInfoObj.getJSONObject("customer");
        	userId = user.getString("userId");
        	customerName = customer.getString("customerName");
        } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_detail);
        Gson gson = new Gson();
        // Must run before initViews, because the greeting reads customerName.
        loadUserInfo();
        String addrJson = PreferenceUtil.getString(this, "addrinfo");
        addrInfo = gson.fromJson(addrJson, AddrInfo.class);
        Bundle bundle = getIntent().getExtras();
        String orderJson = bundle.getString("workOrder");
        workOrder = gson.fromJson(orderJson, WorkOrder.class);
        initViews();
        
        
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		Gson gson = new Gson();
		// The Gson round trip serializes workOrder.order and parses it back as an Order, which
		// gives a separate Order object on every resume.
		order = gson.fromJson(gson.toJson(workOrder.order),Order.class);
        
        handler.sendEmptyMessage(10043);
        
	}
	
	
}
