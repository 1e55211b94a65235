/*
 * Lists the user's merchants, showing each one's name, service type and review status as short
 * labels. setStores replaces the data with a shallow copy, and getView maps the single-letter
 * codes to text on each bind.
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

public class MyStoreAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<Merchant> merchants = new ArrayList<Merchant>();
	
	public MyStoreAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return merchants.size();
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
		MyStoreViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new MyStoreViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_store, null);
			mViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.item_title);
			mViewHolder.addressText = (TextView) convertView
					.findViewById(R.id.detail);
			// distanceText shows the review status, not a distance, and addressText shows the
			// service type.
			mViewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.status);
		} else {
			mViewHolder = (MyStoreViewHolder) convertView.getTag();
		}

		Merchant merchant = merchants.get(position);

		mViewHolder.nameText.setText(merchant.merchantName);
		// StringUtils.equals is null-safe, so a null type matches no branch; with no match the
		// text is left as it was, which on a recycled row is the previous merchant's label.
		if(StringUtils.equals("A", merchant.merchantType)){
			//商家服务类型:A-快餐，B-开锁，C-零售
			mViewHolder.addressText.setText("快餐");
		}else if(StringUtils.equals("B", merchant.merchantType)){
			mViewHolder.addressText.setText("开锁");
		}else if(StringUtils.equals("C", merchant.merchantType)){
			mViewHolder.addressText.setText("零售");
		}
		
		// An unknown or null status leaves the status text unchanged, as with the type above.
		if(StringUtils.equals("A", merchant.merStatus)){
			//商家状态:A-待审核，B－审核中，C－审核通过
		    mViewHolder.distanceText.setText("待审核");
		}else if(StringUtils.equals("B", merchant.merStatus)){
			mViewHolder.distanceText.setText("审核中");
		}else if(StringUtils.equals("C", merchant.merStatus)){
			mViewHolder.distanceText.setText("审核通过");
		}
		
		convertView.setTag(mViewHolder);

		return convertView;
	}
	
	public void setStores(ArrayList<Merchant> data) {
		// Shallow copy: the list is detached from the caller's but the Merchant objects are
		// shared, and no refresh is triggered here.
		this.merchants = (ArrayList<Merchant>) data.clone();
	}
}
