/*
 * Switches from MyOrderActivity to MyselfActivity and finishes the order screen, so the two do not
 * stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class SecondTabClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	SecondTabClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyselfActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition must follow startActivity directly to replace the default
		// animation with this pair.
		activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		activity.finish();
	}
}
