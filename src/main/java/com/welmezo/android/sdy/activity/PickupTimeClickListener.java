/*
 * Lets the user pick a pickup time slot, but only after a date has been chosen.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.R;

class PickupTimeClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	PickupTimeClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.dateSelected){
			Toast.makeText(activity, "请先选择日期", Toast.LENGTH_SHORT).show();
		}
		else{
			// timeSlots is rebuilt just before the list dialog is shown, and
			// PickupTimeSelectListener indexes that same array.
			activity.updateTimeSlots();
			AlertDialog.Builder builder =
				new AlertDialog.Builder(new ContextThemeWrapper(activity, 
					R.style.DefaultPickerDialogTheme));
			builder.setTitle("请选择时间");
			builder.setItems(activity.timeSlots, new PickupTimeSelectListener(this));
			builder.show();
		}
	}
}
