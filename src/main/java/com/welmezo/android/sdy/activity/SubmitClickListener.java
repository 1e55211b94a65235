/*
 * Checks the recipient form before sending: all three fields must be non-empty and the agreement
 * toggle must be on, and only then does fetchDefaultAddr continue the submission.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class SubmitClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	SubmitClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// The values are stored on the activity because SubmitSendExpressThread later reads
		// sendName, sendPhone and sendMemo from there.
		activity.sendName = activity.nameEdit.getEditableText().toString();
		activity.sendPhone = activity.phoneEdit.getEditableText().toString();
		activity.sendMemo = activity.detailEdit.getEditableText().toString();
		// isEmpty rejects only empty text, so input made only of whitespace passes.
		if (StringUtils.isEmpty(activity.sendName) || StringUtils.isEmpty(activity.sendPhone) || StringUtils.isEmpty(activity.sendMemo)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
		} else if (!activity.phoneValid) {
			Toast.makeText(activity, "您必须同意国内快递服务协议才可以继续", Toast.LENGTH_SHORT).show();
		} else {
			activity.fetchDefaultAddr();
		}

	}

}
