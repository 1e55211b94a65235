/*
 * Renders a user's orders as bill rows, each showing merchant name, order time, amount, status
 * text and action buttons chosen from the order's status letter. Merchants are matched to orders
 * by index, and the list may be shorter or contain nulls; such rows show an empty name. Every bind
 * first hides the optional button groups and restores the cancel button. The status switch then
 * reveals only the buttons that status allows, tagging each with the row position for listener
 * classes that receive this adapter. After the switch, order type "H" disables cancel, and a
 * cashOnInd of "Y" shows the cash-on-delivery label.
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

public class BillAdapter extends BaseAdapter {

	private Context mContext;
	Handler handler;
	private ArrayList<Order> orders;
	private ArrayList<Merchant> merchants;
	/**
	 * String resources for status letters 'A' to 'I' at indexes 0 to 8. Letters 'J' and 'N', and
	 * some sub-cases of 'A' and 'D', use literal text instead.
	 */
	private int[] state_text_resource = {R.string.bill_status_a,
			R.string.bill_status_b, R.string.bill_status_c,
			R.string.bill_status_d, R.string.bill_status_e,
			R.string.bill_status_f, R.string.bill_status_g,
			R.string.bill_status_h, R.string.bill_status_i};

	public BillAdapter(Context context, Handler handler) {
		orders = new ArrayList<Order>();
		merchants = new ArrayList<Merchant>();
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
		BillViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new BillViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.detail);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.date);
			viewHolder.cashOnDeliveryText = (TextView) convertView.findViewById(R.id.cash_on_delivery_text);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.money);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.state);
			viewHolder.payButton = (RelativeLayout) convertView.findViewById(R.id.pay_btn);
			viewHolder.deleteButton = (RelativeLayout) convertView.findViewById(R.id.judge_field);
			viewHolder.rateButton = (RelativeLayout) convertView.findViewById(R.id.judge_btn);
			viewHolder.confirmButton = (RelativeLayout) convertView.findViewById(R.id.del_btn);
			viewHolder.shareButton = (RelativeLayout) convertView.findViewById(R.id.delete_btn);
			viewHolder.reminderButton = (RelativeLayout) convertView.findViewById(R.id.confirm_field);
			viewHolder.refundButton = (RelativeLayout) convertView.findViewById(R.id.confirm_btn);
			viewHolder.contactButton = (RelativeLayout) convertView.findViewById(R.id.refund_btn);
			viewHolder.payField = (RelativeLayout) convertView.findViewById(R.id.pay_field);
			viewHolder.cancelButton = (RelativeLayout) convertView.findViewById(R.id.cancel_btn);
			viewHolder.moreButton = (RelativeLayout) convertView.findViewById(R.id.refundBtn);
		} else {
			viewHolder = (BillViewHolder) convertView.getTag();
		}

		// A recycled row may come from any status, so groups shown by an earlier bind are hidden
		// here. The cancel button also gets its enabled colour and clickability back before the
		// switch decides again.
		viewHolder.payField.setVisibility(View.GONE);
		viewHolder.reminderButton.setVisibility(View.GONE);
		viewHolder.deleteButton.setVisibility(View.GONE);
		viewHolder.shareButton.setVisibility(View.GONE);
		viewHolder.moreButton.setVisibility(View.GONE);

		viewHolder.cancelButton.setBackgroundResource(R.color.bg_dpdeepred);
		viewHolder.cancelButton.setClickable(true);

		Order order = orders.get(position);
		// Guards against a merchant list shorter than the order list. A missing or null merchant
		// blanks the name so a recycled row does not keep another merchant's name.
		if(position < merchants.size()) {
			Merchant merchant = merchants.get(position);
			if (merchant != null) {
				viewHolder.nameText.setText(merchant.merchantName);
			} else {
				viewHolder.nameText.setText("");
			}
		} else {
			viewHolder.nameText.setText("");
		}

		viewHolder.timeText.setText(order.orderTime);
		// actAmt is appended as is after the yuan sign, with no number formatting.
		viewHolder.amountText.setText("￥" + order.actAmt);

		// Only the first letter of orderStatus is read, so an empty string throws. A letter
		// without a case leaves the status text unset.
		switch (order.orderStatus.charAt(0)) {
		case 'A':
			viewHolder.payField.setVisibility(View.VISIBLE);
			// A cashOnInd that is "N", null or empty counts as prepaid: the pay button is shown
			// and wired. Any other value shows a literal label and hides pay. Cancel is wired in
			// both cases.
			if (StringUtils.equals("N", order.cashOnInd) || StringUtils.isEmpty(order.cashOnInd)) {
				viewHolder.statusText.setText(state_text_resource[0]);
				viewHolder.payButton.setVisibility(View.VISIBLE);
				viewHolder.payButton.setTag(position);
				viewHolder.payButton.setOnClickListener(new BillFirstClickListener(this));
			} else {
				viewHolder.statusText.setText("待发货");
				viewHolder.payButton.setVisibility(View.GONE);
			}
			viewHolder.cancelButton.setTag(position);
			viewHolder.cancelButton.setOnClickListener(new BillSecondClickListener(this));
			break;
		case 'B':
			viewHolder.statusText.setText(state_text_resource[1]);
			viewHolder.moreButton.setVisibility(View.VISIBLE);
			viewHolder.moreButton.setTag(position);
			viewHolder.moreButton.setOnClickListener(new BillThirdClickListener(this));
			break;
		case 'C':
			viewHolder.statusText.setText(state_text_resource[2]);
			// Order type "C" gets no extra buttons. Other types show the reminder group with the
			// refund button, and show the contact button only for prepaid orders, using the same
			// cashOnInd test as case 'A'.
			if (StringUtils.equals(order.orderType, "C")) {
				viewHolder.reminderButton.setVisibility(View.GONE);
				viewHolder.contactButton.setVisibility(View.GONE);
			} else {
				viewHolder.reminderButton.setVisibility(View.VISIBLE);
				viewHolder.refundButton.setTag(position);
				viewHolder.refundButton.setOnClickListener(new BillFourthClickListener(this));
				// This inner break leaves the switch early for cash-on-delivery orders, skipping
				// the contact button wiring below.
				if (!StringUtils.equals("N", order.cashOnInd) && !StringUtils.isEmpty(order.cashOnInd)) {
					viewHolder.contactButton.setVisibility(View.GONE);
					break;
				}
				viewHolder.contactButton.setVisibility(View.VISIBLE);
				viewHolder.contactButton.setTag(position);
				viewHolder.contactButton.setOnClickListener(new BillFifthClickListener(this));
			}
			break;
		case 'D':
			// Types "B" and "H" use literal text instead of the resource label. Every type in this
			// status shows the delete group and hides the confirm button.
			if (StringUtils.equals(order.orderType, "B") || StringUtils.equals(order.orderType, "H")) {
				viewHolder.statusText.setText("已缴费");
			} else {
				viewHolder.statusText.setText(state_text_resource[3]);
			}
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.confirmButton.setVisibility(View.GONE);
			// Only an order whose judged is "N" gets an active rate button. Otherwise the tag and
			// listener are cleared and the button is greyed and made unclickable, which includes a
			// null judged.
			if(StringUtils.equals("N", order.judged)) {
				viewHolder.rateButton.setBackgroundResource(R.color.bg_dpdeepred);
				viewHolder.rateButton.setTag(position);
				// Setting a click listener makes the view clickable again, undoing the
				// setClickable(false) a recycled row may carry from a rated order.
				viewHolder.rateButton.setOnClickListener(new BillSixthClickListener(this));
			} else {
				viewHolder.rateButton.setBackgroundResource(R.color.bg_chackout_gray);
				viewHolder.rateButton.setTag(null);
				viewHolder.rateButton.setOnClickListener(null);
				viewHolder.rateButton.setClickable(false);
			}
			break;
		case 'E':
			viewHolder.statusText.setText(state_text_resource[4]);
			break;
		case 'F':
			viewHolder.statusText.setText(state_text_resource[5]);
			break;
		case 'G':
			viewHolder.statusText.setText(state_text_resource[6]);
			// Statuses 'G', 'H' and 'I' share the share-button slot but attach different listener
			// classes, so the listener is replaced on every bind.
			viewHolder.shareButton.setVisibility(View.VISIBLE);
			viewHolder.shareButton.setTag(position);
			viewHolder.shareButton.setOnClickListener(new BillSeventhClickListener(this));
			break;
		case 'H':
			viewHolder.statusText.setText(state_text_resource[7]);
			viewHolder.shareButton.setVisibility(View.VISIBLE);
			viewHolder.shareButton.setTag(position);
			viewHolder.shareButton.setOnClickListener(new BillButtonListener(this));
			break;
		case 'I':
			viewHolder.statusText.setText(state_text_resource[8]);
			viewHolder.shareButton.setVisibility(View.VISIBLE);
			viewHolder.shareButton.setTag(position);
			viewHolder.shareButton.setOnClickListener(new BillAltButtonListener(this));
			break;
		case 'J':
			viewHolder.statusText.setText("已删除");
			break;
		case 'N':
			viewHolder.statusText.setText("待兑换");
			break;
		}

		// Runs after the switch, so type "H" greys and disables cancel whatever the status, even
		// after case 'A' attached a listener. The reset at the top restores cancel for the next
		// bind.
		if (StringUtils.equals("H", order.orderType)) {
			viewHolder.cancelButton.setBackgroundResource(R.color.bg_chackout_gray);
			viewHolder.cancelButton.setClickable(false);
		}

		// Only the exact value "Y" shows the cash-on-delivery label, while the checks inside the
		// switch treat any value other than "N", null or empty as cash on delivery.
		if (StringUtils.equals("Y", order.cashOnInd)) {
			viewHolder.cashOnDeliveryText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cashOnDeliveryText.setVisibility(View.GONE);
		}

		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setOrders(ArrayList<Order> orders) {

		// Shallow copy; this list drives getCount.
		this.orders = (ArrayList<Order>) orders.clone();
	}

	public void setMerchants(ArrayList<Merchant> merchants) {

		// Shallow copy; merchants are only read by position, and a shorter list is allowed.
		this.merchants = (ArrayList<Merchant>) merchants.clone();
	}
}
