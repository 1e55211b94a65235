/*
 * Checks each drawing when confirm is tapped and runs the two-step set-and-repeat flow on the
 * activity's shared fields.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class GestureSetupConfirmListener implements View.OnClickListener {
	final GesturePwdSetupActivity activity;

	GestureSetupConfirmListener(GesturePwdSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String pattern = activity.pattern;
		// The grid is cleared on every tap, so each failure path leaves an empty grid; the local
		// copy keeps the drawing for the checks below.
		activity.clearPattern();
		if (pattern.length() < 4) {
			Toast.makeText(activity, "至少连接4个点,请重新绘制", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.firstPattern == null) {
			activity.firstPattern = pattern;
			activity.hintText.setText("请再次绘制手势密码");
			return;
		}
		// Example: a first drawing "1235" and a second "1253" differ, so the flow restarts from
		// the first drawing.
		if (!activity.firstPattern.equals(pattern)) {
			activity.firstPattern = null;
			activity.hintText.setText("请绘制手势密码");
			Toast.makeText(activity, "两次绘制的手势不一致,请重新绘制", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.password = pattern;
		new GesturePwdSetThread(activity).start();
	}
}
