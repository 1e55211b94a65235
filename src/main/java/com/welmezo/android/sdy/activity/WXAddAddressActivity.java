/*
 * Collects a contact name, a phone number and a community for a new delivery address. Tapping the
 * community row starts a picker, and its result (request 200, result 100) carries the community as
 * JSON. That result clears both inputs, shows the community name and posts message 10020.
 * Confirming runs SaveAddressThread in the background, and a result of 100 for addressRequestCode
 * closes this screen with result 100. userId comes from the starting intent.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AdvCommunity;

/**
 * 微信端用户添加收件地址
 */
public class WXAddAddressActivity extends BaseActivity {
	
	TextView communityView;
	EditText contactInput;
	EditText phoneInput;

	AdvCommunity selectedCommunity;
	String phoneNumber;
	String contactName;
	String addressDetail;
	
	String userId;
	/**
	 * Static and not final, so every instance shares this request code.
	 */
	static int addressRequestCode = 10000;
	/**
	 * Created with the field, before onCreate, and later receives message 10020 when a community
	 * is chosen.
	 */
	Handler handler = new AddAddressMessageHandler(this);
	private ImageView iconView;
	
	private void initViews() {
		iconView = (ImageView) findViewById(R.id.v3_addaddress_icon);
		
		// The checkbox icon always starts unchecked.
		iconView.setImageResource(R.drawable.check_box_normal);
		
		communityView = (TextView) findViewById(R.id.v3_tv_community);
		contactInput = (EditText) findViewById(R.id.v3_edt_contact);
		phoneInput = (EditText) findViewById(R.id.v3_edt_phone);
		// 选择小区
		RelativeLayout communityLayout = (RelativeLayout) findViewById(R.id.v3_layout_community);
		communityLayout.setOnClickListener(new SelectCommunityClickListener(this));
		
		// 确认
		 ImageView btnSure = (ImageView) findViewById(R.id.v3_iv_sure);
		 btnSure.setOnClickListener(new SubmitAddressClickListener(this));
		
		// 取消(返回)
		ImageView backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CancelAddressClickListener(this));
	}
	
	/**
	 * 保存用户收货地址
	 */
	final void submitAddress() {
		new SaveAddressThread(this).start();
	}
	
	final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(inputManager!=null) inputManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 地址
		if (200 == requestCode
				&& 100 == resultCode) {
			// Both inputs are cleared whenever a new community is picked.
			contactInput.setText("");
			phoneInput.setText("");
			// data must carry a "community" extra with AdvCommunity JSON, or the parse or the
			// commName access fails.
			String commStr = data.getExtras().getString("community");
			Gson gson = new Gson();
			selectedCommunity = gson.fromJson(commStr, AdvCommunity.class);
			communityView.setText(selectedCommunity.commName);
			handler.sendEmptyMessage(10020);
		}
		//完成后提交的请求
		if(addressRequestCode == requestCode && 100 == resultCode){
			// Result 100 is passed up so the screen that opened this one sees the same success
			// code.
			setResult(100);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_add_address);
		// Null when the intent has no "userId" extra.
		userId = getIntent().getStringExtra("userId");
		initViews();
		
	}
}
