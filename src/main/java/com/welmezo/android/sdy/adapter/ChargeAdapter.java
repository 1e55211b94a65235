/*
 * Supplies a grid of square charge-amount cells. Each cell shows text from one array and a
 * selected or normal style from a parallel boolean array. Both arrays are static, so every
 * instance of this adapter shares them. They stay unset until setTextDataSource and
 * setStateDataSource are called, and getCount needs the text array set first. Each cell is forced
 * to a 60dp square, converted to pixels.
 */
package com.welmezo.android.sdy.adapter;

import com.welmezo.android.sdy.R;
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
	/**
	 * Read by position alongside item_text_list, so it must be at least as long as the text array.
	 */
	private static boolean[] item_state_list;
	private static String[] item_text_list;
	private int width;

	public ChargeAdapter(Context context) {

		this.mContext = context;
		// Cell side in pixels, computed once from the display density at construction.
		width = dip2px(context, 60);
	}

	/**
	 * Converts dp to pixels, rounding to nearest: at density 1.5, 60dp gives 60 * 1.5 + 0.5 =
	 * 90.5, cast to 90.
	 */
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
			convertView = inflater.inflate(R.layout.item_charge, null);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.charge_num);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.bg);
		} else {
			viewHolder = (ChargeViewHolder) convertView.getTag();
		}

		viewHolder.amountText.setText(item_text_list[position]);

		// The selected state changes both the text colour and the cell background drawable.
		if (item_state_list[position]) {
			viewHolder.amountText.setTextColor(mContext.getResources().getColor(R.color.charge_text_selected));
			viewHolder.itemLayout.setBackgroundResource(R.drawable.charge_cell_selected);
		} else {
			viewHolder.amountText.setTextColor(mContext.getResources().getColor(R.color.charge_text_normal));
			viewHolder.itemLayout.setBackgroundResource(R.drawable.charge_cell_normal);
		}

		convertView.setTag(viewHolder);

		// 重置项目大小
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		return convertView;
	}

	public void setStateDataSource(boolean[] states) {
		// Copies the array, so the caller's later edits show only after another call. The copy
		// replaces the static field for every instance.
		item_state_list = (boolean[]) states.clone();
	}
	
	public void setTextDataSource(String[] items) {
		item_text_list = (String[]) items.clone();
	}
}
