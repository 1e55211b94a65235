package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyOrderAdapter extends BaseAdapter {

	private Context mContext;

	private String[] myorder_list = { "白领午餐订单", "便民采购订单", "物管缴费订单",
			"快递订单", "维修订单", "洗衣订单"};
	private int[] icon_list = { 2130837552, 2130837553,
			2130837554, 2130837555, 2130837556,
			2130837551};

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
					2130903209, null);
			mViewHolder.nameText = (TextView) convertView
					.findViewById(2131428202);
			mViewHolder.iconImage = (ImageView) convertView
					.findViewById(2131428209);
		} else {
			mViewHolder = (MyOrderViewHolder) convertView.getTag();
		}

		mViewHolder.nameText.setText(myorder_list[position]);
		mViewHolder.iconImage.setImageResource(icon_list[position]);

		convertView.setTag(mViewHolder);
		
		return convertView;
	}

}
