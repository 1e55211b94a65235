/*
 * Builds and shows a single-selection calendar dialog for the pickup day. The range runs from
 * today to maxPickupCalendar, or from tomorrow once the cutoff has passed.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;

class PickupDateClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	PickupDateClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		// A fresh picker is inflated on every click and stored on the activity, so the confirm and
		// show listeners can read it.
		activity.datePicker = (CalendarPickerView) activity.getLayoutInflater()
			.inflate(R.layout.calendar_picker, null, false);
		activity.pickupCalendar = Calendar.getInstance();
		
		// When isBeforeCutoff returns false, the first selectable day moves forward by one. For
		// example, a click after the cutoff on the 10th starts the range on the 11th.
		if(!activity.isBeforeCutoff()){
			activity.pickupCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		// The first selectable day is also preselected, so confirming without tapping still picks
		// a date.
		activity.datePicker.init(activity.pickupCalendar.getTime(), activity.maxPickupCalendar.getTime())
			.inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(activity.pickupCalendar.getTime());
		activity.dialog = new AlertDialog.Builder(activity)
			.setTitle("请选择上门收件日期")
			.setView(activity.datePicker)
			.setPositiveButton("确定", new DateDialogConfirmListener(this))
			.setNeutralButton("取消", new DateDialogCancelListener(this))
			.create();
		activity.dialog.setOnShowListener(new CalendarDialogShowListener(this));
		activity.dialog.show();
	}
}
