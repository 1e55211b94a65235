/*
 * Goes from the query screen to SendExpressFirstActivity. The custom animations are applied right
 * after startActivity, and finish removes the query screen from the back stack.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class ExpressQuerySendListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQuerySendListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, SendExpressFirstActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		this.activity.finish();
	}
}
