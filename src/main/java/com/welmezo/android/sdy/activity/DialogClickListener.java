/*
 * Handles a pick in the time slot list dialog on the laundry bill query screen. When mode is 0,
 * the slot goes to loadOrders; in any other mode, it goes to loadOrderPage.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class DialogClickListener
implements android.content.DialogInterface.OnClickListener {
	
	final LaundryBillQueryActivity activity;
	
	DialogClickListener(final LaundryBillQueryActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		
		// The positive button's constant is negative, so skipping it means only list positions
		// reach timeSlots.
		if (index != DialogInterface.BUTTON_POSITIVE) {
			
			if (activity.mode == 0) {
				
				activity.loadOrders(activity.timeSlots[index]);
			}
			else {
				
				// The first entry passes true with an empty slot instead of its own timeSlots
				// value.
				if (index == 0)
					activity.loadOrderPage(true, "");
				else
					activity.loadOrderPage(false, activity.timeSlots[index]);
			}
		}
	}
}
