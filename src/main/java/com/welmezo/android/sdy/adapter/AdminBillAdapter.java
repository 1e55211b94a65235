/*
 * Shows orders in an admin bill list. Each row shows address, order time, phone, amount with a
 * currency sign, a pick-up label or delivery time, the buyer message and a status label. The first
 * letter of orderStatus picks the label and the action area: A and B show the first area with
 * listeners on its two buttons, E shows the second, and the rest show none. Each button is tagged
 * with its row position so the listeners can find the order. setOrders replaces the list with a
 * shallow copy.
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

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class AdminBillAdapter extends BaseAdapter {

	private Context mContext;
	Handler handler;
	private ArrayList<Order> orders;

	/**
	 * Label strings for order_status_A to order_status_I at indices 0 to 8; getView picks them by
	 * status, and rows in status A and rows in status B both show index 1.
	 */
	private int[] state_text_resource;
	
	public AdminBillAdapter(Context context,Handler handler){
		this.orders = new ArrayList<Order>();
		state_text_resource = new int[]{
				R.string.order_status_A,
				R.string.order_status_B,
				R.string.order_status_C,
				R.string.order_status_D,
				R.string.order_status_E,
				R.string.order_status_F,
				R.string.order_status_G,
				R.string.order_status_H,
				R.string.order_status_I
		};
		this.mContext = context;
		this.handler = handler;
	}
	
	@Override
	public int getCount() {
		return orders.size();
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
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		AdminBillViewHolder viewHolder;
		if(convertview == null){
			viewHolder = new AdminBillViewHolder(this);
			convertview = LayoutInflater.from(mContext).inflate(R.layout.admin_bill_item, null);
			viewHolder.addressText = (TextView) convertview.findViewById(R.id.address_text);
			viewHolder.billNumberText = (TextView) convertview.findViewById(R.id.bill_number_text);
			viewHolder.phoneText = (TextView) convertview.findViewById(R.id.bill_customer_phone_text);
			viewHolder.amountText = (TextView) convertview.findViewById(R.id.bill_amount_text);
			viewHolder.stateText = (TextView) convertview.findViewById(R.id.bill_state_text);
			viewHolder.timeText = (TextView) convertview.findViewById(R.id.bill_time_text);
			viewHolder.messageText = (TextView) convertview.findViewById(R.id.bill_message_text);
			viewHolder.propertyArea1 = (RelativeLayout) convertview.findViewById(R.id.property_area_1);
			viewHolder.subButtonA1 = (RelativeLayout) convertview.findViewById(R.id.sub_button_a1);
			viewHolder.subButtonA2 = (RelativeLayout) convertview.findViewById(R.id.sub_button_a2);
			viewHolder.paidText = (TextView) convertview.findViewById(R.id.paid_admin_item);
			viewHolder.propertyArea0 = (RelativeLayout) convertview.findViewById(R.id.property_area_0);
			viewHolder.propertyArea2 = (RelativeLayout) convertview.findViewById(R.id.property_area_2);
			viewHolder.subButtonB1 = (RelativeLayout) convertview.findViewById(R.id.sub_button_b1);
			viewHolder.propertyArea1 = (RelativeLayout) convertview.findViewById(R.id.property_area_1);
			viewHolder.subButtonB2 = (RelativeLayout) convertview.findViewById(R.id.sub_button_b2);
		}else{
			viewHolder = (AdminBillViewHolder) convertview.getTag();
		}
		Order order = orders.get(position);
		viewHolder.addressText.setText(order.addrDesc);
		viewHolder.billNumberText.setText(order.orderTime);
		viewHolder.phoneText.setText(order.phoneNo);
		viewHolder.timeText.setVisibility(View.VISIBLE);
		// When ext3 is "Y" a fixed label in the self_delivery_span color replaces the delivery
		// time; any other value shows deliveryTime in the normal time color.
		if(StringUtils.isNotBlank(order.ext3) && order.ext3.equals("Y")){
			viewHolder.timeText.setText("自提");
			viewHolder.timeText.setTextColor(convertview.getResources().getColor(R.color.self_delivery_span));
		}else{
			viewHolder.timeText.setText("配送时间:"+order.deliveryTime);
			viewHolder.timeText.setTextColor(convertview.getResources().getColor(R.color.time_span_text_color));
		}
		if(StringUtils.isEmpty(order.leaveMsg)){
			viewHolder.messageText.setText("");
			viewHolder.messageText.setVisibility(View.GONE);
		}else{
			// leaveMsg may hold parts joined by "||", and only the part before the first separator
			// is shown. A message starting with "||" counts as empty; for "fragile||x" the row
			// shows "买家留言:fragile".
			int indexofline = order.leaveMsg.indexOf("||");
			if(indexofline == -1){
				viewHolder.messageText.setText("买家留言:"+order.leaveMsg);
				viewHolder.messageText.setVisibility(View.VISIBLE);
			}else if(indexofline == 0){
				viewHolder.messageText.setText("");
				viewHolder.messageText.setVisibility(View.GONE);
			}else{
				String msg[] = order.leaveMsg.split("\\|\\|");
				viewHolder.messageText.setText("买家留言:"+msg[0]);
				viewHolder.messageText.setVisibility(View.VISIBLE);
			}
			
		}
		// All three areas are hidden first because views are recycled; the switch below shows only
		// the area for the current status.
		viewHolder.propertyArea0.setVisibility(View.GONE);
		viewHolder.propertyArea1.setVisibility(View.GONE);
		viewHolder.propertyArea2.setVisibility(View.GONE);
		viewHolder.amountText.setText((new StringBuilder()).append("￥").append(order.actAmt).toString());
		// orderStatus must be non-null and non-empty, or charAt(0) throws. Letters with no case
		// leave the recycled view's previous stateText.
		switch (order.orderStatus.charAt(0)) {
		default:
			break;
		case 65: // 'A'
			viewHolder.propertyArea1.setVisibility(View.VISIBLE);
			viewHolder.subButtonA1.setVisibility(View.VISIBLE);
			viewHolder.subButtonA1.setTag(Integer.valueOf(position));
			viewHolder.subButtonA1.setOnClickListener(new AdminBillFirstClickListener(this));
			// Any non-empty cashOnInd other than "N" hides the second button, so only orders with
			// no flag or with "N" get AdminBillSecondClickListener.
			if(!StringUtils.isEmpty(order.cashOnInd) && !StringUtils.equals("N", order.cashOnInd)){
				viewHolder.stateText.setText(state_text_resource[1]);
				viewHolder.subButtonA2.setVisibility(View.GONE);
			}else{
				viewHolder.stateText.setText(state_text_resource[1]);
				viewHolder.subButtonA2.setVisibility(View.VISIBLE);
				viewHolder.subButtonA2.setTag(Integer.valueOf(position));
				viewHolder.subButtonA2.setOnClickListener(new AdminBillSecondClickListener(this));
			}
			break;
		// Status B reuses the first area's two buttons but wires them to the third and fourth
		// listeners.
		case 66: // 'B'
			viewHolder.stateText.setText(state_text_resource[1]);
			viewHolder.propertyArea1.setVisibility(View.VISIBLE);
			viewHolder.subButtonA1.setTag(Integer.valueOf(position));
			viewHolder.subButtonA1.setOnClickListener(new AdminBillThirdClickListener(this));
			viewHolder.subButtonA2.setVisibility(View.VISIBLE);
			viewHolder.subButtonA2.setTag(Integer.valueOf(position));
			viewHolder.subButtonA2.setOnClickListener(new AdminBillFourthClickListener(this));
			break;
		case 67: // 'C'
			viewHolder.stateText.setText(state_text_resource[2]);
            break;
		case 68: // 'D'
			viewHolder.stateText.setText(state_text_resource[3]);
			break;
		// Status E shows the second area, with the fifth and sixth listeners on its buttons.
		case 69: // 'E'
			viewHolder.stateText.setText(state_text_resource[4]);
			viewHolder.propertyArea2.setVisibility(View.VISIBLE);
			viewHolder.subButtonB1.setTag(Integer.valueOf(position));
			viewHolder.subButtonB1.setOnClickListener(new AdminBillFifthClickListener(this));
			viewHolder.subButtonB2.setTag(Integer.valueOf(position));
			viewHolder.subButtonB2.setOnClickListener(new AdminBillSixthClickListener(this));
			break;
		case 70: // 'F'
			viewHolder.stateText.setText(state_text_resource[5]);
			break;
		case 71: // 'G'
			viewHolder.stateText.setText(state_text_resource[6]);
			break;
		case 72: // 'H'
			viewHolder.stateText.setText(state_text_resource[7]);
			break;
		case 73: // 'I'
			viewHolder.stateText.setText(state_text_resource[8]);
			break;
		// 'J' and 'N' have no resource entry and use fixed labels.
		case 74:
			viewHolder.stateText.setText("已删除");
			break;
		case 78:
			viewHolder.stateText.setText("待兑换");
			break;
		}
		// paidText shows only when cashOnInd is exactly "Y", whatever branch the status took
		// above.
		if(StringUtils.equals("Y", order.cashOnInd)){
			viewHolder.paidText.setVisibility(View.VISIBLE);
		}else{
			viewHolder.paidText.setVisibility(View.GONE);
		}
		convertview.setTag(viewHolder);
		return convertview;
	}

	/**
	 * Shallow copy: later changes to the caller's list do not reach the rows, but the Order
	 * objects are shared, and this method does not notify the list of the change.
	 */
	public void setOrders(ArrayList<Order> orders){
		this.orders = (ArrayList<Order>) orders.clone();
	}
}
