/*
 * Feeds a list view with repair work orders for an admin screen, one row per WorkOrder held in a
 * private copy set by setOrders. getView recycles rows through a view holder stored as the view's
 * tag. It hides the action row, fills the text fields, and picks a status label from the first
 * character of workOrderStatus. Only status 'B' shows the action row and wires its two buttons to
 * listener classes that receive this adapter and read the row position from each button's tag.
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
import com.welmezo.android.sdy.common.WorkOrder;

import java.util.ArrayList;

public class AdminRepairAdapter extends BaseAdapter {

	private Context mContext;
	Handler handler;
	private ArrayList<WorkOrder> orders;
	/**
	 * Labels are indexed by status letter, 'A' at index 0 through 'F' at index 5, so this array's
	 * order must match the switch in getView.
	 */
	private String[] state_list = {"新生成", "已分配", "已处理", "已撤销", "已删除", "已支付"};

	public AdminRepairAdapter(Context context, Handler handler) {
		orders = new ArrayList<WorkOrder>();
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
		AdminRepairViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new AdminRepairViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_admin_repair, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.detail);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.state);
			viewHolder.rowOne = (RelativeLayout) convertView.findViewById(R.id.fix_field);
			viewHolder.rowTwo = (RelativeLayout) convertView.findViewById(R.id.complete_btn);
			viewHolder.rowThree = (RelativeLayout) convertView.findViewById(R.id.cancel_btn);
			viewHolder.phoneText = (TextView) convertView.findViewById(R.id.time);
		} else {
			viewHolder = (AdminRepairViewHolder) convertView.getTag();
		}

		// A recycled row may still show the buttons from an earlier 'B' row, so the action row is
		// hidden on every bind and shown again only for status 'B'.
		viewHolder.rowOne.setVisibility(View.GONE);

		WorkOrder order = orders.get(position);
		viewHolder.nameText.setText(order.addrDesc + "业主选择水电维修服务");
		viewHolder.phoneText.setText(order.workOrderTime);
		
		// Only the first character is read, so an empty status string throws here, and a letter
		// outside 'A' to 'F' sets no label.
		switch(order.workOrderStatus.charAt(0)) {
		case 'A':
			viewHolder.addressText.setText(state_list[0]);
			break;
		case 'B':
			viewHolder.addressText.setText(state_list[1]);
			viewHolder.rowOne.setVisibility(View.VISIBLE);
			// The position tag lets the shared listener classes find which order was tapped. It is
			// set on each bind because a recycled button still carries its old position.
			viewHolder.rowTwo.setTag(position);
			viewHolder.rowTwo.setOnClickListener(new AdminRepairFirstClickListener(this));
			viewHolder.rowThree.setTag(position);
			viewHolder.rowThree.setOnClickListener(new AdminRepairSecondClickListener(this));
			break;
		case 'C':
			viewHolder.addressText.setText(state_list[2]);
			break;
		case 'D':
			viewHolder.addressText.setText(state_list[3]);
			break;
		case 'E':
			viewHolder.addressText.setText(state_list[4]);
			break;
		case 'F':
			viewHolder.addressText.setText(state_list[5]);
			break;
		}
		
		// The recycled branch reads the holder back from this tag on later calls.
		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setOrders(ArrayList<WorkOrder> orders) {
		// Keeps a shallow copy, so later changes to the caller's list do not change the row count
		// until setOrders is called again. The list view still has to be told to refresh before
		// new data shows.
		this.orders = (ArrayList<WorkOrder>) orders.clone();
	}
}
