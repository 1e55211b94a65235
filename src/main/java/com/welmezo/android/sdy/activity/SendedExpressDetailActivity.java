/*
 * Read-only detail view of a parcel that was already sent. onCreate takes the memo, price and
 * OutExpress from intent extras, loads the customer name and user id from the "userInfo" JSON, and
 * then fills the labels. The price row is made visible only when a price was passed.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已寄快递的详情展示界面
 */
public class SendedExpressDetailActivity extends BaseActivity {
	private OutExpress express;
	/**
	 * All four are set in onCreate before bindViews reads them.
	 */
	private String memo,price,userId,customerName;
	
	private void bindViews(){
		TextView titleName = (TextView)findViewById(R.id.id_titletext);
		TextView nameText = (TextView)findViewById(R.id.id_nametext);
		TextView ntaText = (TextView)findViewById(R.id.id_ntalabel);
		TextView paylabel = (TextView)findViewById(R.id.id_paylabel);
		TextView rnameText = (TextView)findViewById(R.id.id_customname);
		TextView rPhoneText = (TextView)findViewById(R.id.id_customphone);
		TextView rAddrText = (TextView)findViewById(R.id.id_customaddr);
		TextView jiageText = (TextView)findViewById(R.id.id_jiageinputtext);
		TextView womemoText = (TextView)findViewById(R.id.id_message);
		ImageView backIcon = (ImageView)findViewById(R.id.id_back);
		RelativeLayout priceLayout = (RelativeLayout)findViewById(R.id.id_jienglayout);
		backIcon.setOnClickListener(new SendedDetailBackListener(this));
		// Everything except the sender address, memo and price comes from the express object, so
		// express must be non-null.
		titleName.setText("收件人:"+express.RName);
		nameText.setText(customerName);
		ntaText.setText(userId);
		paylabel.setText(express.SAddressLine);
		rnameText.setText(express.RName);
		rPhoneText.setText(express.RSmsNo);
		rAddrText.setText(express.RAddressLine);
		womemoText.setText(memo);
		// An empty or missing price leaves the price row as the layout defines it.
		if(!StringUtils.isEmpty(price)){
			priceLayout.setVisibility(View.VISIBLE);
			jiageText.setText(price);
		}
	}
	
	/**
	 * The customer is read before the user, so a missing "user" object still leaves customerName
	 * set; a missing "customer" leaves both unset.
	 */
	private void loadUserInfo(){
		String info = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObj = new JSONObject(info);
			JSONObject custormObj = jsonObj.getJSONObject("customer");
			customerName = custormObj.getString("customerName");
			JSONObject userObj = jsonObj.getJSONObject("user");
			userId = userObj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showwuliu);
		// Extras are read first because bindViews dereferences express and shows memo and price.
		memo = this.getIntent().getExtras().getString("womemo");
		price = this.getIntent().getExtras().getString("price");
		express = (OutExpress)this.getIntent().getExtras().getSerializable("express");
		loadUserInfo();
		bindViews();
	}
}
