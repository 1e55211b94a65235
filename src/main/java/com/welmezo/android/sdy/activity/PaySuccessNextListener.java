/*
 * Chooses where to go after a successful payment from the stored "payfrom" preference and the
 * order's type. It opens that screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this one.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

import com.welmezo.android.sdy.util.PreferenceUtil;

class PaySuccessNextListener implements View.OnClickListener {
	
	final PaySuccessActivity activity;
	
	PaySuccessNextListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String from = PreferenceUtil.getString(activity, "payfrom");
		// A missing or "other" payfrom routes by orderType alone. For example, "G" opens
		// BillQueryActivity with type "G", and "B" opens PropertyPaymentActivity.
		if (StringUtils.isEmpty(from) || StringUtils.equals("other", from)) {
			Intent intent = new Intent();
			if (StringUtils.equals("B", activity.order.orderType)) {
				intent = new Intent(activity,PropertyPaymentActivity.class);					
			} else if (StringUtils.equals("C", activity.order.orderType)) {
				intent = new Intent(activity,BillQueryActivity.class);
				intent.putExtra("type", "C");
			} else if (StringUtils.equals("H", activity.order.orderType)) {
				intent = new Intent(activity,PropertyRepairActivity.class);
			} else if (StringUtils.equals("F", activity.order.orderType)) {
				intent = new Intent(activity,MyWalletActivity.class);
			} else if (StringUtils.equals("J", activity.order.orderType)) {
				intent = new Intent(activity,MyExpressActivity.class);
			} else if (StringUtils.equals("G", activity.order.orderType)) {
				intent = new Intent(activity,BillQueryActivity.class);
				intent.putExtra("type", "G");
			} else if (StringUtils.equals("X", activity.order.orderType)) {
				intent = new Intent(activity,LaundryBillActivity.class);					
			}
			// If the target is already in the task, the activities above it are closed rather than
			// a new copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// For merged shopping or takeaway payments only an order of type "Z" navigates, and
			// any other type leaves this screen open.
			if (StringUtils.equals("shoppingMerge", from)) {
				if (StringUtils.equals(activity.order.orderType, "Z")) {
					Intent intent = new Intent(activity, ShoppingBillActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					activity.finish();
				}
			} else if (StringUtils.equals("takeawayMerge", from)) {
				if (StringUtils.equals(activity.order.orderType, "Z")) {
					Intent intent = new Intent(activity,TakeawayBillActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					activity.finish();
				}
			} else {
			    // Any other payfrom value sends type "X" to LaundryBillQueryActivity and every
			    // other type to BillQueryActivity with orderType as the "type" extra, so "C"
			    // yields type "C".
			    if (StringUtils.equals(activity.order.orderType, "X")) {
					Intent intent = new Intent(activity,LaundryBillQueryActivity.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					activity.finish();
			    } else {
					Intent intent = new Intent(activity,BillQueryActivity.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("type", activity.order.orderType);
					activity.startActivity(intent);
					activity.finish();
			    }
			}
		}
	}

}
