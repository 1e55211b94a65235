/*
 * Binds outgoing express shipments for an admin list, pairing each OutExpress with the WorkOrder
 * at the same index in two separately set lists. The row count comes from the order list, so the
 * express list must hold at least as many entries; both are set through setExpress and setOrders.
 * getView recycles rows through a view holder and hides the optional button rows. It builds a
 * title from the sender address and pickup type, shows the order's assign time, and chooses a
 * label and buttons from the first letter of expStatus. Each button carries its row position as a
 * tag for listener classes that receive this adapter.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class AdminSendedExpressAdapter extends BaseAdapter {

	private Context mContext;
	Handler handler;
	private ArrayList<WorkOrder> orders;
	private ArrayList<OutExpress> expressList;
	/**
	 * Label order follows the status letters 'A' to 'F', matching the switch in getView.
	 */
	private String[] state_list = {"待收件", "待付款", "准备发件", "已发件", "已删除", "已取消"};

	public AdminSendedExpressAdapter(Context context, Handler handler) {
		orders = new ArrayList<WorkOrder>();
		expressList = new ArrayList<OutExpress>();
		this.mContext = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return orders.size();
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
		AdminSendedExpressViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new AdminSendedExpressViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_admin_sended_express, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.detail);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.time_text);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.state);
			viewHolder.rowOne = (RelativeLayout) convertView.findViewById(R.id.fix_field);
			viewHolder.rowTwo = (RelativeLayout) convertView.findViewById(R.id.fix_btn);
			viewHolder.rowThree = (RelativeLayout) convertView.findViewById(R.id.cancel_btn);
			viewHolder.rowFour = (RelativeLayout) convertView.findViewById(R.id.send_btn);
			viewHolder.rowFive = (RelativeLayout) convertView.findViewById(R.id.cancel_btn1);
		} else {
			viewHolder = (AdminSendedExpressViewHolder) convertView.getTag();
		}

		// All optional rows start hidden on every bind, so a recycled view keeps no buttons from
		// its previous status.
		viewHolder.rowOne.setVisibility(View.GONE);
		viewHolder.rowFour.setVisibility(View.GONE);
		viewHolder.rowFive.setVisibility(View.GONE);

		// Both lists are read at the same position, so an express list shorter than the order list
		// throws IndexOutOfBoundsException here.
		OutExpress express = expressList.get(position);
		WorkOrder order = orders.get(position);
		
		// The address is split on single spaces and the second token is used when one exists. For
		// example "X Y Z" shows "Y", while an address with no space is shown whole.
		String[] addrs = express.SAddressLine.split(" ");
		String expressType = null;
		// StringUtils.equals accepts a null receiveType, which takes the else branch like any
		// value other than "A".
		if (StringUtils.equals("A", express.receiveType)) {
			expressType = "上门收件";
		} else {
			expressType = "自放沙丁鱼小屋";
		}
		if (addrs.length > 1) {
			viewHolder.title.setText(addrs[1] + "业主选择" + expressType + "发快递服务");
		} else {
			viewHolder.title.setText(express.SAddressLine + "业主选择" + expressType + "发快递服务");
		}
		viewHolder.amountText.setText(order.assignTime);

		// Status 'A' shows the row with two buttons, 'C' shows one button, and every other letter
		// only sets the label. An empty status string throws.
		switch(express.expStatus.charAt(0)) {
		case 'A':
			viewHolder.dateText.setText(state_list[0]);
			viewHolder.rowOne.setVisibility(View.VISIBLE);
			viewHolder.rowTwo.setTag(position);
			viewHolder.rowTwo.setOnClickListener(new AdminSendedExpressFirstClickListener(this));
			viewHolder.rowThree.setTag(position);
			viewHolder.rowThree.setOnClickListener(new AdminSendedExpressSecondClickListener(this));
			break;
		case 'B':
			viewHolder.dateText.setText(state_list[1]);
			break;
		case 'C':
			viewHolder.dateText.setText(state_list[2]);
			viewHolder.rowFive.setVisibility(View.VISIBLE);
			// rowFive uses the same position-tag scheme as the other buttons and is served by a
			// third listener class.
			viewHolder.rowFive.setTag(position);
			viewHolder.rowFive.setOnClickListener(new AdminSendedExpressThirdClickListener(this));
			break;
		case 'D':
			viewHolder.dateText.setText(state_list[3]);
			break;
		case 'E':
			viewHolder.dateText.setText(state_list[4]);
			break;
		case 'F':
			viewHolder.dateText.setText(state_list[5]);
			break;
		}

		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setExpress(ArrayList<OutExpress> expressList) {

		// Shallow copy that replaces the express list independently of the order list, so the two
		// setters must receive lists whose indexes line up.
		this.expressList = (ArrayList<OutExpress>) expressList.clone();
	}

	public void setOrders(ArrayList<WorkOrder> orders) {

		// Shallow copy; this list drives getCount and supplies the assign time shown on each row.
		this.orders = (ArrayList<WorkOrder>) orders.clone();
	}
}
