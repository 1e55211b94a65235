/*
 * Returns the first checked time option as extra repairtime with result code 100 and finishes;
 * with nothing checked it shows a toast and stays open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class TimeConfirmClickListener implements OnClickListener {
	final SelectTimeActivity activity;

    TimeConfirmClickListener(final SelectTimeActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		int idx = -1;
		boolean selected = false;
		for (int i=0; i<activity.optionChecked.length; i++) {
			if (activity.optionChecked[i]) {
				selected = true;
				idx = i;
				break;
			}
		}
		
		if (! selected) {
			Toast.makeText(activity, "请先选择一个维修时间", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// idx picks from timeOptions by position, so timeOptions and optionChecked must have
			// the same length and order.
			intent.putExtra("repairtime", activity.timeOptions[idx]);
			activity.setResult(100, intent);
			activity.finish();
		}		
	}
}
