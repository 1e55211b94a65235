/*
 * Turns messages from the product screen's background work into UI updates, on the looper of the
 * thread that created the handler. 10001, 10002 and 10079 show a toast, and 10078 re-filters newly
 * loaded goods; each of these also ends a running pull-to-refresh. 10100 and 10101 show and hide
 * the progress dialog. 1001 either adds a goods row to the cart or opens its detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.HashMap;

/**
 * 外卖商品页的消息处理
 */
class ProductHandler extends Handler {
	
	final TakeawayProductActivity activity;
	
	ProductHandler(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			
			// Every message that ends a load stops the refresh indicator, otherwise the list would
			// keep showing it.
			if (activity.productListView.isRefreshing())
				activity.productListView.onRefreshComplete();
			
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			
			if (activity.productListView.isRefreshing())
				activity.productListView.onRefreshComplete();
			
			break;
		case 10100:
			// The null and isShowing checks make a repeated show or dismiss message do nothing.
			if (activity.progressDialog != null) {
				if (!activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
			}
			break;
		case 10101:
			if (activity.progressDialog != null) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
			}
			break;
		case 10078:
			activity.filterGoods();
			
			if (activity.productListView.isRefreshing())
				activity.productListView.onRefreshComplete();
			
			break;
		case 10079:
			Toast.makeText(activity, "未找到商品", Toast.LENGTH_SHORT).show();
			
			if (activity.productListView.isRefreshing())
				activity.productListView.onRefreshComplete();
			
			break;
		case 1001:
			
			// arg1 carries the tapped row's index into filteredGoods.
			int index = msg.arg1;
			
			Gson gson = new Gson();
			
			// Serializing and parsing back yields a separate GoodsInfo, so changes to the cart
			// entry leave the list item untouched.
			GoodsInfo goods = gson.fromJson(gson.toJson(activity.filteredGoods.get(index)), GoodsInfo.class);
			
			// Goods with no property list go straight into the cart; goods with properties open
			// the detail screen instead.
			if (goods.goodsPropList == null || goods.goodsPropList.size() == 0) {
				String goodsKey = goods.goods.goodsCode + "&" + goods.goods.goodsPropId;
				
				// cartMap is keyed by merchant code; the first goods for a merchant creates its
				// Cart with a fresh goods map.
				if (activity.cartMap.containsKey(activity.merchantInfo.merchant.merchantCode)) {
					// Putting the same key again replaces the earlier entry instead of adding a
					// second one.
					activity.cartMap.get(activity.merchantInfo.merchant.merchantCode).goodsMap.put(goodsKey, goods);
				} else {
					Cart cart = new Cart();
					cart.merchantInfo = activity.merchantInfo;
					cart.goodsMap = new HashMap<String, GoodsInfo>();
					cart.goodsMap.put(goodsKey, goods);
					
					activity.cartMap.put(activity.merchantInfo.merchant.merchantCode, cart);
				}
				
				// cartGoodsMap gets the same entry, so the popup list built from it includes this
				// goods.
				activity.cartGoodsMap.put(goodsKey, goods);

				activity.refreshTotal();
				
				activity.productAdapter.notifyDataSetChanged();
				
			} else {
				// The cart is saved before leaving; which set to 1 is extra to what
				// GoodsItemClickListener2 sends, and the detail screen slides in from the bottom.
				activity.saveCart();

				Intent intent = new Intent(activity, ProductDetailActivity.class);
				intent.putExtra("goods", new Gson().toJson(goods));
				intent.putExtra("type", 2);
				intent.putExtra("which", 1);
				intent.putExtra("merchant", new Gson().toJson(activity.merchantInfo));

				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
			}
			
			break;
		}
		
		super.handleMessage(msg);
	}
}
