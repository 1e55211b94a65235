/*
 * On confirm, returns the first checked member's index as extra selectIdx with result code 100 and
 * finishes; with nothing checked it shows a toast and stays open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class HouseMemberConfirmClickListener implements OnClickListener {
	final SelectHouseMemberActivity activity;

    HouseMemberConfirmClickListener(final SelectHouseMemberActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		// idx stays -1 only when nothing is checked, and in that case it is never sent.
		int idx = -1;
		boolean selected = false;
		for (int i=0; i<activity.checked.length; i++) {
			if (activity.checked[i]) {
				selected = true;
				idx = i;
				break;
			}
		}
		
		if (! selected) {
			Toast.makeText(activity, "请选择一个户成员", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("selectIdx", idx);
			activity.setResult(100, intent);
			activity.finish();
		}		
	}
}
