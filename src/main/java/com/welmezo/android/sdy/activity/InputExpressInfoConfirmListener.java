/*
 * Returns the typed pickup code and express number to the calling screen and will not finish while
 * either one is empty.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class InputExpressInfoConfirmListener implements View.OnClickListener {
	final InputExpressInfoActivity activity;

	InputExpressInfoConfirmListener(InputExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeEdit.getText().toString().trim();
		String orderId = activity.expressEdit.getText().toString().trim();
		// Both values are trimmed first, so input made only of spaces counts as empty.
		if (StringUtils.isEmpty(code) || StringUtils.isEmpty(orderId)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putExtra("orderid", orderId);
		data.putExtra("code", code);
		// The caller must check for result code 200 and read the extras "orderid" and "code".
		activity.setResult(200, data);
		activity.finish();
	}
}
