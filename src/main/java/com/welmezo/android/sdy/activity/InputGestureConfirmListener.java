/*
 * Submits the drawn gesture for login once it has at least four points, then clears the grid.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class InputGestureConfirmListener implements View.OnClickListener {
	final InputGesturePwdActivity activity;

	InputGestureConfirmListener(InputGesturePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pattern.length() < 4) {
			activity.clearPattern();
			Toast.makeText(activity, "至少连接4个点,请重新绘制", Toast.LENGTH_SHORT).show();
			return;
		}
		// The string goes to the thread before clearPattern, which assigns a new empty string, so
		// the thread keeps the drawn value.
		new GestureLoginThread(activity, activity.pattern).start();
		activity.clearPattern();
	}
}
