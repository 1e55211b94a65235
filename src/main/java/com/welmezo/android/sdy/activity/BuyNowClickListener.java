/*
 * Merges the shown product into the saved cart for the current cart kind, as add-to-cart does, but
 * makes it the only selected item. It then opens a checkout confirmation screen for that cart
 * kind. When no user id is loaded, it opens the fast login screen instead. The cart is saved
 * before any screen starts, so the next screen can read it from preferences.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BuyNowClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	
	BuyNowClickListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.merchantInfo == null) {
			Toast.makeText(activity, "该商品的商家信息有误,无法加入到购物车", Toast.LENGTH_SHORT).show();
		} else {
			
			if (activity.goodsInfo.goodsPropList != null && activity.goodsInfo.goodsPropList.size() > 0) {
				activity.goodsInfo.goods.goodsPropId = activity.goodsInfo.goodsPropList.get(activity.selectedPropIndex).goodsPropId;
				activity.goodsInfo.goods.goodsCost = activity.goodsInfo.goodsPropList.get(activity.selectedPropIndex).goodsPrice;
				activity.goodsInfo.goods.goodsPropDesc = activity.selectedSpec + " " + activity.selectedColor + " " + activity.selectedTaste;
			}
			
			com.google.gson.Gson gson             = new com.google.gson.Gson();
			String str;
			
			if (activity.type == 1) {
				str                    = PreferenceUtil.getString(activity, "shopping_cart");
			} else {
				str                    = PreferenceUtil.getString(activity, "takeaway_cart");
			}
			
			// 立即购买表示选中状态为true
			activity.goodsInfo.isSelected                      = true;
			
			// The goods is flagged selected before either branch, so it enters the cart selected
			// whether or not a cart already existed.
			if (StringUtils.isEmpty(str)) {
				// 购物车中不存在任何记录
				HashMap<String, GoodsInfo> goodsMap                = new HashMap<String, GoodsInfo>();
				goodsMap.put(activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId, activity.goodsInfo);
				Cart cart                                          = new Cart();
				cart.merchantInfo                                  = activity.merchantInfo;
				cart.goodsMap                                      = goodsMap;
				activity.tempCarts.put(activity.merchantInfo.merchant.merchantCode, cart);
			} else {
				// 购物车中已存在记录，同商家直接添加进去。不同商家重新
				Type type = new BuyNowTypeToken(this).getType();
				// After loading, every stored item of every merchant is unselected, so this goods
				// ends up the only selected item.
				activity.tempCarts = gson.fromJson(str, type);
				// 遍历购物车中的所有商品，将选中标志置为false
				for (Map.Entry<String, Cart> cartEntry : activity.tempCarts.entrySet()) {
					Cart tempCart = cartEntry.getValue();
					Iterator<Map.Entry<String, GoodsInfo>> iterator = tempCart.goodsMap.entrySet().iterator();
					while (iterator.hasNext()) {
						GoodsInfo info                                 = iterator.next().getValue();
						info.isSelected                                = false;
					}
				}
				
				if (activity.tempCarts.containsKey(activity.goodsInfo.goods.merchantCode)) {
					Cart cart                      = activity.tempCarts.get(activity.goodsInfo.goods.merchantCode);
					String goodsKey                = activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId;
					if (cart.goodsMap.containsKey(goodsKey)) {
						// Quantities are not summed here: stored 5 and chosen 2 leaves 2, and the
						// stored entry is then replaced by this goodsInfo anyway.
						cart.goodsMap.get(goodsKey).goods.goodsCnt = activity.goodsInfo.goods.goodsCnt;
					}
					activity.tempCarts.get(activity.goodsInfo.goods.merchantCode).goodsMap.put(goodsKey, activity.goodsInfo);
				} else {
					HashMap<String, GoodsInfo> goodsMap = new HashMap<String, GoodsInfo>();
					goodsMap.put(activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId, activity.goodsInfo);
					Cart cart                      = new Cart();
					cart.merchantInfo              = activity.merchantInfo;
					cart.goodsMap                  = goodsMap;
					activity.tempCarts.put(activity.merchantInfo.merchant.merchantCode, cart);
				}
			}
			
			Toast.makeText(activity, 
					activity.goodsInfo.goods.goodsName + "您已选择立即支付", Toast.LENGTH_SHORT).show();
			String cartValue = gson.toJson(activity.tempCarts);
			Intent i;
			
			// Type 1 saves to the shopping cart and targets the shopping confirmation screen; any
			// other type uses the takeaway cart and screen.
			if (activity.type == 1) {
				PreferenceUtil.saveData(activity, new Data[] { new Data("shopping_cart", cartValue) });
				i = new Intent(activity, ShoppingConfirmActivity.class);
			} else {
				PreferenceUtil.saveData(activity, new Data[] { new Data("takeaway_cart", cartValue) });
				i = new Intent(activity, TakeawayConfirmActivity.class);
			}
			// userId is reloaded first. If it is empty, the login screen replaces the confirmation
			// screen and gets a "from" extra naming which cart flow to resume.
			activity.loadUserId();
			if(StringUtils.isEmpty(activity.userId)){
				i = new Intent(activity,FastLoginActivity.class);
				if (activity.type == 1) {
					i.putExtra("from", "ShoppingCart");
				} else {
					i.putExtra("from", "TakeawayCart");
				}
			}
			activity.startActivity(i);
		}
		
	}
	
}
