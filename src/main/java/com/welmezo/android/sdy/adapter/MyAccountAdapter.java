/*
 * Shows a fixed seven-row account profile whose labels come from myself_list and whose values are
 * read from the JSON passed to setAccountInfo. That method must run first; it keeps the whole
 * object and pulls out its user and customer parts, which getView reads by row position. Some
 * values are codes turned into display text through PreferenceUtil.getDictValue, with a dictionary
 * name chosen per row.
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
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountAdapter extends BaseAdapter {

	private Context mContext;
	private JSONObject account;

	/**
	 * The order of these labels fixes which branch of getView fills each position, so reordering
	 * labels means reordering the branches too.
	 */
	private static String[] myself_list = { "昵称", "真实姓名", "手机号", "性别", "爱好",
			"职业", "设置密码" };

	private JSONObject user;
	private JSONObject customer;

	public MyAccountAdapter(Context context) {

		mContext = context;
	}

	@Override
	public int getCount() {

		return myself_list.length;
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

		MyAccountViewHolder ViewHolder = null;

		if (convertView == null) {
			ViewHolder = new MyAccountViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.myaccount_item, null);
			ViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.myaccount_name);
			ViewHolder.valueText = (TextView) convertView
					.findViewById(R.id.myaccount_value);
			ViewHolder.balanceText = (TextView) convertView
					.findViewById(R.id.line_baselayout);
			ViewHolder.arrowImage = (ImageView) convertView
					.findViewById(R.id.myaccount_nextImage);
		} else {
			ViewHolder = (MyAccountViewHolder) convertView.getTag();
		}

		// Both optional views are hidden before the branch, so a recycled row shows only what its
		// new position turns on. Rows 0, 3 and 6 show balanceText.
		ViewHolder.balanceText.setVisibility(View.GONE);
		ViewHolder.valueText.setVisibility(View.GONE);

		try {
			if (position == 0) {
				ViewHolder.nameText.setText(myself_list[0]);
				ViewHolder.balanceText.setVisibility(View.VISIBLE);
				ViewHolder.valueText.setVisibility(View.VISIBLE);
				ViewHolder.valueText.setText(user.getString("nickName"));
			} else if (position == 1) {
				ViewHolder.nameText.setText(myself_list[1]);
				ViewHolder.valueText.setVisibility(View.VISIBLE);
				ViewHolder.valueText
						.setText(customer.getString("customerName"));
			} else if (position == 2) {
				ViewHolder.nameText.setText(myself_list[2]);
				ViewHolder.valueText.setText(user.getString("userId"));
				ViewHolder.valueText.setVisibility(View.VISIBLE);
			} else if (position == 3) {
				ViewHolder.nameText.setText(myself_list[3]);
				// Rows 3 and 5 pass the stored code with the sex or employInfo dictionary name. An
				// absent field gives an empty but visible value.
				if (customer.has("customerSex")) {

					ViewHolder.valueText.setText(PreferenceUtil
							.getDictValue(mContext, "sex",
									customer.getString("customerSex")));
				} else {
					ViewHolder.valueText.setText("");
				}
				ViewHolder.valueText.setVisibility(View.VISIBLE);
				ViewHolder.balanceText.setVisibility(View.VISIBLE);

			} else if (position == 4) {
				ViewHolder.nameText.setText(myself_list[4]);
				// Interest names are joined with a trailing space after each, so two entries
				// mapping to names P and Q give "P Q ". Each entry must hold an object named id
				// with an interestgrpId string.
				if (account.has("interestInfoList")) {
					JSONArray interestarray = account
							.getJSONArray("interestInfoList");

					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < interestarray.length(); i++) {
						sb.append(
								PreferenceUtil.getDictValue(mContext,
										"interestGrp", interestarray
												.getJSONObject(i)
												.getJSONObject("id").getString(
														"interestgrpId")))
								.append(" ");
					}
					ViewHolder.valueText.setText(sb.toString());
					ViewHolder.valueText.setVisibility(View.VISIBLE);
				} else {
					ViewHolder.valueText.setText("");
				}
			} else if (position == 5) {
				ViewHolder.nameText.setText(myself_list[5]);
				if (customer.has("businessId")) {

					ViewHolder.valueText.setText(PreferenceUtil
							.getDictValue(mContext, "employInfo",
									customer.getString("businessId")));
				} else {
					ViewHolder.valueText.setText("");
				}
				ViewHolder.valueText.setVisibility(View.VISIBLE);
			} else if (position == 6) {
				ViewHolder.nameText.setText(myself_list[6]);
				// Row 6 has a label only, with no value shown.
				ViewHolder.valueText.setVisibility(View.GONE);
				ViewHolder.balanceText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		convertView.setTag(ViewHolder);
		return convertView;
	}

	public void setAccountInfo(JSONObject account) {
		this.account = account;
		// getJSONObject throws when user or customer is absent, and the catch skips any remaining
		// assignment. Those fields then keep their earlier values, which are null on the first
		// call.
		try {
			user = account.getJSONObject("user");
			customer = account.getJSONObject("customer");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
