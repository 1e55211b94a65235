/*
 * Turns messages from the worker threads and click listeners into UI work on the activity. Error
 * and result messages show a toast or refilter the list, and end any pull-to-refresh in progress.
 * 10100 and 10101 show and hide the progress dialog, and 10121 opens the coupon dialog. 1001 adds
 * a property-less item to the cart or opens its detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.dialog.CouponDialog;

import java.util.HashMap;

class ShoppingProductHandler extends Handler
{
	final ShoppingProductActivity activity;
	
	ShoppingProductHandler(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试",
					Toast.LENGTH_SHORT).show();
			// Each outcome ends a running pull-to-refresh so its indicator does not keep spinning.
			if (activity.productList.isRefreshing())
				activity.productList.onRefreshComplete();
			break;
		case 10002:
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			if (activity.productList.isRefreshing())
				activity.productList.onRefreshComplete();
			break;
		case 10100:
			// The null and isShowing checks make repeated 10100 or 10101 messages harmless.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
			{
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
			{
				activity.progressDialog.dismiss();
			}
			break;
		case 10078:
			activity.filterByCategory();
			if (activity.productList.isRefreshing())
				activity.productList.onRefreshComplete();
			break;
		case 10079:
			Toast.makeText(activity, "未找到商品", Toast.LENGTH_SHORT).show();
			if (activity.productList.isRefreshing())
				activity.productList.onRefreshComplete();
			break;
		case 10121:
			// userId must have at least seven characters. The dialog receives the part from index
			// 7 on.
			CouponDialog cpd = new CouponDialog(activity.context,
					activity.coupons, activity.userId.substring(7));
			cpd.show();
			cpd.setCancelable(false);
			break;

		case 1001:
			// goods without properties go straight into the cart, others open the detail page
			int pos = message.arg1;
			// The Gson round trip makes a separate copy, so later quantity changes on the cart
			// entry do not touch filteredGoods.
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String json = gson.toJson(activity.filteredGoods.get(pos));
			GoodsInfo filteredGood = gson.fromJson(json, GoodsInfo.class);
			if (filteredGood.goodsPropList == null
					|| filteredGood.goodsPropList.size() == 0)
			{
				// The same copy goes into both the merchant's cart and selectedGoods under the key
				// goodsCode&goodsPropId. Count changes made through selectedGoods therefore also
				// show in the cart. An existing entry with that key is replaced.
				if (activity.carts
						.containsKey(activity.merchantInfo.merchant.merchantCode))
				{
					activity.carts
							.get(activity.merchantInfo.merchant.merchantCode).goodsMap
							.put(filteredGood.goods.goodsCode + "&"
									+ filteredGood.goods.goodsPropId,
									filteredGood);
				}
				else
				{
					Cart cart = new Cart();
					cart.merchantInfo = activity.merchantInfo;
					cart.goodsMap = new HashMap<String, GoodsInfo>();
					cart.goodsMap.put(filteredGood.goods.goodsCode + "&"
							+ filteredGood.goods.goodsPropId, filteredGood);
					activity.carts.put(activity.merchantInfo.merchant.merchantCode, cart);
				}
				activity.selectedGoods.put(filteredGood.goods.goodsCode + "&"
						+ filteredGood.goods.goodsPropId, filteredGood);

				activity.updateSummary();
				activity.productAdapter.notifyDataSetChanged();
			}
			else
			{
				// The cart is saved before the detail screen opens, as the other navigation paths
				// also do.
				activity.saveCart();

				Intent intent = new Intent(activity,
						com.welmezo.android.sdy.activity.ProductDetailActivity.class);
				json = new com.google.gson.Gson().toJson(filteredGood);
				intent.putExtra("goods", json);
				intent.putExtra("type", 1);
				intent.putExtra("which", 1);
				intent.putExtra("merchant",
						new com.google.gson.Gson().toJson(activity.merchantInfo));
				activity.startActivity(intent);
				// The detail screen slides in from the bottom.
				activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
			}

			break;
		}
		super.handleMessage(message);
	}
}
