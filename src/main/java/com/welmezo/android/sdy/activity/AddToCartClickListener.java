/*
 * Adds the product shown by the product detail activity to a cart saved in preferences, then
 * closes the activity. The activity's type chooses the shopping cart or the takeaway cart. The
 * stored JSON is a map from merchant code to Cart, and each Cart maps a goods key to GoodsInfo.
 * This code reads that map into the activity's tempCarts, merges the goods into it, writes it back
 * and shows a toast. Without merchant info it only shows an error toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

class AddToCartClickListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	
	AddToCartClickListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.merchantInfo == null) {
			Toast.makeText(activity, "该商品的商家信息有误,无法加入到购物车", Toast.LENGTH_SHORT).show();
		} else {
			
			// For goods with variants, the chosen variant's id and price are copied onto the goods
			// before the key is built, so each variant gets its own cart entry. selectedPropIndex
			// must index goodsPropList.
			if (activity.goodsInfo.goodsPropList != null && activity.goodsInfo.goodsPropList.size() > 0) {
				activity.goodsInfo.goods.goodsPropId = activity.goodsInfo.goodsPropList.get(activity.selectedPropIndex).goodsPropId;
				activity.goodsInfo.goods.goodsCost = activity.goodsInfo.goodsPropList.get(activity.selectedPropIndex).goodsPrice;
				activity.goodsInfo.goods.goodsPropDesc = activity.selectedSpec + " " + activity.selectedColor + " " + activity.selectedTaste;
			}
			
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String cartString;
			
			// Type 1 reads the shopping cart key and any other value reads the takeaway key; the
			// same choice is made again when saving.
			if (activity.type == 1) {
				cartString = PreferenceUtil.getString(activity, "shopping_cart");
			} else {
				cartString = PreferenceUtil.getString(activity, "takeaway_cart");
			}
			
			if (StringUtils.isEmpty(cartString)) {
				// 购物车中不存在任何记录
				HashMap<String, GoodsInfo> goodsMap                = new HashMap<String, GoodsInfo>();
				// Keys join goods code and variant id with "&", e.g. goods "A1" with variant 7
				// gives "A1&7".
				goodsMap.put(activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId, activity.goodsInfo);
				Cart cart                                          = new Cart();
				cart.merchantInfo                                  = activity.merchantInfo;
				cart.goodsMap                                      = goodsMap;
				activity.tempCarts.put(activity.merchantInfo.merchant.merchantCode, cart);
			} else {
				// 购物车中已存在记录，同商家直接添加进去。不同商家重新
				Type type                                          = new AddToCartTypeToken(this).getType();
				// The loaded JSON replaces tempCarts wholesale, so the whole saved map for this
				// cart kind is what gets written back.
				activity.tempCarts                                 = gson.fromJson(cartString, type);
				if (activity.tempCarts.containsKey(activity.goodsInfo.goods.merchantCode)) {
					Cart cart = activity.tempCarts.get(activity.goodsInfo.goods.merchantCode);
					String goodsKey = activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId;
					if (cart.goodsMap.containsKey(goodsKey)) {
						// Re-adding sums quantities: 2 stored plus 3 chosen gives 5, and the
						// stored entry is then replaced by this goodsInfo carrying the sum.
						int tempGoodsCnt = activity.goodsInfo.goods.goodsCnt + cart.goodsMap.get(goodsKey).goods.goodsCnt; // 加上原有数量
						activity.goodsInfo.goods.goodsCnt = tempGoodsCnt;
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
			
			Toast.makeText(activity, activity.goodsInfo.goods.goodsName + "已加入到购物车中", Toast.LENGTH_SHORT).show();
			String cartValue = gson.toJson(activity.tempCarts);
			if (activity.type == 1) {
				PreferenceUtil.saveData(activity, new Data[] { new Data("shopping_cart", cartValue) });
			} else {
				PreferenceUtil.saveData(activity, new Data[] { new Data("takeaway_cart", cartValue) });
			}
			activity.finish();
			
		}
		
		
	}
	
}
