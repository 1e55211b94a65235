package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminRepairAdapter;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminRepairActivity extends BaseActivity {

	private AdminRepairAdapter repairAdapter;
	
	String customerId;
	private static final int REQUEST_CODE = 2002;
	String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_canpier);
		
		initViews();
		
	}
	
	private void initViews() {
		
		ListView listView = (ListView) findViewById(R.id.project_common_listview);
		repairAdapter = new AdminRepairAdapter(this, handler);
		listView.setAdapter(repairAdapter);
		listView.setOnItemClickListener(new RepairItemClickListener(this));
		
	}

	final void updateWorkOrder(String i, String json) {
		
		if ((loadingDialog != null) && !loadingDialog.isShowing()) loadingDialog.show();
		
		WorkOrderStatusThread workOrderStatusThread = new WorkOrderStatusThread(this, json, i);
		workOrderStatusThread.start();
		
	}
	
	Handler handler = new AdminRepairHandler(this);
	ArrayList<WorkOrder> workOrders = new ArrayList<WorkOrder>();
	
	final void refreshWorkOrders() {
		
		repairAdapter.setOrders(workOrders);
		repairAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		loadWorkOrders();
		
	}
	
	final void loadWorkOrders() {
		
		if ((loadingDialog != null) && !loadingDialog.isShowing()) loadingDialog.show();
		
		RepairLoadThread riddleLoadThread = new RepairLoadThread(this);
		riddleLoadThread.start();
		
	}
	
	final void loadUserInfo() {
		
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		
		try {
			
			JSONObject userInfoJSON = new JSONObject(userInfo);
			JSONObject customerJSON = userInfoJSON.getJSONObject("customer");
			JSONObject userJSON = userInfoJSON.getJSONObject("user");
			
			customerId = customerJSON.getString("customerId");
			userId = userJSON.getString("userId");
			
		} catch (JSONException e) {
		
			e.printStackTrace();
			
		}
		
	}
	
}
