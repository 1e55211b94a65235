/*
 * Lists coupons in rows of five text views: value, name, an optional line built from minValue, a
 * line built from last4number, and the range from startTime to endTime. Rows are inflated once and
 * reused through an ExpressInfoViewHolder kept in the view tag.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

public class ShowCouponAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * This list stays null until setCouponList runs, and getCount reads it, so that setter must be
	 * called before the list view asks for rows.
	 */
	private ArrayList<Coupon> couponList;
	private String last4number;

	public ShowCouponAdapter(Context context) {
		mContext = context;
	}

	public int getCount() {
		return couponList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public void setCouponList(ArrayList<Coupon> list, String last4number) {
		// The list is kept by reference, not copied, so the caller's later edits appear after
		// notifyDataSetChanged.
		this.couponList = list;
		this.last4number = last4number;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		ExpressInfoViewHolder holder;
		if (mView == null) {
			holder = new ExpressInfoViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			mView = inflater.inflate(R.layout.usedcoupon_list, null);
			holder.firstText = (TextView) mView.findViewById(R.id.first_text);
			holder.secondText = (TextView) mView.findViewById(R.id.second_text);
			holder.thirdText = (TextView) mView.findViewById(R.id.third_text);
			holder.fourthText = (TextView) mView.findViewById(R.id.fourth_text);
			holder.fifthText = (TextView) mView.findViewById(R.id.fifth_text);
		} else {
			holder = (ExpressInfoViewHolder) mView.getTag();
		}
		Coupon coupon = couponList.get(position);
		holder.firstText.setText(coupon.couponValue);
		holder.secondText.setText(coupon.couponName);
		// isNotBlank also rejects whitespace-only values. Visibility is set in both branches
		// because the row may be a reused one.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(coupon.minValue)) {
			holder.fifthText.setVisibility(View.VISIBLE);
			holder.fifthText.setText("·满" + coupon.minValue + "元可用");
		} else {
			holder.fifthText.setVisibility(View.GONE);
		}
		holder.fourthText.setText("·限尾号" + last4number + "的手机使用");
		// Only characters 0 to 9 of each time are kept, so both strings need at least 10
		// characters or substring throws.
		holder.thirdText.setText("·" + coupon.startTime.substring(0, 10) + "至"
				+ coupon.endTime.substring(0, 10));
		mView.setTag(holder);
		return mView;
	}

}
