package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminRepairDetailActivity extends BaseActivity {

	WorkOrder workOrder;
	String userId;
	String imageUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.admin_canpier_order_detail);
		
		String workOrderJSON = getIntent().getExtras().getString("workOrder");
		
		com.google.gson.Gson gson = new com.google.gson.Gson();
		workOrder = gson.fromJson(workOrderJSON, WorkOrder.class);
		
		loadUserInfo();
		
		initViews();
		
	}
	
	private void initViews() {
		
		TextView titleView = (TextView) findViewById(R.id.project_canper_title);
		TextView memoView = (TextView) findViewById(R.id.project_canper_memo);
		ImageView imageView = (ImageView) findViewById(R.id.project_canper_image);
		
		RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.project_canper_image_layout);
		TextView timeView = (TextView) findViewById(R.id.order_time);
		TextView addrView = (TextView) findViewById(R.id.project_canper_phone);
		LinearLayout detailLayout = (LinearLayout) findViewById(R.id.project_canper_detail_layout);
		
		titleView.setText(workOrder.woDesc);
		memoView.setText(workOrder.woMemo);
		
		if (StringUtils.isEmpty(workOrder.attachment)) {
			
			imageLayout.setVisibility(View.GONE);
			
		} else {
			
			imageUrl = "http://api.community-service.example:9000/estate/download?attachType=" +
			
						"B&idKey=" + workOrder.workOrderId;
			
			com.bumptech.glide.Glide.with(this).load(imageUrl).placeholder(R.drawable.common_no_image).into(imageView);
			
			imageView.setOnClickListener(new RepairImageClickListener(this));
			
		}
		
		timeView.setText(workOrder.workTime);
		addrView.setText(workOrder.addrDesc);
		
		if (StringUtils.equals("A", workOrder.workOrderStatus) || StringUtils.equals("B", workOrder.workOrderStatus)) {
			
			RelativeLayout acceptLayout = (RelativeLayout) findViewById(R.id.project_canper_accept);
			acceptLayout.setOnClickListener(new RepairAcceptClickListener(this));
			
			RelativeLayout completeLayout = (RelativeLayout) findViewById(R.id.project_canper_complete);
			completeLayout.setOnClickListener(new RepairFixPriceClickListener(this));
			
		} else {
			
			detailLayout.setVisibility(View.GONE);
			
		}
		
		ImageView backView = (ImageView) findViewById(R.id.project_common_back);
		backView.setOnClickListener(new RepairDetailBackListener(this));
		
	}

	Handler handler = new AdminRepairDetailHandler(this);
	
	final void updateStatus(String json, String i) {
		
		RepairDetailStatusThread repairDetailStatusThread = new RepairDetailStatusThread(this, i, json);
		repairDetailStatusThread.start();
		
	}

	final void loadUserInfo() {
		
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		
		try {
			
			JSONObject userInfoJSON = new JSONObject(userInfo);
			JSONObject userInfoJSON1 = userInfoJSON.getJSONObject("user");
			userId = userInfoJSON1.getString("userId");
			
		} catch (JSONException e) {
		
			e.printStackTrace();
			
		}
		
	}
	
}
