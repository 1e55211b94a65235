package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminRefuseBillActivity extends BaseActivity {

	String orderId;
	String orderStatus;
	
	String[] reasons = new String[] { "订单太多,时间赶不上", "商品已售完", "不在外送范围内", "其他" };
	String userId;
	boolean[] reasonStates = new boolean[] { true, false, false, false };
	HobbyAdapter reasonAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_form_list);
		
		orderId = getIntent().getExtras().getString("orderid");
		orderStatus = getIntent().getExtras().getString("orderstatus");
		
		initViews();
	}
	
	private void initViews() {
		
		loadUserInfo();

		ImageView submitView = (ImageView) findViewById(R.id.common_list_action);
		submitView.setOnClickListener(new RefuseSubmitClickListener(this));
		
		ImageView backView = (ImageView) findViewById(R.id.project_common_back);
		backView.setOnClickListener(new RefuseBackClickListener(this));
		
		ListView reasonList = (ListView) findViewById(R.id.project_common_listview);
		reasonAdapter = new HobbyAdapter(this);
		reasonAdapter.setTextDataSource(reasons);
		reasonAdapter.setStateDataSource(reasonStates);
		reasonList.setAdapter(reasonAdapter);
		reasonList.setOnItemClickListener(new RefuseReasonItemClickListener(this));
		
	}

	int selectedReason;
	Handler handler = new AdminRefuseBillHandler(this);

	final void loadUserInfo() {
		
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			
			JSONObject userInfoJSON = new JSONObject(userInfo);
			userId = userInfoJSON.getJSONObject("user").getString("userId");
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			
		}
		
	}

	final void submitRefuse() {
		
		if ((loadingDialog != null) && !loadingDialog.isShowing()) loadingDialog.show();
		RefuseBillUpdateThread refuseBillUpdateThread = new RefuseBillUpdateThread(this);
		refuseBillUpdateThread.start();
		
	}
	
}
