/*
 * Builds and prices a takeaway order from the saved shopping cart. onCreate loads saved addresses
 * and the cart from preferences with Gson, then runs loadUserId, buildSelectedCarts, initViews and
 * refreshTotal in that order. buildSelectedCarts copies only the selected goods of each merchant
 * into cartList, and later steps work from cartList, not from cartMap. onActivityResult takes the
 * user's picks of address, delivery time and coupon, writes them into the matching merchantInfo
 * and redraws the list or the total. removeOrderedGoods removes the goods in cartList from
 * cartMap.
 */
package com.welmezo.android.sdy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class TakeawayConfirmActivity extends BaseActivity {

	private List<AddrInfo> addrList = new ArrayList<AddrInfo>();
	private List<ReceiveAddrInfo> receiveAddrList = new ArrayList<ReceiveAddrInfo>();
    private AddrInfo defaultAddrInfo;
    private ReceiveAddrInfo defaultReceiveAddr;
	/**
	 * Sum of the goods cost of the selected carts only. It leaves out freight, pack charges and
	 * coupons, and refreshTotal resets and refills it.
	 */
	double totalAmount;
	TextView lunchAddrText;
	EditText lunchAddr2Edit;
    private EditText userIdEdit;
    private TextView addressText;
    ListView cartListView;
    private TextView totalPriceText;
    HashMap<String, Cart> cartMap = new HashMap<String, Cart>();
    /**
     * Carts holding only the selected goods, one per merchant. The positions returned with time
     * and coupon results index this list, as do freightFees and packCharges.
     */
    ArrayList<Cart> cartList = new ArrayList<Cart>();
    TakeawayConfirmActivity$ShoppingConfirmAdapter shoppingAdapter;
    ArrayList<String> cartKeys = new ArrayList<String>();
    Handler handler = new TakeawayConfirmHandler(this);
	Context context;
	Order order;
	int couponCount;
	String userId;
	String deliveryNote;
	/**
	 * The request codes are compared in onActivityResult to tell the address, time and coupon
	 * results apart.
	 */
	private static int addrRequestCode = 300;
	private static int timeRequestCode = 400;
	static int couponRequestCode = 500;
	private int mealCount;
	/**
	 * Arrays with one entry per cart, aligned with cartList and replaced on each refreshTotal
	 * call. They stay empty until the first call.
	 */
	double[] freightFees = new double[0];
	double[] packCharges = new double[0];

	private void initViews() {   
		addressText = (TextView) findViewById(R.id.address_text);
		lunchAddrText = (TextView)findViewById(R.id.lunchAddr);
		// context is read here, so onCreate assigns it before it calls initViews.
		lunchAddrText.setText(PreferenceUtil.getString(context, "lunchAddr"));
		lunchAddr2Edit = (EditText)findViewById(R.id.lunchAddr2);
		lunchAddr2Edit.setText(PreferenceUtil.getString(context, "lunchAddr2"));
		
		userIdEdit = (EditText) findViewById(R.id.userId);
		// userId is set by loadUserId, which onCreate runs earlier. It stays null if the stored
		// user info could not be parsed.
		userIdEdit.setText(userId);
		
        RelativeLayout addrLayout = (RelativeLayout) findViewById(R.id.addressLayout);
        
        ImageView close = (ImageView)findViewById(R.id.close);
		close.setOnClickListener(new CloseClickListener3(this));
		
		//订单总价.
		totalPriceText = (TextView)(findViewById(R.id.totalPriceText));
		
		cartListView = (ListView) findViewById(R.id.shopingListView);
		refreshAddresses();

        addrLayout.setOnClickListener(new AddressConfirmClickListener(this));
    }

	/**
	 * 从购物车中移除已选中的商品.
	 */
	final void removeOrderedGoods(){
		for(int i=0; i<cartList.size(); i++){
			Cart cart = cartList.get(i);
			Iterator<String> goodsIter = cart.goodsMap.keySet().iterator();
			while(goodsIter.hasNext()){
				// Uses each selected goods key (goodsCode&goodsPropId) to remove from the full
				// cart. This assumes cartMap is keyed by merchantCode; a missing merchant makes
				// get return null and throw.
				cartMap.get(cart.merchantInfo.merchant.merchantCode).goodsMap.remove(goodsIter.next());
			}
			// A merchant left with no goods is dropped entirely from cartMap.
			if(cartMap.get(cart.merchantInfo.merchant.merchantCode).goodsMap.size()==0){
				cartMap.remove(cart.merchantInfo.merchant.merchantCode);
			}
		}
	}
	
	/**
	 * 打包选中的外卖.
	 */
	private void buildSelectedCarts(){
		// mealCount is reset here because it is counted again from scratch below.
		mealCount = 0;
		Iterator<String> cartIter = cartMap.keySet().iterator();
		while(cartIter.hasNext()){
			Cart cart = cartMap.get(cartIter.next());
			Cart selectCart = new Cart();
			Iterator<String> goodsIter = cart.goodsMap.keySet().iterator();
			HashMap<String, GoodsInfo> selectGoods = new HashMap<String, GoodsInfo>();
			while(goodsIter.hasNext()){
				GoodsInfo goods = cart.goodsMap.get(goodsIter.next());
				if(goods.isSelected){
					// The key combines code and property, e.g. "A12&3", so the same goods with
					// different properties stay separate entries.
					selectGoods.put(goods.goods.goodsCode+"&"+goods.goods.goodsPropId, goods);
					// Only priced items count toward mealCount. For example, 2 of cost "12" plus 1
					// of cost "0" give a mealCount of 2.
					if(Double.parseDouble(goods.goods.goodsCost)>0)
						mealCount+=goods.goods.goodsCnt;
				}
			}
			// Merchants with nothing selected are left out, so cartList can be shorter than
			// cartMap.
			if(selectGoods.size()>0){
				selectCart.goodsMap = selectGoods;
				selectCart.merchantInfo = cart.merchantInfo;
				// Entries are appended without clearing, so cartList is expected to be empty when
				// this runs.
				cartList.add(selectCart);
			}
		}
	}
	
	/**
	 * 计算总价.
	 */
	@SuppressLint("DefaultLocale")
	private void refreshTotal() {
		totalAmount = 0;
		double[] cartAmounts = new double[cartList.size()];
		freightFees = new double[cartAmounts.length];
		packCharges = new double[cartAmounts.length];
		for (int i = 0; i < cartList.size(); i++) {
			Cart cart = cartList.get(i);
			Iterator<String> goodsIter = cart.goodsMap.keySet().iterator();
			while (goodsIter.hasNext()) {
				GoodsInfo goods = cart.goodsMap.get(goodsIter.next());
				// goodsCost and packCharge must be numeric strings. Double.parseDouble throws on
				// null or text.
				cartAmounts[i] = cartAmounts[i]+ goods.goods.goodsCnt*Double.parseDouble(goods.goods.goodsCost);
				packCharges[i] = packCharges[i]+ goods.goods.goodsCnt*Double.parseDouble(goods.goods.packCharge);
			}
			
            totalAmount += cartAmounts[i];
            double freight = 0;
            // Freight is waived once the goods reach the threshold. For example, goods 20,
            // threshold "30" and freightAmt "5" add 5 freight, while goods of 30 or more add none.
            // With no threshold the fee always applies, and with no deliverySet it is 0.
            if(cart.merchantInfo.deliverySet!=null&&!StringUtils.isEmpty(cart.merchantInfo.deliverySet.freeFreightAmt)){
            	double freeFreightAmt = Double.parseDouble(cart.merchantInfo.deliverySet.freeFreightAmt);
            	if(cartAmounts[i]<freeFreightAmt){
            		freight = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
                	cartAmounts[i] = cartAmounts[i]+ freight;
            	}
            }else{
            	if(cart.merchantInfo.deliverySet!=null){
	            	freight = Double.parseDouble(cart.merchantInfo.deliverySet.freightAmt);
            	}
            	cartAmounts[i] = cartAmounts[i]+ freight;
            }
            //记录运费
            freightFees[i] = freight;
            //减去优惠券
            cartAmounts[i] -= Double.parseDouble(cart.merchantInfo.couponValue);
        }
		double amount = 0;
		// Worked case: goods 20, freight 5 and coupon "3" give a cart amount of 22. Pack charges
		// of 2 x 1.00 add 2, for a total of 24, shown as "￥24.00".
		for(int i=0; i<cartAmounts.length; i++){
			amount +=cartAmounts[i]+packCharges[i];
		}
		totalPriceText.setText("￥"+String.format("%.2f", amount));
	}

	final void loadOrderData() {
		new GenOrderThread(this).start();
	}
	
	final void loadUserId(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		JSONObject obj;
		try {
			// The expected stored shape is {"user":{"userId":...}}. A JSONException is only
			// printed, and userId keeps its old value.
			obj = new JSONObject(userInfoStr);
			obj = obj.getJSONObject("user");
			userId = obj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * 显示默认地址
     */
    private void showDefaultAddr() {
        //默认地址显示
        String address = defaultAddrInfo.commName + " " + defaultAddrInfo.towerNo + "号" + defaultAddrInfo.houseNo + "室";
        addressText.setText(address);
        Data[] data = {new Data("defaultAddr", address)};
        PreferenceUtil.saveData(this.context, data);
    }
    
    /**
     * 显示收货地址
     */
    private void showReceiveAddr() {
        //默认地址显示
    	if(defaultReceiveAddr != null){
	        // The parts are joined with no separators. This writes the same "defaultAddr" key as
	        // showDefaultAddr, so whichever runs last is the one stored.
	        String address = defaultReceiveAddr.stateName + defaultReceiveAddr.cityName + defaultReceiveAddr.district + defaultReceiveAddr.addressLine;
	        addressText.setText(address);
	        Data[] data = {new Data("defaultAddr", address)};
	        PreferenceUtil.saveData(this.context, data);
    	}
    }
    
	final void submitOrder() {
		//create and submit order.
		new MergeOrderThread3(this).start();
	}
	
	/**
	 * 把 'HH:mm' 格式的时间转换成分钟数, 解析失败时按 position 返回默认值.
	 */
	public int parseTimeMinutes(String timeText, int position){
		int minutes = -1;
		try{
			// For example, "11:30" gives 660+30=690. A missing ":" throws when reading times[1],
			// and the catch handles it.
			String[] times = timeText.split(":");
			int hours = Integer.parseInt(times[0]);
			minutes = hours*60 + Integer.parseInt(times[1]);
		}catch(Exception ex){
			//解析失败时默认 8:00 或 10:00.
			minutes = position==0 ? 8*60 : 10*60;
		}
		return minutes;
	}
	
	@SuppressWarnings("deprecation")
	public void refreshAddresses(){
			new CouponLoadThread2(this).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both lists are reloaded from preferences so that idx indexes the lists as the address
		// screen left them.
		if (addrRequestCode == requestCode) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            //AddrInfo
            Type addrListType = (new AddrListTypeToken2(this)).getType();
            String addrsStr = PreferenceUtil.getString(this, "addrinfos");
            addrList = gson.fromJson(addrsStr, addrListType);
            //ReceiveAddrInfo
            Type receiveAddrListType = new ReceiveAddrTypeToken2(this).getType();
            String receiveAddrsStr = PreferenceUtil.getString(this, "receiveAddrinfos");
            receiveAddrList = gson.fromJson(receiveAddrsStr, receiveAddrListType);

            // Result code 100 picks an AddrInfo and 101 picks a ReceiveAddrInfo, each by its index
            // in the reloaded list.
            if (100 == resultCode) {
                int idx = data.getExtras().getInt("idx");
                defaultAddrInfo = addrList.get(idx);
                showDefaultAddr();
            }
			if (resultCode == 101) {
                int idx = data.getExtras().getInt("idx");
                defaultReceiveAddr = receiveAddrList.get(idx);
                showReceiveAddr();
            }
        }else{// 选择时间.
		if (timeRequestCode == requestCode){
			if (resultCode == 100) {
				String selectedTime = data.getExtras().getString("time");
				int position = data.getExtras().getInt("position");
				// position indexes cartList. The chosen time is stored on that merchant and shown
				// when the adapter redraws.
				cartList.get(position).merchantInfo.t = selectedTime;
				shoppingAdapter.notifyDataSetChanged();
			}
		}
		// 选择优惠券.
		if (couponRequestCode == requestCode){
			if (resultCode == 100) {
				String couponId = data.getExtras().getString("couponId");
				String couponName = data.getExtras().getString("couponName");
				String couponValue = data.getExtras().getString("couponValue");
				// The cart position arrives under the extra key "idex", not "position".
				int position = data.getExtras().getInt("idex");
				//第二份半价的优惠券不能用于单份午餐.
				if(couponName.indexOf("第二份半价")!=-1 && mealCount == 1){
					Toast.makeText(context, "单份午餐无法使用该优惠券，请返回添加数量再使用",
							Toast.LENGTH_SHORT).show();
				}else{
					cartList.get(position).merchantInfo.couponId = couponId;
					cartList.get(position).merchantInfo.couponName = couponName;
					cartList.get(position).merchantInfo.couponValue = couponValue;
					// The price is recomputed because refreshTotal subtracts each cart's
					// couponValue.
					refreshTotal();
					shoppingAdapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	  }
	}

	@SuppressWarnings("serial")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.google.gson.Gson gson = new com.google.gson.Gson();
		//AddrInfo
		Type addrListType = (new AddrListTypeToken(this)).getType();
		String addrsStr = PreferenceUtil.getString(this, "addrinfos");
		addrList = gson.fromJson(addrsStr, addrListType);
		defaultAddrInfo = gson.fromJson(PreferenceUtil.getString(this, "addrinfo"), AddrInfo.class);

		//ReceiveAddrInfo
		Type receiveAddrListType = new ReceiveAddrListTypeToken(this).getType();
		String receiveAddrsStr = PreferenceUtil.getString(this, "receiveAddrinfos");
		receiveAddrList = gson.fromJson(receiveAddrsStr, receiveAddrListType);
		// The saved default addresses are loaded before setContentView, and they are first shown
		// only when an address is picked.
		defaultReceiveAddr = gson.fromJson(PreferenceUtil.getString(this, "receiveAddrinfo"), ReceiveAddrInfo.class);
		
		setContentView(R.layout.takeaway_confirm);
		context = this;
		SdyApplication.getInstance().addActivity(this);
		//购物车.
		String cartStr = PreferenceUtil.getString(this, "takeaway_cart");
		Type cartHashMapType = new CartMapTypeToken5(this).getType();
		// With no saved cart, cartMap stays the empty map, so nothing gets selected.
		if(!StringUtils.isEmpty(cartStr)) cartMap = gson.fromJson(cartStr, cartHashMapType);
		loadUserId();
		//选中的购物车.
		buildSelectedCarts();
		// This must run after loadUserId, which fills the user id field, and before refreshTotal,
		// which writes into totalPriceText looked up here.
		initViews();
		refreshTotal();
	}

}
