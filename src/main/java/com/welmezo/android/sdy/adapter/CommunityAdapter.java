package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.common.AdvCommunity;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseAdapter {
	private Context mContext;
	private static boolean[] item_state_list = {};
	private List<AdvCommunity> communities;

	public CommunityAdapter(Context context) {
		communities = new ArrayList<AdvCommunity>();
		this.mContext = context;
	}

	public void clearList() {
		communities.clear();
	}

	@Override
	public int getCount() {
		return communities.size();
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
		IconTextViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new IconTextViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(2130903181, null);
			viewHolder.titleText = (TextView) convertView.findViewById(2131428110);
			viewHolder.iconImage = (ImageView) convertView.findViewById(2131428111);
			viewHolder.subtitleText = (TextView) convertView.findViewById(2131428112);
		} else {
			viewHolder = (IconTextViewHolder) convertView.getTag();
		}

		AdvCommunity community = communities.get(position);
		viewHolder.titleText.setText(community.commName);

		if (item_state_list[position]) {
			viewHolder.iconImage.setImageResource(2130837576);
		} else {
			viewHolder.iconImage.setImageResource(2130837808);
		}

		viewHolder.subtitleText.setText(transferDistance(community.distance));
		viewHolder.subtitleText.setVisibility(View.GONE);

		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setCommunityList(List<AdvCommunity> communities) {
		this.communities = communities;
	}

	public void setStateDataSource(boolean[] states) {
		item_state_list = (boolean[]) states.clone();
	}

	public String transferDistance(String distance) {
		double temp = Double.valueOf(distance);
		
		if (temp >= 1E3D) {
			return String.format("%.1f", new Object[] { Double.valueOf(temp / 1E3D) }) + "km";
		} else {
			return (distance.contains(".")) ? distance.split("\\.")[0] + "m" : distance + "m";
		}
	}
}
