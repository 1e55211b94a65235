/*
 * Moves on to the second send-express step, passing the first checked company as the Serializable
 * extra company, or shows a toast when none is checked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.Serializable;

class SendExpressNextClickListener implements OnClickListener {
	final SendExpressFirstActivity activity;

    SendExpressNextClickListener(final SendExpressFirstActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		// With a null or empty checkedStates the click is ignored and no toast is shown.
		if (activity.checkedStates == null || activity.checkedStates.length <= 0) {
			return;
		}
		boolean selected = false;
		int idx = 0;
		for(int i = 0; i < activity.checkedStates.length; i++) {
			if(activity.checkedStates[i]) {
				selected = true;
				idx = i;
				break;
			}
		}
		
		if(selected) {
			Intent intent = new Intent(activity, SendExpressSecondActivity.class);
			// idx indexes companyList, so checkedStates must line up with it one-to-one.
			intent.putExtra("company",(Serializable)activity.companyList.get(idx));
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请先选择一个快递公司", Toast.LENGTH_SHORT).show();
		}
	}
}
