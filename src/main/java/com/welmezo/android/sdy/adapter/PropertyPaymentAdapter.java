/*
 * Lists estate bills for payment, each row showing the description, the amount due and a check-box
 * image whose look comes from a boolean array kept alongside the bill list. Callers set the bills
 * with setBillList and the states with setStateDataSource, and both are copied. getView reads both
 * at the same position, so the state array must be set, and be at least as long as the bill list,
 * before the list is drawn.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.EstateBill;

import java.util.ArrayList;

public class PropertyPaymentAdapter extends BaseAdapter{
	
	private Context mContext;

	private ArrayList<EstateBill> bills = new ArrayList<EstateBill>();
	/**
	 * Parallel to bills by index; null until setStateDataSource is called.
	 */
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
					R.layout.item_property_pay, null);
			mViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.pay_type);
			mViewHolder.amountText = (TextView) convertView
					.findViewById(R.id.pay_num);
			mViewHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.select_state);
		} else {
			mViewHolder = (PropertyPaymentViewHolder) convertView.getTag();
		}
		
		EstateBill bill=bills.get(position);
		
		mViewHolder.titleText.setText(bill.billDesc);
		mViewHolder.amountText.setText(bill.needPayAmt+"元");
		// For example, with state_list = {true, false}, row 0 gets check_box_normal and row 1 gets
		// check_box_checked.
		if(state_list[position]){
			mViewHolder.statusImage
			.setImageResource(R.drawable.check_box_normal);
		}else{
			mViewHolder.statusImage
			.setImageResource(R.drawable.check_box_checked);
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
