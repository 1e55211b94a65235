/*
 * Binds sent-express rows from three lists read at the same position: work orders, express records
 * and orders. Each row shows the recipient, the work order time and the amount when one is
 * present. The first letter of expStatus picks a label from state_list and decides which action
 * rows appear, each tagged with the position and given a listener built on this adapter.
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
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;

import java.util.ArrayList;

public class SendedExpressAdapter extends BaseAdapter {
	private Context mContext;
	Handler handler;

	/** 绑定在list_item上的订单信息 */
	private ArrayList<WorkOrder> workOrders = new ArrayList<WorkOrder>();
	private ArrayList<OutExpress> expressList = new ArrayList<OutExpress>();
	private ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * Labels for status letters A to F, at indexes 0 to 5.
	 */
	private String[] state_list = { "待收件", "待付款", "待发件", "已发件", "已删除",
			"已取消" };

	public SendedExpressAdapter(Context context, Handler handler) {
		mContext = context;
		this.handler = handler;

	}

	public int getCount() {
		// Only workOrders sets the count; expressList and orders need at least as many entries,
		// since getView reads all three lists at each position.
		return workOrders.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public void setWorkOrders(ArrayList<WorkOrder> workOrders) {
		// Each setter stores a shallow copy of one list; set all three before notifyDataSetChanged
		// so the rows stay aligned.
		this.workOrders = (ArrayList<WorkOrder>) workOrders.clone();
	}

	public void setExpress(ArrayList<OutExpress> outExpress) {
		expressList = (ArrayList<OutExpress>) outExpress.clone();
	}

	public void setOrders(ArrayList<Order> orders) {
		this.orders = (ArrayList<Order>) orders.clone();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		SendedExpressViewHolder holder;
		if (v == null) {
			holder = new SendedExpressViewHolder(this);
			LayoutInflater vi = LayoutInflater.from(mContext);
			v = vi.inflate(R.layout.express_detailssended_list, null);
			holder.title = (TextView) v.findViewById(R.id.title_text);
			holder.amountText = (TextView) v.findViewById(R.id.amount_text);
			holder.dateText = (TextView) v.findViewById(R.id.price_text);
			holder.statusText = (TextView) v.findViewById(R.id.subtitle_text);
			holder.rowOne = (RelativeLayout) v.findViewById(R.id.bottomLayout_linear);
			holder.rowTwo = (RelativeLayout) v.findViewById(R.id.bottomLayout_2);
			holder.rowThree = (RelativeLayout) v.findViewById(R.id.single_bottomLayout_1);
			holder.rowFour = (RelativeLayout) v.findViewById(R.id.single_bottomLayout_2);
			holder.rowFive = (RelativeLayout) v.findViewById(R.id.single_bottomLayout_3);
		} else {
			holder = (SendedExpressViewHolder) v.getTag();
		}
		WorkOrder workOrder = workOrders.get(position);
		OutExpress express = expressList.get(position);
		Order order = orders.get(position);

		holder.title.setText("收件人:" + express.RName);
		holder.amountText.setText(workOrder.workOrderTime);

		// isEmpty is true for both null and "", and the else branch clears any amount left on a
		// reused row.
		if (!org.apache.commons.lang3.StringUtils.isEmpty(order.actAmt)) {
			holder.dateText.setText("￥" + order.actAmt);
		} else {
			holder.dateText.setText("");
		}

		// A recycled row may still show these rows from a previous status, so they are hidden
		// before the switch turns the needed one back on.
		holder.rowFour.setVisibility(View.GONE);
		holder.rowOne.setVisibility(View.GONE);
		holder.rowFive.setVisibility(View.GONE);

		// expStatus must be non-empty; its first letter picks the case.
		switch (express.expStatus.charAt(0)) {
		case 'A':
			holder.statusText.setText(state_list[0]);
			holder.rowFour.setVisibility(View.VISIBLE);
			holder.rowFour.setTag(position);
			holder.rowFour.setOnClickListener(new SendedExpressDeliverClickListener(this));
			break;
		// Example: status "B" shows state_list[1] and row one, and gives row three the confirm
		// listener. Row two gets the return listener only when actAmt is non-empty and orderStatus
		// is "A".
		case 'B':
			holder.statusText.setText(state_list[1]);
			holder.rowOne.setVisibility(View.VISIBLE);
			if (org.apache.commons.lang3.StringUtils.isEmpty(order.actAmt) || !org.apache.commons.lang3.StringUtils.equals("A", order.orderStatus)) {
				// Otherwise row two gets the second_single_selector background and no listener, so
				// taps on it do nothing.
				holder.rowTwo.setBackgroundResource(R.drawable.second_single_selector);
				holder.rowTwo.setOnClickListener(null);
			} else {
				holder.rowTwo.setTag(position);
				holder.rowTwo.setOnClickListener(new SendedExpressReturnClickListener(this));
			}
			holder.rowThree.setTag(position);
			holder.rowThree.setOnClickListener(new SendedExpressConfirmClickListener(this));
			break;
		// C and E change only the label, leaving rows one, four and five hidden.
		case 'C':
			holder.statusText.setText(state_list[2]);
			break;
		case 'D':
			holder.statusText.setText(state_list[3]);
			// D and F both show row five but attach different listeners to it.
			holder.rowFive.setVisibility(View.VISIBLE);
			holder.rowFive.setTag(position);
			holder.rowFive.setOnClickListener(new SendedExpressCancelClickListener(this));
			break;
		case 'E':
			holder.statusText.setText(state_list[4]);
			break;
		case 'F':
			holder.statusText.setText(state_list[5]);
			holder.rowFive.setVisibility(View.VISIBLE);
			holder.rowFive.setTag(position);
			holder.rowFive.setOnClickListener(new SendedExpressRemindClickListener(this));
			break;
		}

		v.setTag(holder);
		return v;
	}

}
