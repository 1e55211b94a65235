/*
 * Lists household members from a JSON array, showing each member's name, an optional mobile number
 * and a checked or unchecked icon taken from a parallel boolean array. Both setters must run
 * before display, because getCount reads the JSON array and getView indexes the state array by the
 * same position.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseMemberAdapter extends BaseAdapter {

	private Context mContext;
	private JSONArray memberArray;
	private boolean[] item_state_list;

	public HouseMemberAdapter(Context context) {

		mContext = context;
	}

	@Override
	public int getCount() {

		return memberArray.length();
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
		// The state array is copied, while setTextDataSource keeps the caller's JSON array
		// reference.
		item_state_list = data.clone();
	}

	public void setTextDataSource(JSONArray data) {
		memberArray = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HouseMemberViewHolder ViewHolder = null;

		if (convertView == null) {
			ViewHolder = new HouseMemberViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.house_member_item, null);
			ViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.myself_item_title);
			ViewHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.hobby_item_img);
			ViewHolder.relationText = (TextView) convertView
					.findViewById(R.id.house_relationText);
		} else {
			ViewHolder = (HouseMemberViewHolder) convertView.getTag();
		}

		// getJSONObject and getString throw JSONException when the entry or its customerName field
		// is absent. The catch then leaves the remaining texts and the icon unchanged.
		try {
			JSONObject member = memberArray.getJSONObject(position);
			ViewHolder.nameText.setText(member.getString("customerName"));

			// A member without smsMobileNo gets an empty text, so a recycled row does not show the
			// previous member's number.
			if (member.has("smsMobileNo")) {
				ViewHolder.relationText.setText(member.getString("smsMobileNo"));
			}else{
				ViewHolder.relationText.setText("");
			}
			if (item_state_list[position]) {
				ViewHolder.avatarImage.setImageResource(R.drawable.touch_checked);
			} else {
				ViewHolder.avatarImage.setImageResource(R.drawable.uncheck_state);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		convertView.setTag(ViewHolder);
		return convertView;
	}
}
