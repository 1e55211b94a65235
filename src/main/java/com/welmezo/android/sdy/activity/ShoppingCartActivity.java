/*
 * Edits a shopping cart grouped by merchant and persists it as Gson JSON under the "shopping_cart"
 * preference. onResume reads that JSON into carts, a map from merchant code to Cart. rebuildGroups
 * then flattens carts into index-aligned structures: merchantInfos, goodsGroups and
 * deliveryMinimums. updateTotal recomputes the price label and the checkout bar state from those
 * arrays. On the back key, saveCart turns the arrays back into carts before they are written out,
 * so edits made through goodsGroups are what gets stored.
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

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends Activity {
	Context context;
	HashMap<String, Cart> carts;
	CartExpandableAdapter cartAdapter;
	/**
	 * Starts with zero groups so the adapter has nothing to show before onResume loads the cart.
	 */
	GoodsInfo goodsGroups[][] = new GoodsInfo[0][0];
	ArrayList<MerchantInfo> merchantInfos;
	private int[] deliveryMinimums;
	private ExpandableListView cartList;
	private TextView totalPriceView;
	private RelativeLayout checkoutBar;
	LoadingDialog countDialog;
	String userId;
	int selectedGroup, selectedChild;

	public ShoppingCartActivity() {
		super();
		carts = new HashMap<String, Cart>();
		merchantInfos = new ArrayList<MerchantInfo>();
	}

	private void initViews() {

		((ImageView) findViewById(R.id.cart_back))
				.setOnClickListener(new SaveCartClickListener(this));

		cartList = (ExpandableListView) findViewById(R.id.shopping_cart_list);
		cartAdapter = new CartExpandableAdapter(this);
		cartList.setAdapter(cartAdapter);
		cartList.setOnGroupClickListener(new GroupClickBlockListener(this));

		totalPriceView = (TextView) findViewById(R.id.tv_bottom_cart_total_price);
		checkoutBar = (RelativeLayout) findViewById(R.id.shopping_cart_bottom_bar);
		checkoutBar.setOnClickListener(new CheckoutClickListener(this));

	}

	/**
	 * Inverse of rebuildGroups. It relies on merchantInfos and goodsGroups having the same length
	 * and group order. Goods are keyed as goodsCode + "&" + goodsPropId, e.g. code G1 with prop P2
	 * gives "G1&P2", so two rows with the same pair collapse into the later one.
	 */
	final void saveCart() {
		carts.clear();
		for (int g = 0; g < merchantInfos.size(); g++) {
			final Cart cart = new Cart();
			final MerchantInfo m = merchantInfos.get(g);
			cart.goodsMap = new HashMap<String, GoodsInfo>();
			for (int i = 0; i < goodsGroups[g].length; i++) {
				cart.goodsMap.put(goodsGroups[g][i].goods.goodsCode + "&"
						+ goodsGroups[g][i].goods.goodsPropId,
						goodsGroups[g][i]);
			}
			cart.merchantInfo = m;
			// A repeated merchant code replaces the earlier cart.
			carts.put(m.merchant.merchantCode, cart);
		}
	}

	final void rebuildGroups() {
		// Group order is the HashMap's key order, so a group index is only meaningful until the
		// next rebuild.
		goodsGroups = new GoodsInfo[carts.size()][];
		deliveryMinimums = new int[carts.size()];
		merchantInfos.clear();

		String key;
		HashMap<String, GoodsInfo> goods;
		Iterator<String> iterator;

		int groupIndex = 0;
		for (iterator = carts.keySet().iterator(); iterator.hasNext(); groupIndex++) {
			key = iterator.next();
			Cart c = carts.get(key);

			merchantInfos.add(c.merchantInfo);

			// A missing deliverySet falls back to 1000; otherwise cheapAmountMax must be integer
			// text or parseInt throws NumberFormatException.
			if (c.merchantInfo.deliverySet == null) {
				deliveryMinimums[groupIndex] = 1000;
			} else {
				deliveryMinimums[groupIndex] = Integer
						.parseInt(c.merchantInfo.deliverySet.cheapAmountMax);
			}

			goods = c.goodsMap;
			goodsGroups[groupIndex] = new GoodsInfo[goods.size()];
			int i = 0;
			Iterator<String> key1;
			for (key1 = goods.keySet().iterator(); key1.hasNext(); i++) {
				goodsGroups[groupIndex][i] = goods.get(key1.next());
			}
		}

		// The adapter is notified before updateTotal, which may finish the activity when the cart
		// is empty.
		cartAdapter.notifyDataSetChanged();
		updateTotal();
	}

	final void updateTotal() {

		// An empty cart clears the stored JSON, shows a toast asking the user to choose goods
		// again and closes the screen.
		if (carts.size() == 0) {
			PreferenceUtil.saveData(this, new Data[] { new Data(
					"shopping_cart", "") });
			Toast.makeText(this, "购物车被清空,请重新选择商品",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		int num = 0;
		double price = 0, discount = 0;
		final double discountGroup[] = new double[goodsGroups.length];
		double totalDiscount = 0;
		for (int i = 0; i < goodsGroups.length; i++) {
			for (int j = 0; j < goodsGroups[i].length; j++) {
				// Only selected rows count. Example: goodsCost "12.50", goodsCnt 2, specialOffer
				// "10" adds 25.0 to price and 0.10 × 2 × 12.5 = 2.5 to that merchant's
				// discountGroup.
				if (goodsGroups[i][j].isSelected) {
					num += goodsGroups[i][j].goods.goodsCnt;
					price += Double.parseDouble(goodsGroups[i][j].goods.goodsCost)
							* (double) goodsGroups[i][j].goods.goodsCnt;
					discountGroup[i] += (Double
							.parseDouble(goodsGroups[i][j].goods.specialOffer) / 100d)
							* (double) goodsGroups[i][j].goods.goodsCnt
							* Double.parseDouble(goodsGroups[i][j].goods.goodsCost);
				}
				// A merchant's accumulated discount is capped at its deliveryMinimums entry, e.g.
				// 1200 becomes 1000 under the default.
				if (discountGroup[i] >= deliveryMinimums[i])// 优惠不超过上限
					discountGroup[i] = deliveryMinimums[i];
				totalDiscount += discountGroup[i];
			}
		}
		// With no selected quantity the checkout bar turns grey and ignores taps.
		if (num == 0) {
			checkoutBar.setClickable(false);
			checkoutBar.setBackgroundResource(R.color.gray);
		} else {
			checkoutBar.setClickable(true);
			checkoutBar.setBackgroundResource(R.color.cart_sumbit);
		}

		// Amounts use two decimals, so a price of 25.0 shows as 25.00.
		if (discount > 0d)
			totalPriceView.setText("现价￥" + String.format("%.2f", price - discount)
					+ "已优惠" + String.format("%.2f", discount));
		else
			totalPriceView.setText("总价￥" + String.format("%.2f", price));

		// Every merchant group is expanded after each recalculation.
		for (int j = 0; j < merchantInfos.size(); j++) {
			cartList.expandGroup(j);
		}
	}

	final void loadUserId() {
		// Reads the same {"user":{"userId":...}} JSON as the bill screen; on a JSONException
		// userId is left unchanged.
		final String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			final JSONObject jo = new JSONObject(userInfo);
			final JSONObject user = jo.getJSONObject("user");
			this.userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart);
		// Registers this screen with the application object.
		SdyApplication.getInstance().addActivity(this);
		context = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		boolean b = false;
		// Back is consumed by returning true, and the cart is saved before finishing; every other
		// key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// saveCart must run before serialization, or carts would still hold the data loaded in
			// onResume.
			saveCart();
			final com.google.gson.Gson gson = new com.google.gson.Gson();
			final String cartJson = gson.toJson(carts);
			PreferenceUtil.saveData(this, new Data[] { new Data(
					"shopping_cart", cartJson) });
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onResume() {
		super.onResume();

		final com.google.gson.Gson gson = new com.google.gson.Gson();
		final String cartJson = PreferenceUtil.getString(this, "shopping_cart");
		// An empty stored string means no cart: the current map is cleared, and the rebuildGroups
		// call below then lets updateTotal close the screen.
		if (!org.apache.commons.lang3.StringUtils.isEmpty(cartJson)) {
			carts = gson.fromJson(cartJson, new CartTypeToken(this).getType());
		} else {
			carts.clear();
		}
		rebuildGroups();
	}
}
