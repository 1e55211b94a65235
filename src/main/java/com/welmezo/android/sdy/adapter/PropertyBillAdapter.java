/*
 * Lists the goods lines of a property bill, one row per OrderGoodsBeanList, showing the
 * description and total price of its orderGoods. The data arrives through setGoodsList as a
 * shallow copy and is read by getView at the row's position.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.ArrayList;

public class PropertyBillAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<OrderGoodsBeanList> goodsList = new ArrayList<OrderGoodsBeanList>();
	
	public PropertyBillAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return goodsList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PropertyBillViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new PropertyBillViewHolder(this);
			// Shares the item_property_pay layout with PropertyPaymentAdapter; its select_state
			// image is not bound here, so it keeps the layout's default.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_property_pay, null);
			mViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.pay_type);
			mViewHolder.amountText = (TextView) convertView
					.findViewById(R.id.pay_num);
		} else {
			mViewHolder = (PropertyBillViewHolder) convertView.getTag();
		}
		
		OrderGoodsBeanList goods = goodsList.get(position);
		mViewHolder.titleText.setText(goods.orderGoods.goodsDesc);
		// Concatenation turns totalPrice into text as it is and appends the yuan character, so for
		// example 120.5 becomes "120.5元"; no rounding or formatting is applied.
		mViewHolder.amountText.setText(goods.orderGoods.totalPrice+"元");
		
		convertView.setTag(mViewHolder);

		return convertView;
	}

	public void setGoodsList(ArrayList<OrderGoodsBeanList> data) {
		this.goodsList = (ArrayList<OrderGoodsBeanList>) data.clone();
	}
	
}
