/*
 * Shows merchants in an admin list, one row per merchant with its name, a type label for
 * merchantType A, B or C, and a status label for merStatus A, B or C. setStores swaps in a shallow
 * copy of the given list. The adapter starts with an empty list, so it can be shown before data
 * arrives.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Merchant;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class AdminMyStoreAdapter extends BaseAdapter {
	
	private ArrayList<Merchant> merchants;
	private Context mContext;
	
	public AdminMyStoreAdapter(Context context){
		this.merchants = new ArrayList<Merchant>();
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	/**
	 * getItem returns null for every position, so row data can be reached only through the list
	 * passed to setStores.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		SimpleThreeTextViewHolder viewholder;
		if(convertview == null){
			viewholder = new SimpleThreeTextViewHolder();
			convertview = LayoutInflater.from(mContext).inflate(R.layout.property_manage_list_admin, null);
			viewholder.firstText = (TextView) convertview.findViewById(R.id.store_name_text);
			viewholder.secondText = (TextView) convertview.findViewById(R.id.bill_state_text);
			viewholder.thirdText = (TextView) convertview.findViewById(R.id.setting_step_text);
		}else{
			viewholder = (SimpleThreeTextViewHolder) convertview.getTag();
		}
		Merchant merchant = merchants.get(position);
		viewholder.firstText.setText(merchant.merchantName);
		// Unknown or null types set nothing, so a recycled row keeps the previous merchant's type
		// label.
		if(StringUtils.equals("A", merchant.merchantType)){
			viewholder.secondText.setText("快餐");
		}else if(StringUtils.equals("B", merchant.merchantType)){
			viewholder.secondText.setText("开锁");
		}else if(StringUtils.equals("C", merchant.merchantType)){
			viewholder.secondText.setText("零售");
		}
		// Status follows the same rule: values other than A, B or C leave the old text, and
		// StringUtils.equals takes null without throwing.
		if(StringUtils.equals("A", merchant.merStatus)){
			viewholder.thirdText.setText("申请");
		}else if(StringUtils.equals("B", merchant.merStatus)){
			viewholder.thirdText.setText("审核中");
		}else if(StringUtils.equals("C", merchant.merStatus)){
			viewholder.thirdText.setText("审核通过");
		}
		convertview.setTag(viewholder);
		return convertview;
	}
	
	public void setStores(ArrayList<Merchant> list){
		this.merchants = (ArrayList<Merchant>) list.clone();
	}

}
