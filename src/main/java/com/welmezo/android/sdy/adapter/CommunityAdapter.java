/*
 * Lists communities, each with its name and a check-box icon whose image follows a parallel
 * boolean array. Each distance is also formatted, although the distance view is then hidden. The
 * community list is kept by reference from setCommunityList, so clearList also empties the
 * caller's list. The state array is static, shared by all instances and starts empty, so
 * setStateDataSource must supply one entry per community before rows are bound.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.community_name);
			viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.select_state);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.distance);
		} else {
			viewHolder = (IconTextViewHolder) convertView.getTag();
		}

		AdvCommunity community = communities.get(position);
		viewHolder.titleText.setText(community.commName);

		if (item_state_list[position]) {
			viewHolder.iconImage.setImageResource(R.drawable.check_box_normal);
		} else {
			viewHolder.iconImage.setImageResource(R.drawable.check_box_checked);
		}

		// The distance text is still computed and set, so a non-numeric distance throws even
		// though the view is hidden right after.
		viewHolder.subtitleText.setText(transferDistance(community.distance));
		viewHolder.subtitleText.setVisibility(View.GONE);

		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setCommunityList(List<AdvCommunity> communities) {
		// Keeps the caller's list itself, not a copy, unlike setStateDataSource.
		this.communities = communities;
	}

	public void setStateDataSource(boolean[] states) {
		item_state_list = (boolean[]) states.clone();
	}

	/**
	 * Parses the distance as metres: 1500 becomes "1.5km" through one-decimal formatting. A
	 * non-numeric string throws NumberFormatException. String.format uses the default locale, so
	 * the decimal separator follows that locale.
	 */
	public String transferDistance(String distance) {
		double temp = Double.valueOf(distance);
		
		if (temp >= 1E3D) {
			return String.format("%.1f", new Object[] { Double.valueOf(temp / 1E3D) }) + "km";
		} else {
			// Values under 1000 keep only the integer part of the original text, without rounding,
			// so "999.9" shows "999m".
			return (distance.contains(".")) ? distance.split("\\.")[0] + "m" : distance + "m";
		}
	}
}
