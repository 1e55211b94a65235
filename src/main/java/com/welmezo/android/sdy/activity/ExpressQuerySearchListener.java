/*
 * Runs an express query from typed input. A company must be chosen and a number entered, and each
 * missing piece gives its own toast. Only then is queryExpress called with the number, which is
 * also kept in scanData.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class ExpressQuerySearchListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQuerySearchListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideKeyboard();
		if(StringUtils.isEmpty(this.activity.companyName.getText().toString())) {
			Toast.makeText(this.activity, "\u8bf7\u5148\u9009\u62e9\u5feb\u9012\u516c\u53f8", Toast.LENGTH_SHORT).show();
		} else {
			// The number is read only after the company check passes, so with both missing only
			// the company toast shows.
			this.activity.scanData = this.activity.numberInput.getText().toString();
			if(StringUtils.isEmpty(this.activity.scanData)) {
				Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u5feb\u9012\u5355\u53f7", Toast.LENGTH_SHORT).show();
			} else {
				this.activity.queryExpress(this.activity.scanData);
			}
		}

	}
}
