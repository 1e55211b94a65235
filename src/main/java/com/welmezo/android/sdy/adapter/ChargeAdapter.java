package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChargeAdapter extends BaseAdapter {

	private Context mContext;
	private static boolean[] item_state_list;
	private static String[] item_text_list;
	private int width;

	public ChargeAdapter(Context context) {

		this.mContext = context;
		width = dip2px(context, 60);
	}

	public int dip2px(Context context, float dipValue){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dipValue * scale + 0.5f);
	}

	@Override
	public int getCount() {
		return item_text_list.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ChargeViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(2130903176, null);
			viewHolder.amountText = (TextView) convertView.findViewById(2131427608);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(2131428101);
		} else {
			viewHolder = (ChargeViewHolder) convertView.getTag();
		}

		viewHolder.amountText.setText(item_text_list[position]);

		if (item_state_list[position]) {
			viewHolder.amountText.setTextColor(mContext.getResources().getColor(2131361840));
			viewHolder.itemLayout.setBackgroundResource(2130837573);
		} else {
			viewHolder.amountText.setTextColor(mContext.getResources().getColor(2131361814));
			viewHolder.itemLayout.setBackgroundResource(2130837574);
		}

		convertView.setTag(viewHolder);

		// 重置项目大小
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		return convertView;
	}

	public void setStateDataSource(boolean[] states) {
		item_state_list = (boolean[]) states.clone();
	}
	
	public void setTextDataSource(String[] items) {
		item_text_list = (String[]) items.clone();
	}
}
