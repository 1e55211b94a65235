/*
 * Toggles balance payment on the payment screen by writing the selection flags and check images
 * held by PaymentSelectActivity. When the balance covers the order, balance becomes the only
 * choice; otherwise it switches on and off alongside another method.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.R;

class BalanceToggleClickListener implements View.OnClickListener {

	final PaymentSelectActivity activity;
	
	BalanceToggleClickListener (PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Equal amounts count as enough, so balance alone is selected and every other selection
		// flag and image is cleared.
		if (activity.balance >= activity.orderAmount) {
			activity.balanceCheck.setImageResource(R.drawable.symbol_check_checked);
			activity.balanceChecked = true;
			activity.bankChecked = false;
			activity.weixinChecked = false;
			activity.alipayChecked = false;
			activity.payPwdCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.bankCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.weixinCheck.setImageResource(R.drawable.symbol_check_normal);
			if (activity.payPwdRequired)
				activity.balanceRowLayout.setVisibility(View.VISIBLE);
		} else {
			// With too little balance the other methods are left as they are, so balance can be
			// combined with a second method that pays the rest.
			activity.balanceChecked = !activity.balanceChecked;
			if (activity.balanceChecked) {
				activity.balanceCheck.setImageResource(R.drawable.symbol_check_checked);
				Toast.makeText(activity, "余额不足,剩余部分请选择其他方式进行支付 ", Toast.LENGTH_SHORT).show();
				if (activity.payPwdRequired)
					activity.balanceRowLayout.setVisibility(View.VISIBLE);
			} else {
				activity.balanceCheck.setImageResource(R.drawable.symbol_check_normal);
				// The password row is hidden here whatever payPwdRequired is.
				activity.balanceRowLayout.setVisibility(View.GONE);
			}
		}
	}
}
