package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminMyStoreAdapter;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminMyStoreActivity extends BaseActivity {

	ArrayList<Merchant> stores = new ArrayList<Merchant>();
	private TextView addButton;
	
	String userId;
	private AdminMyStoreAdapter storeAdapter;
	
	public static final String MODULE_CODE = "C000013";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.admin_merchant);
		
		initViews();
	}

	private void initViews() {
		
		ListView listView = (ListView) findViewById(R.id.project_common_listview);
		ImageView back = (ImageView) findViewById(R.id.project_common_back);
		back.setOnClickListener(new AdminMyStoreBackListener(this));
		
		storeAdapter = new AdminMyStoreAdapter(this);
		storeAdapter.setStores(stores);
		listView.setAdapter(storeAdapter);
		listView.setOnItemClickListener(new MerchantItemClickListener(this));
		
		addButton = (TextView) findViewById(R.id.project_add);
		addButton.setOnClickListener(new MerchantBillClickListener(this));
	}
	
	Handler handler = new AdminMyStoreHandler(this);

	final void refreshStores() {
		
		storeAdapter.setStores(stores);
		storeAdapter.notifyDataSetChanged();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadStores();
	}

	private void loadStores() {
		
		MerchantLoadThread merchantLoadThread = new MerchantLoadThread(this);
		merchantLoadThread.start();
		
	}
	
	final void loadUserInfo() {
		
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			
			JSONObject userInfoJSON = new JSONObject(userInfo);
			userId = userInfoJSON.getJSONObject("user").getString("userId");
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			
		}
		
	}
}
