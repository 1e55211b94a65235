/*
 * Shows a checklist of hobby names, each with a checked or unchecked icon, built from two parallel
 * arrays that the data-source setters must fill before the list is shown.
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

public class HobbyAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Static, so every HobbyAdapter instance shares these two arrays and the most recent setter
	 * call wins across all of them.
	 */
	private static String[] item_text_list;
	private static boolean[] item_state_list;

	public HobbyAdapter(Context context) {

		mContext = context;
	}

	@Override
	public int getCount() {

		// Row count follows the text array. The state array must be at least as long, or getView
		// throws ArrayIndexOutOfBoundsException.
		return item_text_list.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setStateDataSource(boolean[] data) {
		// Cloned, so later changes to the caller's array do not alter the rows; a new state has to
		// be set again.
		item_state_list = data.clone();
	}

	public void setTextDataSource(String[] data) {
		item_text_list = data.clone();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HobbyViewHolder ViewHolder = null;

		if (convertView == null) {
			ViewHolder = new HobbyViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hobby_item, null);
			ViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.myself_item_title);
			ViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.hobby_item_img);
		} else {
			ViewHolder = (HobbyViewHolder) convertView.getTag();
		}

		ViewHolder.nameText.setText(item_text_list[position]);

		if (item_state_list[position]) {
			ViewHolder.iconImage.setImageResource(R.drawable.touch_checked);
		} else {
			ViewHolder.iconImage.setImageResource(R.drawable.uncheck_state);
		}

		convertView.setTag(ViewHolder);
		return convertView;
	}
}
