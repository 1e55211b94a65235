package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import org.apache.a.a.ah;

import com.welmezo.android.sdy.util.PreferenceUtil;

class PaySuccessNextListener implements View.OnClickListener {
	
	final PaySuccessActivity activity;
	
	PaySuccessNextListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String from = PreferenceUtil.get(activity, "payfrom");
		if (ah.s(from) || ah.j("other", from)) {
			Intent intent = new Intent();
			if (ah.j("B", activity.order.orderType)) {
				intent = new Intent(activity,PropertyPaymentActivity.class);					
			} else if (ah.j("C", activity.order.orderType)) {
				intent = new Intent(activity,BillQueryActivity.class);
				intent.putExtra("type", "C");
				activity.startActivity(intent);
			} else if (ah.j("H", activity.order.orderType)) {
				intent = new Intent(activity,PropertyRepairActivity.class);
			} else if (ah.j("F", activity.order.orderType)) {
				intent = new Intent(activity,MyWalletActivity.class);
			} else if (ah.j("J", activity.order.orderType)) {
				intent = new Intent(activity,MyExpressActivity.class);
			} else if (ah.j("G", activity.order.orderType)) {
				intent = new Intent(activity,BillQueryActivity.class);
				intent.putExtra("type", "G");
				activity.startActivity(intent);
			} else if (ah.j("X", activity.order.orderType)) {
				intent = new Intent(activity,LaundryBillActivity.class);					
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else {
			if (ah.j("shoppingMerge", from)) {
				if (ah.j(activity.order.orderType, "Z")) {
					Intent intent = new Intent(activity, ShoppingBillActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					activity.finish();
				}
			} else if (ah.j("takeawayMerge", from)) {
				if (ah.j(activity.order.orderType, "Z")) {
					Intent intent = new Intent(activity,TakeawayBillActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					activity.finish();
				}
			} else {
			    if (ah.j(activity.order.orderType, "X")) {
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
