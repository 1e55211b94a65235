/*
 * Handles the pay button: it checks that a payment password was typed when one is needed, then
 * starts the query that the selection flags pick.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class PayButtonClickListener implements View.OnClickListener {

	final PaymentSelectActivity activity;
	
	PayButtonClickListener(PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.balanceChecked && activity.payPwdRequired) {
			// The pay threads later encrypt customerNo as payPwd, so an empty entry stops here
			// with a prompt.
			activity.customerNo = activity.amountInput.getEditableText().toString();
			if (StringUtils.isEmpty(activity.customerNo)) {
				Toast.makeText(activity, "您选择了余额支付且未设置免密支付,请先输入支付密码 ", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Checked in order: balance or weixin without bank or alipay calls queryBankPay, then bank
		// calls queryBalance, then alipay calls queryWeixinPay; with nothing selected only a
		// prompt is shown.
		if (!activity.bankChecked && (activity.balanceChecked || activity.weixinChecked) && !activity.alipayChecked) {
			activity.queryBankPay();
		} else if (activity.bankChecked) {
			activity.queryBalance();
		} else if (activity.alipayChecked) {
			activity.queryWeixinPay();
		} else {
			Toast.makeText(activity, "请先选择一种支付方式 ", Toast.LENGTH_SHORT).show();
		}
	}
}
