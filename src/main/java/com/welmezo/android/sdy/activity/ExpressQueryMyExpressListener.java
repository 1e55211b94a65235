/*
 * Goes from the query screen to MyExpressActivity. The custom animations are applied right after
 * startActivity, and finish removes the query screen from the back stack; the keyboard is not
 * hidden first.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class ExpressQueryMyExpressListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQueryMyExpressListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, MyExpressActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		this.activity.finish();
	}
}
