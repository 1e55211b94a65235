/*
 * Builds the order-confirmation screen from state saved in preferences. onCreate decodes the
 * stored address lists and the shopping-cart map with Gson, keeps only the selected goods grouped
 * per merchant in carts, fills the views and computes the payable total. ShoppingConfirmAdapter
 * draws the rows from carts, couponCount and goodsList on this activity. Results from the picker
 * screens come back through onActivityResult, which edits the shared merchantInfo objects and
 * reruns the total where amounts change. Order submission and the other background steps are
 * handed to thread classes that receive this activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingConfirmActivity extends BaseActivity {

	Context context;
	TextView addressText;
	private TextView totalText;
	EditText addressDetailEdit;
	private EditText userIdEdit;
	private List<AddrInfo> addrList = new ArrayList<AddrInfo>();

	/**
	 * Decoded from the receiveAddrinfos preference in onCreate and again on each address result,
	 * so indexes returned by the picker always select from a fresh copy.
	 */
	List<ReceiveAddrInfo> receiveAddrList = new ArrayList<ReceiveAddrInfo>();
	private AddrInfo addrInfo;
	private ReceiveAddrInfo receiveAddrInfo;
	String city;
	String district;
	String addrLine;
	String addressDetail;
	String latitude;
	String longitude;
	/**
	 * Freight actually charged per merchant, in the same order as carts. updateTotal replaces it
	 * on every call with a new array sized to carts.
	 */
	double[] freightFees = new double[] {};
	String userId;
	/**
	 * Works like freightFees, holding each merchant's parsed couponValue by cart index.
	 */
	private double couponValues[] = new double[] {}; //优惠劵
	
	//配送时间选择请求码
	static int timeRequestCode = 400;
	//优惠卷选择请求码
	static int couponRequestCode = 500;
	
	//地址选择请求码
	private static int addrRequestCode = 300;
	/**
	 * The full saved cart keyed by merchant code, unselected goods included. carts holds only the
	 * selected subset.
	 */
	HashMap<String, Cart> cartMap = new HashMap<String, Cart>();
	Order order;
	/**
	 * One Cart per merchant with at least one selected item, built by groupSelectedCarts. Its
	 * order follows the HashMap iteration of cartMap and is both the adapter's row order and the
	 * index that picker results use.
	 */
	ArrayList<Cart> carts = new ArrayList<Cart>();
	ArrayList<String> selectedKeys = new ArrayList<String>();
	Double totalAmount = 0.0;
	int couponCount;
	ShoppingConfirmAdapter adapter;
	ListView goodsList;
	Handler handler = new ShoppingHandler(this);

	/**
	 * Needs context already set and userId already loaded, because it reads preferences through
	 * context and copies userId into the user field.
	 */
	private void initViews() {
		addressText = (TextView) findViewById(R.id.shopping_address_text);
		addressDetailEdit = (EditText) findViewById(R.id.shopping_address_edit2);
		String detail = PreferenceUtil.getString(context, "add_detail");
		addressDetailEdit.setText(detail);

		userIdEdit = (EditText) findViewById(R.id.shopping_address_edit);
		userIdEdit.setText(userId);
		
    	city = PreferenceUtil.getString(context, "add_city");
    	district = PreferenceUtil.getString(context, "add_district");
    	addrLine = PreferenceUtil.getString(context, "add_addr");
    	latitude = PreferenceUtil.getString(context, "add_latitude");
    	longitude = PreferenceUtil.getString(context, "add_longitude");
    	
    	// The address text is replaced only when the stored parts join to a non-blank string;
    	// otherwise the layout's own text stays.
    	String addrstring = city + district + addrLine;
    	if (StringUtils.isNotBlank(addrstring)) {
    		addressText.setText(addrstring);
    	}
		
		RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.shopping_confirm_address_rl);
		RelativeLayout commitButton = (RelativeLayout) findViewById(R.id.shopping_confirm_button);
				
		((ImageView)findViewById(R.id.ic_back)).setOnClickListener(new BackClickListener(this));
		rl3.setOnClickListener(new NoOpClickListener(this));
		
		totalText = (TextView) findViewById(R.id.shopping_total);
		
		goodsList = (ListView) findViewById(R.id.shopping_confirm_cart_list);
		loadAddresses();
		commitButton.setOnClickListener(new SubmitOrderClickListener(this));		
	}
	
	/**
	 * Removes the items just ordered from the full cartMap. Each grouped cart's goods keys are
	 * deleted from the matching merchant entry, a merchant left empty is dropped, and one that
	 * keeps items gets its coupon fields reset to the no-coupon defaults. Keys are matched
	 * exactly, so an entry goes only if cartMap stores it under the same key.
	 */
	final void clearSelectedCoupons() {
		for (int i = 0; i < carts.size(); i++) {
			Cart cart = carts.get(i);
			
			for (String key: cart.goodsMap.keySet()) {
				cartMap.get(cart.merchantInfo.merchant.merchantCode).goodsMap.remove(key);
			}
			
			if (cartMap.get(cart.merchantInfo.merchant.merchantCode).goodsMap.size() == 0) {
				cartMap.remove(cart.merchantInfo.merchant.merchantCode);
			}
			else {
				cartMap.get(cart.merchantInfo.merchant.merchantCode).merchantInfo.couponId="";
				cartMap.get(cart.merchantInfo.merchant.merchantCode).merchantInfo.couponName="未选择优惠券";
				cartMap.get(cart.merchantInfo.merchant.merchantCode).merchantInfo.couponValue="0.00";
			}
		}
	}
	
	/**
	 * Appends to carts without clearing it, so a second call would add the merchants again. Each
	 * new Cart shares the same merchantInfo object with cartMap, so coupon and delivery changes
	 * made through carts show up in cartMap as well.
	 */
	private void groupSelectedCarts() {
		for (String mcode: cartMap.keySet()) {
			Cart cart = cartMap.get(mcode);
			Cart cart2 = new Cart();
			
			Iterator<String> its2 = cart.goodsMap.keySet().iterator();
			HashMap<String, GoodsInfo> goodsMap2 = new HashMap<String, GoodsInfo>();
			
			while (its2.hasNext()) {
				String key2 = its2.next();
				GoodsInfo g2 = cart.goodsMap.get(key2);
				
				if (g2.isSelected) {
					// Re-keyed as goodsCode&goodsPropId. Two selected entries with the same pair
					// collapse to the last one iterated.
					String skey = g2.goods.goodsCode + "&" + g2.goods.goodsPropId;
					goodsMap2.put(skey, g2);
				}
			}
			
			if (goodsMap2.size() > 0) {
				cart2.goodsMap = goodsMap2;
				cart2.merchantInfo = cart.merchantInfo;
				carts.add(cart2);
			}
		}
	}

	/**
	 * Recomputes each merchant's payable amount as goods subtotal, plus freight, minus the parsed
	 * couponValue, then writes the sum to totalText. Every amount string must parse as a double or
	 * Double.parseDouble throws. Example: two items at 15.00 give 30; with freeFreightAmt 50,
	 * freightAmt 5 and couponValue 3.00, the cart costs 30 + 5 - 3 = 32.
	 */
	final void updateTotal() {
		double[] costs = new double[carts.size()];
		freightFees = new double[costs.length];
		couponValues = new double[costs.length];
		
		for (int i = 0; i < carts.size(); i++) {
			Cart cart = carts.get(i);
			Iterator<String> its = cart.goodsMap.keySet().iterator();
			
			while(its.hasNext()){
				String key = its.next();
				GoodsInfo g = cart.goodsMap.get(key);

	    		costs[i]+= g.goods.goodsCnt*Double.parseDouble(g.goods.goodsCost);
			}

			double freightFee = 0;
			// Without a delivery set there is no freight. With one but no free-freight threshold,
			// its freightAmt is always charged.
			if (cart.merchantInfo.deliverySet == null || StringUtils.isEmpty(cart.merchantInfo.deliverySet.freeFreightAmt)) {
				freightFee = cart.merchantInfo.deliverySet == null ? 0 : Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
				costs[i] += freightFee;
			} else {
				// "N" keeps the stored freight, anything else means no freight
				if (cart.merchantInfo.ext3.equals("N")) {
					// freightAmtTemp is the copy the adapter saves while binding. A zero copy
					// leaves freightAmt as it is.
					if (Double.parseDouble(cart.merchantInfo.deliverySet.freightAmtTemp) != 0) {
						cart.merchantInfo.deliverySet.freightAmt = cart.merchantInfo.deliverySet.freightAmtTemp;
					}
				} else {
					// Because the adapter reads this same deliverySet, clearing freightAmt here
					// also changes the freight it shows on the next bind.
					cart.merchantInfo.deliverySet.freightAmt  = "0";
				}

				double freeAmount = Double.parseDouble(cart.merchantInfo.deliverySet.freeFreightAmt);
				
				// The subtotal is compared before the coupon is subtracted. 30 against a threshold
				// of 50 adds freight; 50 against 50 does not.
				if (costs[i] < freeAmount) {
					freightFee = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
					costs[i] += freightFee;
				}
			}
	    	
			// freightFee stays 0 when the threshold was reached, so freightFees records only
			// freight that was charged.
			freightFees[i]= freightFee;
	    	costs[i] -= Double.parseDouble(cart.merchantInfo.couponValue);
	    	couponValues[i] = Double.parseDouble(cart.merchantInfo.couponValue);
		}
		
		double total = 0;
		
    	for (int i = 0; i < costs.length; i++) {
    		total+= costs[i];
    	}
    	// Two decimals, so a total of 32.0 shows as ￥32.00.
    	totalText.setText("￥" + String.format("%.2f", total));
    }
    
    final void submitOrder() {
    	new GenerateOrderThread(this).start();
    }
    
    /**
     * Reads user.userId from the JSON saved under userInfo. On a JSONException the trace is
     * printed and userId keeps its previous value.
     */
    final void loadUserId() {
    	String data = PreferenceUtil.getString(this, "userInfo");
    	
		try {
			JSONObject obj = new JSONObject(data);
			obj = obj.getJSONObject("user");
			userId = obj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
    private void setAddressFromAddrInfo() {
    	// Example: commName A, towerNo 3 and houseNo 501 give "A 3号501室". The same string is saved
    	// as defaultAddr.
    	String addressString = addrInfo.commName + " " + addrInfo.towerNo + "号" + addrInfo.houseNo + "室";
    	addressText.setText(addressString);
    	Data[] datas = {new Data("defaultAddr", addressString)};
    	PreferenceUtil.saveData(context, datas);
    }
    
    private void setAddressFromReceiveInfo() {
    	// Unlike the AddrInfo variant, this one skips a null selection. Its parts are joined with
    	// no separators.
    	if (receiveAddrInfo != null) {
        	String addressString = receiveAddrInfo.stateName + receiveAddrInfo.cityName + receiveAddrInfo.district + receiveAddrInfo.addressLine;
        	addressText.setText(addressString);
        	Data[] datas = {new Data("defaultAddr", addressString)};
        	PreferenceUtil.saveData(context, datas);
    	}
    }
    
    /**
     * couponValue is reset to "0.00" rather than left empty because updateTotal and the adapter
     * both parse it. The adapter field must be set before this runs.
     */
    final void resetCoupons() {
		for (int i=0; i<carts.size(); i++) {
			carts.get(i).merchantInfo.couponId="";
			carts.get(i).merchantInfo.couponName="未选择优惠券";
			carts.get(i).merchantInfo.couponValue="0.00";
		}
		updateTotal();
		adapter.notifyDataSetChanged();    	
    }
    
	final void refreshCart() {
		new MergeOrderThread2(this).start();
	}
	
	/**
	 * Starts a CouponLoadThread with this activity and returns at once; initViews calls it during
	 * setup.
	 */
	public void loadAddresses() {
		new CouponLoadThread(this).start();
	}
	
	public void uploadAddress() {
		new AddAddressThread(this).start();
	}
	/**
	 * Persists the typed detail under add_detail, which initViews reads back into the detail
	 * field, then starts LoadAddressThread.
	 */
	public void saveAddressDetail(){
		Data[] datas = {new Data("add_detail", addressDetail),};
		PreferenceUtil.saveData(context, datas);
		new LoadAddressThread(this).start();
	}
	/**
	 * Uploads the current address unless a stored receive address matches it. Each side joins
	 * district, line and detail into one string before comparing, so "A"+"B"+"C" equals
	 * "AB"+""+"C". A null or empty list always uploads.
	 */
	public void checkAddressSaved() {
		if (receiveAddrList != null && receiveAddrList.size() > 0) {
			for (ReceiveAddrInfo r : receiveAddrList) {
				if (StringUtils.equals(r.district + r.addressLine + r.addressLineDetail, district + addrLine + addressDetailEdit.getText().toString())) {
					// already stored, nothing to upload
					return;
				}
			}
			
			uploadAddress();
		}
		else {
			uploadAddress();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Address results reload both lists from preferences before indexing. Result code 100
		// takes idx from addrList and 101 takes it from receiveAddrList; other codes only reload
		// the lists.
		if(addrRequestCode == requestCode) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
	    	Type type = new AddrInfoListType2(this).getType();
	    	addrList = gson.fromJson(PreferenceUtil.getString(this, "addrinfos"), type);
	    	
	    	Type receiveType = new ReceiveAddrListType(this).getType();
	    	receiveAddrList = gson.fromJson(PreferenceUtil.getString(this, "receiveAddrinfos"), receiveType);
	    	
	    	if(100 == resultCode){
	    		Bundle bundle = data.getExtras();
	        	int idex = bundle.getInt("idx");
				
	        	addrInfo = addrList.get(idex);
				setAddressFromAddrInfo();
			}
	    	if(resultCode == 101){
	    		Bundle bundle = data.getExtras();
	        	int idex = bundle.getInt("idx");
				
				receiveAddrInfo = receiveAddrList.get(idex);
				setAddressFromReceiveInfo();
			}
		}
		else {
			if(timeRequestCode == requestCode && resultCode == 100){
				Bundle bundle = data.getExtras();
		    	String timeTitle = bundle.getString("time");
		    	int idex = bundle.getInt("position");
		    	// Only the label t changes, and totals do not depend on it, so updateTotal is not
		    	// rerun.
		    	carts.get(idex).merchantInfo.t = timeTitle;
		    	adapter.notifyDataSetChanged();
			}
			if(couponRequestCode == requestCode && resultCode == 100){
				Bundle bundle = data.getExtras();
				//优惠卷id
		    	String couponId = bundle.getString("couponId");
		    	//优惠卷名称
		    	String couponName = bundle.getString("couponName");
		    	//优惠卷面额
		    	String couponValue = bundle.getString("couponValue");
		    	//索引
		    	int idex = bundle.getInt("idex");
		    	
		    	//添加数据
		    	carts.get(idex).merchantInfo.couponId = couponId;
		    	carts.get(idex).merchantInfo.couponName = couponName;
		    	carts.get(idex).merchantInfo.couponValue = couponValue;
		    	// Rerun because each cart's total subtracts couponValue; the value from the extras
		    	// must parse as a double.
		    	updateTotal();
				adapter.notifyDataSetChanged();
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Order matters here. context is set before initViews reads preferences through it, loadUserId
	 * runs before initViews copies userId, groupSelectedCarts fills carts before updateTotal sizes
	 * its arrays, and updateTotal runs last because it writes to totalText found in initViews. An
	 * empty shopping_cart leaves cartMap empty, giving no rows and a total of ￥0.00.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.google.gson.Gson gson = new com.google.gson.Gson();
    	Type type = new ShoppingAddrInfoListType(this).getType();
    	addrList = gson.fromJson(PreferenceUtil.getString(this, "addrinfos"), type);
    	addrInfo = gson.fromJson(PreferenceUtil.getString(this, "addrinfo"), AddrInfo.class);

    	Type receiveType = new ShoppingReceiveAddrListType(this).getType();
    	receiveAddrList = gson.fromJson(PreferenceUtil.getString(this, "receiveAddrinfos"), receiveType);
    	receiveAddrInfo = gson.fromJson(PreferenceUtil.getString(this, "receiveAddrinfo"), ReceiveAddrInfo.class);

		setContentView(R.layout.activity_shopping_confirm);
		
        context = this;
        SdyApplication.getInstance().addActivity(this);
        
        String data = PreferenceUtil.getString(this, "shopping_cart");
    	Type type2 = new CartMapType(this).getType();
		// Only a non-empty saved string replaces the empty map created with the field.
		if (!StringUtils.isEmpty(data)) cartMap = gson.fromJson(data, type2);
        
        loadUserId();
        groupSelectedCarts();
        initViews();
        updateTotal();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears totalAmount each time the screen returns to the foreground.
		totalAmount = 0.0;
	}
}
