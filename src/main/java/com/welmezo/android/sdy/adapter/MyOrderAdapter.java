/*
 * Backs a fixed menu of six order categories, each row showing a name and an icon taken from two
 * parallel arrays at the row's position. Nothing changes after construction, so the row count is
 * always the name array's length.
 */
package com.welmezo.android.sdy.adapter;

import com.welmezo.android.sdy.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyOrderAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Index-aligned with icon_list; getCount reads this array, so icon_list must be at least as
	 * long or getView fails on the last rows.
	 */
	private String[] myorder_list = { "白领午餐订单", "便民采购订单", "物管缴费订单",
			"快递订单", "维修订单", "洗衣订单"};
	private int[] icon_list = { R.drawable.order_icon_lunch, R.drawable.order_icon_mall,
			R.drawable.order_icon_property, R.drawable.order_icon_express, R.drawable.order_icon_repair,
			R.drawable.order_icon_laundry};

	public MyOrderAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		return myorder_list.length;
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
		MyOrderViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new MyOrderViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_order, null);
			mViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.myaccount_item_title);
			mViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.icon);
		} else {
			mViewHolder = (MyOrderViewHolder) convertView.getTag();
		}

		// The position runs from 0 to 5 here and indexes both arrays in step.
		mViewHolder.nameText.setText(myorder_list[position]);
		mViewHolder.iconImage.setImageResource(icon_list[position]);

		convertView.setTag(mViewHolder);
		
		return convertView;
	}

}
