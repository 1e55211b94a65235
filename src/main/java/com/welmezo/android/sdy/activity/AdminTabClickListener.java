/*
 * Routes taps on the admin screen's tab views to the matching admin activity, and every one opens
 * with the same right-to-left slide. The tapped view's tag holds the tab position, so each tab
 * view needs an Integer tag set before this listener is attached.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class AdminTabClickListener implements View.OnClickListener {
	
	final AdminActivity activity;
	
	AdminTabClickListener(AdminActivity adminactivity) {
		super();

		activity = adminactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Unboxing throws if the tag is missing or is not an Integer. Positions outside 0 to 5
		// match no branch and do nothing.
		int position = (Integer) view.getTag();
		//根据点击的位置打开对应的页面
		if (position == 2) {
			
			intent = new Intent(activity, AdminMyStoreActivity.class);
			activity.startActivity(intent);
			// This is called right after startActivity so that the slide animation applies to this
			// transition.
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		} else if (position == 0) {
			
			intent = new Intent(activity, AdminInExpressActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		} else if (position == 1) {
			
			intent = new Intent(activity, AdminRepairActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		} else if (position == 3) {
			
			intent = new Intent(activity, AdminLaundryActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			
		} else if (position == 4) {
		
			intent = new Intent(activity, AdminExchangeActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			
		} else if (position == 5) {
			
			intent = new Intent(activity, AdminExchangeLaunchActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
}
