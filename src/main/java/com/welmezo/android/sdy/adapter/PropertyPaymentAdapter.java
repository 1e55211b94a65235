package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.common.EstateBill;

import java.util.ArrayList;

public class PropertyPaymentAdapter extends BaseAdapter{
	
	private Context mContext;

	private ArrayList<EstateBill> bills = new ArrayList<EstateBill>();
	private boolean[] state_list;
	
	public PropertyPaymentAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return bills.size();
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
		PropertyPaymentViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new PropertyPaymentViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					2130903220, null);
			mViewHolder.titleText = (TextView) convertView
					.findViewById(2131428224);
			mViewHolder.amountText = (TextView) convertView
					.findViewById(2131427613);
			mViewHolder.statusImage = (ImageView) convertView
					.findViewById(2131428111);
		} else {
			mViewHolder = (PropertyPaymentViewHolder) convertView.getTag();
		}
		
		EstateBill bill=bills.get(position);
		
		mViewHolder.titleText.setText(bill.billDesc);
		mViewHolder.amountText.setText(bill.needPayAmt+"元");
		if(state_list[position]){
			mViewHolder.statusImage
			.setImageResource(2130837576);
		}else{
			mViewHolder.statusImage
			.setImageResource(2130837808);
		}
		
		convertView.setTag(mViewHolder);

		return convertView;
	}

	public void setBillList(ArrayList<EstateBill> data) {
		this.bills = (ArrayList<EstateBill>) data.clone();
	}
	
	public void setStateDataSource(boolean[] list){
		this.state_list = list.clone();
	}
}
