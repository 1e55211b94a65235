/*
 * Selects the alipay option (alipayChecked) on the payment screen and shows it through the
 * weixinCheck image. When balance covers the order the choice is exclusive, so balance is cleared
 * and its password row hidden; otherwise balance is kept as it was so it can share the payment.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class PayTypeThreeClickListener implements View.OnClickListener {

	final PaymentSelectActivity activity;
	
	PayTypeThreeClickListener(PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.balance >= activity.orderAmount) {
			activity.balanceCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.balanceChecked = false;
			activity.balanceRowLayout.setVisibility(View.GONE);
			activity.bankChecked = false;
			activity.weixinChecked = false;
			activity.alipayChecked = true;
			activity.payPwdCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.bankCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.weixinCheck.setImageResource(R.drawable.symbol_check_checked);
		} else {
			// balanceChecked and balanceRowLayout are not touched here, so a partial balance
			// selection stays in place.
			activity.bankChecked = false;
			activity.weixinChecked = false;
			activity.alipayChecked = true;
			activity.payPwdCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.bankCheck.setImageResource(R.drawable.symbol_check_normal);
			activity.weixinCheck.setImageResource(R.drawable.symbol_check_checked);
		}
	}
}
