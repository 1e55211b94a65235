/*
 * Builds laundry order rows from two lists set through setOrders and setMerchants, matched by
 * position. Each getView call hides every optional area and fills the order number, time and
 * amount. It then switches on the first character of the order status to set the status label and
 * reveal only the service message and action area that status needs. Clickable areas get the row
 * position as their tag and a listener constructed with this adapter.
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
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class LaundryBillAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Both lists start empty, so getCount is 0 until setOrders runs. The merchants list may be
	 * shorter than the orders list.
	 */
	private ArrayList<Order> orders = new ArrayList<Order>();
	private ArrayList<Merchant> merchants = new ArrayList<Merchant>();

	/**
	 * Package-private, so the listener classes in this package that receive this adapter can reach
	 * it.
	 */
	Handler handler;

	public LaundryBillAdapter(Context context, Handler handler) {
		mContext = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		LaundryBillViewHolder ViewHolder = null;
		if (convertView == null) {
			ViewHolder = new LaundryBillViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.laundry_bill_item, null);
			ViewHolder.orderIdText = (TextView) convertView
					.findViewById(R.id.laundry_bill_orderIdText);
			ViewHolder.orderTimeText = (TextView) convertView
					.findViewById(R.id.express_track_nameText);
			ViewHolder.amountText = (TextView) convertView
					.findViewById(R.id.bouns_valueText);
			ViewHolder.statusText = (TextView) convertView
					.findViewById(R.id.laundry_bill_statusText);
			ViewHolder.contactText = (TextView) convertView
					.findViewById(R.id.laundry_bill_contact);
			ViewHolder.serviceText = (TextView) convertView
					.findViewById(R.id.laundry_bill_serviceText);
			ViewHolder.payOneLayout = (RelativeLayout) convertView
					.findViewById(R.id.laundry_bill_pay_one);
			ViewHolder.pickupLayout = (RelativeLayout) convertView
					.findViewById(R.id.pickup_layout);
			ViewHolder.deliveryLayout = (RelativeLayout) convertView
					.findViewById(R.id.delivery_layout);
			ViewHolder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.action_layout);
			ViewHolder.urgeLayout = (RelativeLayout) convertView
					.findViewById(R.id.urge_layout);
			ViewHolder.payLayout = (RelativeLayout) convertView
					.findViewById(R.id.pay_layout);
			ViewHolder.payTwoLayout = (RelativeLayout) convertView
					.findViewById(R.id.laundry_bill_pay_two);

		} else {
			ViewHolder = (LaundryBillViewHolder) convertView.getTag();
		}

		// Every optional area is reset first, because a recycled row may still show the buttons of
		// its previous status. Each case below turns on only its own areas.
		ViewHolder.payLayout.setVisibility(View.GONE);
		ViewHolder.actionLayout.setVisibility(View.GONE);
		ViewHolder.serviceText.setVisibility(View.GONE);
		ViewHolder.pickupLayout.setVisibility(View.GONE);
		ViewHolder.deliveryLayout.setVisibility(View.GONE);
		ViewHolder.urgeLayout.setVisibility(View.GONE);

		Order order = orders.get(position);

		// Contact text is blank when merchants has no entry at this position or the entry is null.
		// For example, three orders and two merchants leave the third row without a contact.
		if (position < merchants.size()) {
			Merchant merchant = merchants.get(position);
			if (merchant != null) {
				ViewHolder.contactText.setText("联系方式:"
						+ merchant.contactMobileNo);
			} else {
				ViewHolder.contactText.setText("");
			}
		} else {
			ViewHolder.contactText.setText("");
		}

		ViewHolder.orderIdText.setText("订单编号:" + order.orderId);
		ViewHolder.orderTimeText.setText(order.orderTime);
		ViewHolder.amountText.setText("￥" + order.actAmt);

		// orderStatus must be non-empty. Letters without a case leave all optional areas hidden.
		switch (order.orderStatus.charAt(0)) {
		case 'A':
			// 待支付
			ViewHolder.statusText.setText("待支付");
			ViewHolder.payLayout.setVisibility(View.VISIBLE);
			// The position tag is rewritten on each bind, since recycled views move between
			// positions and a new listener object is attached each time.
			ViewHolder.payOneLayout.setTag(position);
			ViewHolder.payOneLayout
					.setOnClickListener(new LaundryBillActionOneListener(this));
			ViewHolder.payTwoLayout.setTag(position);
			ViewHolder.payTwoLayout
					.setOnClickListener(new LaundryBillActionTwoListener(this));
			break;
		case 'B':
			// 揽件中
			ViewHolder.statusText.setText("揽件中");
			// isBlank treats null, empty and whitespace-only times alike, so those orders get the
			// drop-off message instead of a pickup time.
			if (StringUtils.isBlank(order.serviceTime)) {
				ViewHolder.serviceText.setText("请将衣物送至海鸥驿站");
			} else {
				ViewHolder.serviceText.setText("海鸥驿站员工将会在"
						+ order.serviceTime + "上门领取衣物");
			}
			ViewHolder.serviceText.setVisibility(View.VISIBLE);

			ViewHolder.urgeLayout.setVisibility(View.VISIBLE);
			ViewHolder.urgeLayout.setTag(position);
			ViewHolder.urgeLayout
					.setOnClickListener(new LaundryBillActionFiveListener(this));
			break;
		case 'C':
			// 已揽件
			ViewHolder.statusText.setText("已揽件");
			break;
		case 'D':
			// 已完成
			ViewHolder.statusText.setText("已完成");
			ViewHolder.actionLayout.setVisibility(View.VISIBLE);
			ViewHolder.actionLayout.setTag(position);
			ViewHolder.actionLayout
					.setOnClickListener(new LaundryBillActionSixListener(this));
			break;
		case 'E':
			// 退款中
			ViewHolder.statusText.setText("退款中");
			break;
		// E and F display the same label.
		case 'F':
			// 退款中
			ViewHolder.statusText.setText("退款中");
			break;
		case 'G':
			// 退款失败
			ViewHolder.statusText.setText("退款失败");
			ViewHolder.actionLayout.setVisibility(View.VISIBLE);
			ViewHolder.actionLayout.setTag(position);
			ViewHolder.actionLayout
					.setOnClickListener(new LaundryBillActionSixBListener(this));
			break;
		case 'H':
			// 退款成功
			ViewHolder.statusText.setText("退款成功");
			ViewHolder.actionLayout.setVisibility(View.VISIBLE);
			ViewHolder.actionLayout.setTag(position);
			ViewHolder.actionLayout
					.setOnClickListener(new LaundryBillActionSixCListener(this));
			break;
		case 'I':
			// 已取消
			ViewHolder.statusText.setText("已取消");
			ViewHolder.actionLayout.setVisibility(View.VISIBLE);
			ViewHolder.actionLayout.setTag(position);
			ViewHolder.actionLayout
					.setOnClickListener(new LaundryBillActionSixDListener(this));
			break;
		case 'J':
			// 已删除
			ViewHolder.statusText.setText("已删除");
			break;
		case 'K':
			// 待取件
			ViewHolder.statusText.setText("待取件");
			ViewHolder.serviceText.setText("您的衣物已到达海鸥驿站，您可自行前往领取或者请求派送");
			ViewHolder.serviceText.setVisibility(View.VISIBLE);
			// Status K reveals the pickup area and L the delivery area. Both reuse serviceText,
			// which was hidden by the reset above.
			ViewHolder.pickupLayout.setVisibility(View.VISIBLE);
			ViewHolder.pickupLayout.setTag(position);
			ViewHolder.pickupLayout
					.setOnClickListener(new LaundryBillActionThreeListener(this));
			break;
		case 'L':
			// 待派送
			ViewHolder.statusText.setText("待派送");
			ViewHolder.serviceText.setText("您的衣物将在" + order.serviceTime
					+ "进行派送");
			ViewHolder.serviceText.setVisibility(View.VISIBLE);
			ViewHolder.deliveryLayout.setVisibility(View.VISIBLE);
			ViewHolder.deliveryLayout.setTag(position);
			ViewHolder.deliveryLayout
					.setOnClickListener(new LaundryBillActionFourListener(this));
			break;
		case 'M':
			// 洗衣中
			ViewHolder.statusText.setText("洗衣中");
			break;
		}

		convertView.setTag(ViewHolder);
		return convertView;
	}

	public void setMerchants(ArrayList<Merchant> list) {
		// clone gives a shallow copy: later adds or removes on the caller's list do not change the
		// rows, but the Merchant objects themselves are shared.
		merchants = (ArrayList<Merchant>) list.clone();
	}

	public void setOrders(ArrayList<Order> list) {
		orders = (ArrayList<Order>) list.clone();
	}

}
