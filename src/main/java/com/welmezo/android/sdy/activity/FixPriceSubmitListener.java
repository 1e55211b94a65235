/*
 * On submit it hides the keyboard and copies the price text into activity.remark. It then requires
 * a non-empty price and the initialized flag toggled by CheckToggleListener before calling
 * submitFixPrice.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class FixPriceSubmitListener implements View.OnClickListener {

	final AdminExpressFixPriceActivity activity;

	FixPriceSubmitListener(
			final AdminExpressFixPriceActivity adminExpressFixPriceActivity) {
		activity = adminExpressFixPriceActivity;
	}

	public void onClick(final View v) {
		activity.hideKeyboard();
		activity.remark = activity.priceInput.getEditableText()
				.toString();
		// The price is checked before the flag, so an empty price shows only its own toast.
		if (StringUtils.isEmpty(activity.remark)) {
			Toast.makeText(activity, "请输入快递费用", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (!activity.initialized) {
				Toast.makeText(activity, "请确认已经检查过待快递物品",
						Toast.LENGTH_SHORT).show();
			} else
				activity.submitFixPrice();
		}
	}
}
