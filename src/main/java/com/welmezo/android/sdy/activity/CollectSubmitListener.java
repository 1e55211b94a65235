/*
 * Checks the collection form in a fixed order: a company is chosen, a waybill number is entered, a
 * phone is entered, and the phone is exactly 11 characters. The first failing check shows a toast
 * and stops; loadExpressInfo is called only when all of them pass.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class CollectSubmitListener implements View.OnClickListener {

	final AdminExpressCollectionActivity activity;

	CollectSubmitListener(
			final AdminExpressCollectionActivity adminExpressCollectionActivity) {
		activity = adminExpressCollectionActivity;
	}

	public void onClick(final View v) {
		if (StringUtils.isEmpty(activity.companyView.getText().toString())) {
			Toast.makeText(activity, "请先选择快递公司", Toast.LENGTH_SHORT).show();
			return;
		}
		// numberCode is written to the activity before its empty check, so it changes even when
		// validation stops here.
		activity.numberCode = activity.numberInput.getText().toString();
		if (StringUtils.isEmpty(activity.numberCode)) {
			Toast.makeText(activity, "请输入快递单号", Toast.LENGTH_SHORT).show();
			return;
		}
		String nameCode = activity.nameInput.getText().toString();
		if (StringUtils.isEmpty(nameCode)) {
			Toast.makeText(activity, "请输入用户手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the length counts: a 10-character entry is rejected, and any 11-character text
		// passes.
		if (nameCode.length() != 11) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.loadExpressInfo();
	}
}
