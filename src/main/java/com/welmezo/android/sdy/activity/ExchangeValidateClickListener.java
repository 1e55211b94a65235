/*
 * Reads both exchange inputs into the activity, checks their lengths, and calls submitExchange
 * only when both pass. Otherwise it shows a single toast for the first check that failed.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class ExchangeValidateClickListener implements View.OnClickListener {
	final AdminExchangeActivity activity;
	
	ExchangeValidateClickListener(AdminExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The values are stored on the activity before validation, so they change even when the
		// checks fail.
		activity.code = activity.codeInput.getText().toString();
		activity.secondCode = activity.secondInput.getText().toString();
		// Only length is checked: code needs at least 11 characters and secondCode at least 6. A
		// 10-character code fails here and no request is sent.
		if (StringUtils.isEmpty(activity.code)
				|| activity.code.length() < 11) {
			Toast.makeText(activity.context, "手机号码格式不正确，请重新输入",
					Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(activity.secondCode)
				|| activity.secondCode.length() < 6) {
			Toast.makeText(activity.context, "验证码格式不正确，请重新输入",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.submitExchange();
		}
	}

}
