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

import org.apache.a.a.ah;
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
		
		com.b.a.k gson = new com.b.a.k();
		workOrder = gson.a(workOrderJSON, WorkOrder.class);
		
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
		
		if (ah.s(workOrder.attachment)) {
			
			imageLayout.setVisibility(View.GONE);
			
		} else {
			
			imageUrl = "http://api.community-service.example:9000/estate/download?attachType=" +
			
						"B&idKey=" + workOrder.workOrderId;
			
			com.bumptech.glide.n.a(this).a(imageUrl).j(R.drawable.common_no_image).a(imageView);
			
			imageView.setOnClickListener(new RepairImageClickListener(this));
			
		}
		
		timeView.setText(workOrder.workTime);
		addrView.setText(workOrder.addrDesc);
		
		if (ah.j("A", workOrder.workOrderStatus) || ah.j("B", workOrder.workOrderStatus)) {
			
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
