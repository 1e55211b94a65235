/*
 * Renders coupon rows for a list view from a list supplied through setCouponList, which must be
 * called before the list asks for getCount. Each getView call reuses a recycled row through the
 * holder stored in its tag and parses the coupon's start and end times. It then picks one of three
 * looks (expired and unused, used, or still usable) and fills the title, subtitle, validity range
 * and description texts.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<Coupon> couponList;

	/**
	 * Overwritten by every getView call, and only getView reads them, so they hold the times of
	 * whichever row was bound last.
	 */
	private Date startTime;
	private Date endTime;

	private String id;
	private Handler handler;

	public CouponAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return couponList.size();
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

		DetailViewHolder ViewHolder = null;
		if (convertView == null) {
			ViewHolder = new DetailViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.orgnaic_coupon_item, null);
			ViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.organic_coupon_nameText);
			ViewHolder.subtitleText = (TextView) convertView
					.findViewById(R.id.organic_coupon_contentText);
			ViewHolder.statusText = (TextView) convertView
					.findViewById(R.id.organic_coupon_timeText);
			ViewHolder.priceText = (TextView) convertView
					.findViewById(R.id.organic_coupon_priceText);
			ViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.organic_coupon_useImg);
			ViewHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.coupon_item_layout);

		} else {
			ViewHolder = (DetailViewHolder) convertView.getTag();
		}

		Coupon coupon = couponList.get(position);
		// Both time strings must match this pattern. The validity text below also relies on their
		// first 10 characters being the yyyy-MM-dd part.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			startTime = df.parse(coupon.startTime);
			endTime = df.parse(coupon.endTime);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		long start = startTime.getTime();
		long end = endTime.getTime();
		long nowTime = new Date().getTime();

		// Expiry wins only for unused coupons: a coupon marked Y is shown as used even after its
		// end time. Any useInd other than Y or N falls to the usable branch, expired or not.
		if (nowTime > end && coupon.useInd.equals("N")) {
			// 过期
			ViewHolder.itemLayout
					.setBackgroundResource(R.drawable.uninactive_coupon);
			ViewHolder.iconImage.setVisibility(View.VISIBLE);
		} else if (coupon.useInd.equals("Y")) {
			// 已使用
			ViewHolder.itemLayout
					.setBackgroundResource(R.drawable.uninactive_coupon);
			ViewHolder.iconImage.setVisibility(View.GONE);
		} else {
			// 未使用
			ViewHolder.itemLayout.setBackgroundResource(R.drawable.coupon);
			ViewHolder.iconImage.setVisibility(View.GONE);
		}

		ViewHolder.titleText.setText(coupon.couponValue);
		ViewHolder.subtitleText.setText(coupon.couponName);
		ViewHolder.statusText.setText("有效期：" + coupon.startTime.substring(0, 10)
				+ "至" + coupon.endTime.substring(0, 10));
		ViewHolder.priceText.setText(coupon.couponDesc);

		// Stored on every call so that a freshly inflated row carries its holder when the list
		// recycles it.
		convertView.setTag(ViewHolder);
		return convertView;
	}

	public void setCouponList(ArrayList<Coupon> coupons) {
		couponList = coupons;
	}

}
