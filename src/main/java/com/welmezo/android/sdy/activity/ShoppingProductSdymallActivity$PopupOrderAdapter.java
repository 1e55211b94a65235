/*
 * Builds the rows of the cart popup from the activity's cartGoodsList. Each row shows the goods
 * name, the cost per unit and the count. getCount reads the same list, so every position passed in
 * is a valid index. A recycled row reuses the view holder kept in its tag instead of inflating and
 * looking up its views again.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

class ShoppingProductSdymallActivity$PopupOrderAdapter extends BaseAdapter {
	final ShoppingProductSdymallActivity activity;

	public ShoppingProductSdymallActivity$PopupOrderAdapter(ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cartGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PopupOrderViewHolder2 holder;
		if (convertView == null) {
			holder = new PopupOrderViewHolder2(this);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.cart_goods_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.carts_goodsname);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.car_goods_tv_price);
			holder.countView = (TextView) convertView
					.findViewById(R.id.cart_goods_tv_count);
		} else {
			// The holder was stored as the tag when this row was first built.
			holder = (PopupOrderViewHolder2) convertView.getTag();
		}

		GoodsInfo goodsInfo = activity.cartGoodsList.get(position);

		// Goods with properties also show their property description
		if (StringUtils.equals(goodsInfo.goods.goodsPropId, "null")) {
			holder.nameView.setText(goodsInfo.goods.goodsName);
		} else {
			// This branch runs for any goodsPropId other than the exact text "null", even a real
			// null reference, because StringUtils.equals treats null and "null" as different.
			holder.nameView.setText(goodsInfo.goods.goodsName + "\n"
					+ goodsInfo.goods.goodsPropDesc);
		}
		// The text is a fixed prefix, then the cost, a slash and the unit; cost "3.50" with unit
		// "kg" ends in "3.50/kg".
		holder.priceView.setText("\uffe5" + goodsInfo.goods.goodsCost + "/"
				+ goodsInfo.goods.goodsUnit);
		// A count of 2 shows as "x2".
		holder.countView.setText("x" + goodsInfo.goods.goodsCnt);

		convertView.setTag(holder);
		return convertView;
	}
}
