/*
 * Opens the screen for the tapped home tile by mapping its view id to an activity class, without
 * finishing HomeActivity. A view id that is not in the switch does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class HomeModuleClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeModuleClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every case that reaches startActivity assigns this; the default branch returns first.
		Class<?> target;
		switch (v.getId()) {
			// HomeActivity.onResume shows register_field only to guests, and it leads to phone
			// login.
			case R.id.register_field:
				target = InputPhoneActivity.class;
				break;
			case R.id.property_field:
				target = PropertyManagementActivity.class;
				break;
			case R.id.myexpress_field:
				target = MyExpressActivity.class;
				break;
			case R.id.send_field:
				target = SendExpressFirstActivity.class;
				break;
			case R.id.query_field:
				target = ExpressQueryActivity.class;
				break;
			case R.id.shopping_field:
				target = ShoppingHomeActivity.class;
				break;
			case R.id.takeaway_field:
				target = TakeawaySellerActivity.class;
				break;
			case R.id.lunch_field:
				target = LunchHomeActivity.class;
				break;
			case R.id.laundry_field:
				target = LaundryNewHomeActivity.class;
				break;
			case R.id.openlock_field:
				target = OpenLockActivity.class;
				break;
			// admin_field is visible only when the stored scopes include one of the staff codes.
			case R.id.admin_field:
				target = AdminActivity.class;
				break;
			default:
				return;
		}
		activity.startActivity(new Intent(activity, target));
	}
}
