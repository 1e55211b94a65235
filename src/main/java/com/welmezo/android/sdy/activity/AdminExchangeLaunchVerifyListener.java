/*
 * Handles a click by copying two text fields into the outer activity, clearing its third code, and
 * calling submitLaunch only if the first field has at least 11 characters and the second at least
 * 6; otherwise it shows a short toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class AdminExchangeLaunchVerifyListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchVerifyListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.code = outer.codeInput.getText().toString();
		outer.secondCode = outer.secondInput.getText().toString();
		outer.thirdCode = null;
		// Only the first failing check shows a toast; a 10-character first field stops here,
		// whatever the second field holds.
		if (StringUtils.isEmpty(outer.code) || outer.code.length() < 11) {
			Toast.makeText(outer.context, "手机号码格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		} else if (StringUtils.isEmpty(outer.secondCode) || outer.secondCode.length() < 6) {
			Toast.makeText(outer.context, "验证码格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
			return;
		} else {
			outer.submitLaunch();
		}
	}
}
