/*
 * UI-thread message handler for the product screen that dispatches on msg.what. Codes 10100 and
 * 10101 show and hide the progress dialog, 10078 applies a finished goods query through
 * filterGoods, and 10079, 10001 and 10002 show a toast; these four also end any pull-to-refresh in
 * progress. Code 1001 takes a visibleGoods position: items without properties go straight into the
 * cart and the others open the detail screen; 10117 starts PoiSearchActivity for a result.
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

final class ShoppingProductHandler2 extends Handler{
	final ShoppingProductSdymallActivity activity;
	ShoppingProductHandler2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 10100:
			// The isShowing checks make repeated show or hide messages harmless.
			if(activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		case 10078:
			activity.filterGoods();
			
			// The refresh spinner is closed only when a pull started this query.
			if(activity.goodsListView.isRefreshing()) {
				activity.goodsListView.onRefreshComplete();
			}
			break;

		case 10079:
			Toast.makeText(activity, "未找到商品", Toast.LENGTH_SHORT).show();
			if(activity.goodsListView.isRefreshing()) {
				activity.goodsListView.onRefreshComplete();
			}
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();

			if(activity.goodsListView.isRefreshing()) {
				activity.goodsListView.onRefreshComplete();
			}
			break;
		case 10002:
			// msg.obj holds the server's errorMsg, put there by GoodsQueryThread.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			if(activity.goodsListView.isRefreshing()) {
				activity.goodsListView.onRefreshComplete();
			}
			break;
		case 1001:
			int prodIndex = msg.arg1;
			Gson gson = new Gson();
			// The Gson round trip makes a separate copy, so the cart entry does not share the list
			// item's object.
			GoodsInfo tmpGoods = gson.fromJson(gson.toJson(activity.visibleGoods.get(prodIndex)), GoodsInfo.class);
			
			if(tmpGoods.goodsPropList == null || tmpGoods.goodsPropList.size() == 0) {
				//no prop, add to cart directly
				
				if(activity.cartsByMerchant.containsKey(activity.merchantInfo.merchant.merchantCode)) {
					Cart cart = activity.cartsByMerchant.get(activity.merchantInfo.merchant.merchantCode);
					// put replaces any entry with the same key.
					cart.goodsMap.put(tmpGoods.goods.goodsCode+"&"+tmpGoods.goods.goodsPropId, tmpGoods);
				} else {
					// The first item for this merchant creates its Cart and registers it under
					// merchantCode.
					Cart cart = new Cart();
					cart.merchantInfo = activity.merchantInfo;
					cart.goodsMap = new HashMap<String, GoodsInfo>();
					cart.goodsMap.put(tmpGoods.goods.goodsCode+"&"+tmpGoods.goods.goodsPropId, tmpGoods);
					activity.cartsByMerchant.put(activity.merchantInfo.merchant.merchantCode, cart);
				}
				
				// cartGoods holds the same object under the same key as the merchant's goodsMap.
				activity.cartGoods.put(tmpGoods.goods.goodsCode+"&"+tmpGoods.goods.goodsPropId, tmpGoods);
				
				activity.updateCartSummary();
				activity.productAdapter.notifyDataSetChanged();
			} else {
				// The cart is saved before the detail screen starts.
				activity.saveCart();
				
				Intent intent = new Intent(activity, ProductDetailActivity.class);
				intent.putExtra("goods", new Gson().toJson(tmpGoods));
				intent.putExtra("type", 1);
				intent.putExtra("which", 1);
				intent.putExtra("merchant", new Gson().toJson(activity.merchantInfo));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.animate_open_enter,0);
			}
			
			break;
		case 10117:
			Intent intent = new Intent(activity.context, PoiSearchActivity.class);
			// Request code 1000 identifies the result that comes back from this search screen.
			activity.startActivityForResult(intent, 1000);
			break;
		}
		// The super call runs after every case, including codes no case handles.
		super.handleMessage(msg);
	}
	
}
