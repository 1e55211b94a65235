/*
 * Lists incoming parcels, choosing each row's message, icon, detail line and action label from the
 * parcel's status code. Every row's action panel carries its position as a tag and gets a
 * RecievedExpressClickListener holding this adapter, so a click can find the parcel by index. The
 * data comes in through setRecievedExpressList as a shallow copy.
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
import com.welmezo.android.sdy.common.InExpress;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class RecievedExpressAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Null until setRecievedExpressList runs; getCount fails if the list is drawn before that.
	 */
	private ArrayList<InExpress> list;
	Handler handler;

	public RecievedExpressAdapter(Context mContext, Handler handler) {
		super();
		this.mContext = mContext;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
		RecievedExpressViewHolder mViewHolder;

		if (convertView == null) {
			mViewHolder = new RecievedExpressViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_received_express, null);

			// The names differ from use: orderNumber shows the message sentence, statusText the
			// date or hint, dateText the action label and thumbnail the status icon.
			mViewHolder.orderNumber = (TextView) convertView
					.findViewById(R.id.title);
			mViewHolder.statusText = (TextView) convertView
					.findViewById(R.id.detail);
			mViewHolder.dateText = (TextView) convertView
					.findViewById(R.id.action_text);

			mViewHolder.leftPanel = (RelativeLayout) convertView
					.findViewById(R.id.detail_field);
			mViewHolder.rightPanel = (RelativeLayout) convertView
					.findViewById(R.id.action_btn);

			mViewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.status);
		} else {
			mViewHolder = (RecievedExpressViewHolder) convertView.getTag();
		}

		InExpress express = this.list.get(position);
		// Statuses A and B share one presentation: the parcel has arrived at the pickup point,
		// with the receive date and a deliver action. A status other than A to D sets nothing, so
		// a recycled row keeps the previous parcel's text and icon.
		if (StringUtils.equals("A", express.expStatus) || StringUtils.equals("B", express.expStatus)) {
			mViewHolder.orderNumber.setText("您的快递" + express.expNo
					+ "已到达沙丁鱼小屋代收点，请及时领取");
			mViewHolder.thumbnail.setImageResource(R.drawable.express_status_waiting);
			mViewHolder.statusText.setText(express.receiveDate);
			mViewHolder.dateText.setText("派送");
			mViewHolder.rightPanel.setVisibility(View.VISIBLE);

		} else if (StringUtils.equals("C", express.expStatus)) {
			mViewHolder.orderNumber.setText("您的快递" + express.expNo + "已签收");
			mViewHolder.thumbnail.setImageResource(R.drawable.express_status_signed);
			// Cleared so a recycled row does not keep an earlier date or hint.
			mViewHolder.statusText.setText("");
			mViewHolder.dateText.setText("删除");
			mViewHolder.rightPanel.setVisibility(View.VISIBLE);
		} else if (StringUtils.equals("D", express.expStatus)) {
			mViewHolder.orderNumber.setText("您的快递" + express.expNo + "即将为您派件");
			mViewHolder.thumbnail.setImageResource(R.drawable.express_status_waiting);
			// isEmpty is true for both null and an empty string, so either one drops the time from
			// the hint.
			if (StringUtils.isEmpty(express.workOrderTime)) {
				mViewHolder.statusText.setText("提示:您的快递将进行派件,您可以更改派送时间或取消派送至沙丁鱼便民服务点自提");
			} else {
				mViewHolder.statusText.setText("提示:您的快递将于"
						+ express.workOrderTime
						+ "进行派件,您可以更改派送时间或取消派送至沙丁鱼便民服务点自提");
			}
			mViewHolder.dateText.setText("更改");
			mViewHolder.rightPanel.setVisibility(View.VISIBLE);
		}

		// Set on every bind, whatever the status, so the listener always sees the row's current
		// position.
		mViewHolder.rightPanel.setTag(position);
		mViewHolder.rightPanel
				.setOnClickListener(new RecievedExpressClickListener(
						RecievedExpressAdapter.this));
		convertView.setTag(mViewHolder);

		return convertView;
	}

	public void setRecievedExpressList(ArrayList<InExpress> data) {
		this.list = (ArrayList<InExpress>) data.clone();
	}

}
