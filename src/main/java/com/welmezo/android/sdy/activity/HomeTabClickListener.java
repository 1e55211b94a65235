/*
 * Switches from the home screen to a bottom tab. It starts that tab's screen with a slide
 * animation and finishes HomeActivity, so the home screen leaves the back stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class HomeTabClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeTabClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.bill_field:
				intent = new Intent(activity, MyOrderActivity.class);
				// The order and message screens both get type 0; the profile screen gets no extra.
				intent.putExtra("type", 0);
				break;
			case R.id.information_field:
				intent = new Intent(activity, MyMessageActivity.class);
				intent.putExtra("type", 0);
				break;
			case R.id.myself_field:
				intent = new Intent(activity, MyselfActivity.class);
				break;
			default:
				return;
		}
		activity.startActivity(intent);
		// Called right after startActivity so the animation applies to this switch.
		activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		activity.finish();
	}
}
