/*
 * Shopping cart screen that edits carts grouped by merchant and stores them as JSON in preferences
 * under "takeaway_cart". onResume reads that JSON into the carts map, and reloadCart flattens it
 * into the merchants list and the goodsMatrix rows shown by the expandable list. updateSummary
 * then totals the selected items. On the back key saveCart rebuilds the map from the matrix, and
 * it is saved as JSON before the screen closes.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class TakeawayCartActivity extends Activity {
	
	/**
	 * Keyed by merchantCode; each Cart holds the merchant info and its goods keyed by goods code
	 * and prop id.
	 */
	HashMap<String, Cart> carts = new HashMap<String, Cart>();
	/**
	 * Row i holds the goods of merchants.get(i), so the two must be rebuilt together as reloadCart
	 * does.
	 */
	GoodsInfo[][] goodsMatrix = new GoodsInfo[0][0];
	ArrayList<MerchantInfo> merchants = new ArrayList<MerchantInfo>();
	ShoppingCartAdapter adapter;
	Context context;
	int groupIndex;
	int childIndex;
	private ExpandableListView listView;
	private TextView totalText;
	private RelativeLayout checkoutLayout;
	LoadingDialog loadingDialog;
	
	private void initViews(){
		ImageView btnClose = (ImageView)findViewById(R.id.back_button);
		btnClose.setOnClickListener(new CartSaveClickListener(TakeawayCartActivity.this));
		listView = (ExpandableListView) findViewById(R.id.cart_dynamic_list_view);
		adapter = new ShoppingCartAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new NoGroupCollapseListener(this));
		totalText = (TextView) findViewById(R.id.order_list_total_price);
		checkoutLayout = (RelativeLayout) findViewById(R.id.order_list_checkout_layout);
		checkoutLayout.setOnClickListener(new CartConfirmClickListener(this));
	}
	
	/**
	 * Rebuilds carts from the list and matrix so edits made through the adapter are captured;
	 * goods with the same key, or merchants with the same code, overwrite earlier ones.
	 */
	final void saveCart(){
		carts.clear();
		for(int i = 0; i < merchants.size(); i++){
			Cart c = new Cart();
			MerchantInfo info = merchants.get(i);
			c.goodsMap = new HashMap<String, GoodsInfo>();
			for(int j = 0; j < goodsMatrix[i].length; j++){
				// The key joins goods code and prop id with "&", so code "G1" with prop id "3"
				// becomes "G1&3" and the same goods in another spec stays separate.
				c.goodsMap.put(goodsMatrix[i][j].goods.goodsCode
						+ "&" + goodsMatrix[i][j].goods.goodsPropId, goodsMatrix[i][j]);
			}
			c.merchantInfo = info;
			carts.put(info.merchant.merchantCode, c);
		}
	}
	
	/**
	 * Flattens the carts map into parallel merchants and goodsMatrix rows; the row order follows
	 * HashMap iteration order, not the order items were added.
	 */
	final void reloadCart(){
		goodsMatrix = new GoodsInfo[carts.size()][];
		merchants.clear();
		Set<String> merchantKeySet = carts.keySet();
		int index = 0, i = 0;
		for(String s : merchantKeySet){
			Cart c = carts.get(s);
			merchants.add(c.merchantInfo);
			HashMap<String, GoodsInfo> goods = c.goodsMap;
			goodsMatrix[index] = new GoodsInfo[goods.size()];
			for(String goodsKey : goods.keySet()){
				goodsMatrix[index][i] = goods.get(goodsKey);
				i ++;
			}
			index ++;
			i = 0;
		}
		adapter.notifyDataSetChanged();
		updateSummary();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,@android.support.annotation.NonNull  KeyEvent event) {
		boolean result = true;

		// The back key is consumed here, and the cart is persisted before finish so the next
		// onResume reads the edited state.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveCart();
			
			String jsonString = new Gson().toJson(carts);
			PreferenceUtil.saveData(this, new Data[]{
					new Data("takeaway_cart", jsonString)
					});
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	/**
	 * Ends the screen when no merchant is left; otherwise it totals only the selected items and
	 * enables checkout.
	 */
	final void updateSummary(){
		int totalCnt = 0;
		double totalCost = 0.0d;
		
		// An empty cart also stores an empty string, so the next onResume takes the clear branch.
		if(carts.size() == 0){
			PreferenceUtil.saveData(this, new Data[]{new Data("takeaway_cart","")});
			Toast.makeText(this, "购物车被清空,请重新选择商品", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		for(int i = 0; i< goodsMatrix.length; i++){
			for(int j = 0; j < goodsMatrix[i].length; j++){
				if(!goodsMatrix[i][j].isSelected){
					continue;
				}
				totalCnt += goodsMatrix[i][j].goods.goodsCnt;
				// goodsCost and packCharge must be numeric strings; cost "12.5", pack charge "1"
				// and count 2 add 27.0, shown as "￥27.00".
				totalCost += (Double.parseDouble(goodsMatrix[i][j].goods.goodsCost)
						+ Double.parseDouble(goodsMatrix[i][j].goods.packCharge)) * goodsMatrix[i][j].goods.goodsCnt;
			}
		}
		
		// Checkout stays disabled and grey when no selected item has a count, even if the cart
		// holds items.
		if(totalCnt == 0){
			checkoutLayout.setClickable(false);
			checkoutLayout.setBackgroundResource(R.color.bg_chackout_gray);
		}else{
			checkoutLayout.setClickable(true);
			checkoutLayout.setBackgroundResource(R.color.bg_dpdeepred);
		}
		
		totalText.setText("￥" + String.format("%.2f", totalCost));
		
		for(int i = 0; i < merchants.size(); i++){
			listView.expandGroup(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeaway_cart);
		SdyApplication.getInstance().addActivity(this);
		context = this;
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Gson gson = new Gson();
		String cartsJson = PreferenceUtil.getString(this,
				"takeaway_cart");
		// With nothing stored, carts is cleared and reloadCart reaches updateSummary with an empty
		// map, which shows the toast and closes the screen.
		if (!StringUtils.isEmpty(cartsJson)) {
			Type type = new CartMapToken(this).getType();
			carts = gson.fromJson(cartsJson, type);
		}else{
			carts.clear();
		}
		reloadCart();
	}

}
