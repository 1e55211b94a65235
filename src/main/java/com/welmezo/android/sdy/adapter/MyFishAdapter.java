/*
 * Lists point records from a Bonus list set through setBounsList, showing the reason, transaction
 * time, a net count and an icon chosen by point type.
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
import com.welmezo.android.sdy.common.Bonus;

import java.util.ArrayList;

public class MyFishAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty, so the list shows no rows until setBounsList runs; that method stores a
	 * shallow copy.
	 */
	private ArrayList<Bonus> bounses = new ArrayList<Bonus>();

	public MyFishAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return bounses.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyFishViewHolder ViewHolder = null;
		if (convertView == null) {
			ViewHolder = new MyFishViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_fish_item, null);
			ViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.bouns_titleText);
			ViewHolder.subtitleText = (TextView) convertView
					.findViewById(R.id.bouns_subtitleText);
			ViewHolder.countText = (TextView) convertView
					.findViewById(R.id.bouns_contentText);
			ViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.bouns_iconImg);
		} else {
			ViewHolder = (MyFishViewHolder) convertView.getTag();
		}
		Bonus bouns = bounses.get(position);

		ViewHolder.titleText.setText(bouns.reason);
		ViewHolder.subtitleText.setText(bouns.trxnTime);

		// Both fields must be decimal integer strings, or parseInt throws out of getView. For
		// example, dbTransE "10" and crTransE "3" show "7条", while "2" and "5" show "-3条".
		int count = Integer.parseInt(bouns.dbTransE)
				- Integer.parseInt(bouns.crTransE);
		ViewHolder.countText.setText(count + "条");

		// pointType must be non-empty. A, and any letter other than B or C, get the same icon.
		switch (bouns.pointType.charAt(0)) {
		case 'A':
			ViewHolder.iconImage.setImageResource(R.drawable.jf_icon);
			break;
		case 'B':
			ViewHolder.iconImage.setImageResource(R.drawable.star);
			break;
		case 'C':
			ViewHolder.iconImage.setImageResource(R.drawable.gold_jy);
			break;
		default:
			ViewHolder.iconImage.setImageResource(R.drawable.jf_icon);
			break;
		}

		// Set on every bind so that a newly inflated row keeps its holder for reuse.
		convertView.setTag(ViewHolder);
		return convertView;
	}

	public void setBounsList(ArrayList<Bonus> list) {
		bounses = (ArrayList<Bonus>) list.clone();
	}
}
