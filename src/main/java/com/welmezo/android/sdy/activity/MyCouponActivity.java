/*
 * Lists the user's coupons, with the intent extras setting the mode. The "from" extra maps
 * takeaway, shopping and laundry to couponType B, A and C, and any other value leaves it null.
 * When "fromOrder" is true, rows become clickable and the order index, total price and merchant
 * code are read for CouponItemClickListener. initViews starts CouponLoadThread3, and showCoupons
 * binds couponList to a new CouponAdapter; CouponHandler is built with this activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.CouponAdapter;
import com.welmezo.android.sdy.common.Coupon;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity {
	
	String merchantCode;
	Double orderAmount;
	int index;
	private ListView couponListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.coupon_select);
		SdyApplication.getInstance().addActivity(this);
		// The defaults are fromOrder false and from "myself", and "myself" matches none of the
		// three coupon types below.
		this.fromOrder = getIntent().getExtras().getBoolean("fromOrder", false);
		this.from = getIntent().getExtras().getString("from", "myself");
		if(StringUtils.equals("takeaway", this.from)){
			this.couponType = "B";
		}
		if(StringUtils.equals("shopping", this.from)){
			this.couponType = "A";
		}
		if(StringUtils.equals("laundry",this.from)){
			this.couponType = "C";
		}
		// Keeps a Context reference in the context field that is declared below.
		this.context = this;
		this.initViews();
	}

	/**
	 * These fields are initialized when the object is constructed, before onCreate runs, even
	 * though they are declared after it, so couponList and handler already exist when initViews
	 * starts the load thread.
	 */
	ArrayList<Coupon> couponList = new ArrayList<Coupon>();
	Handler handler = new CouponHandler(this);
	private Boolean fromOrder = false;
	String userId;
	String from;
	Context context;
	String couponType;
	
	private void loadCoupons(){
		new CouponLoadThread3(this).start();
	}
	
	/**
	 * Builds a new adapter on every call, and it replaces the previous one on the list.
	 */
	final void showCoupons(){
		CouponAdapter couponAdapter = new CouponAdapter(this);
		couponAdapter.setCouponList(this.couponList);
		this.couponListView.setAdapter(couponAdapter);
	}
	
	final void loadUserId(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfoStr);
			JSONObject userJson = userInfoJson.getJSONObject("user");
			this.userId = userJson.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void initViews(){
		this.couponListView = (ListView)this.findViewById(R.id.couponListView);
		if(this.fromOrder){
			Bundle b = getIntent().getExtras();
			// Read from the extra key "idex" with default 0; merchantCode defaults to "0000000".
			this.index = b.getInt("idex", 0);
			// totalPrice is read as a double extra and is 0 when absent.
			this.orderAmount = getIntent().getDoubleExtra("totalPrice", 0);
			this.merchantCode = b.getString("merchantCode", "0000000");
			this.couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		}
		this.loadCoupons();
		
		ImageView backBtn = (ImageView)this.findViewById(R.id.btn_close);
		backBtn.setOnClickListener(new CouponBackClickListener(this));
		
	}

}
