/*
 * Records a tap on one grid point, numbered 1 to 9, and labels it with its place in the sequence.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputGesturePointListener implements View.OnClickListener {
	final InputGesturePwdActivity activity;
	final int index;

	InputGesturePointListener(InputGesturePwdActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Point numbers are single digits, so contains is an exact check that keeps each point to
		// one use.
		if (activity.pattern.contains(String.valueOf(index))) {
			return;
		}
		activity.pattern += index;
		// Example: taps on 3, 5, 7 give pattern "357", and point 7 shows "3".
		activity.points[index - 1].setText(String.valueOf(activity.pattern.length()));
	}
}
