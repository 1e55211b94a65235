/*
 * Opens a single-date calendar dialog for choosing the bill start date. The picker, its calendars
 * and the dialog are stored on the activity so the confirm and show listeners can reach them, and
 * a fresh picker is inflated on every click.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener{

	final AdminBillCheckActivity activity;
	
	StartDateClickListener(AdminBillCheckActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.calendarPicker = (CalendarPickerView) activity.getLayoutInflater().inflate(R.layout.calendar, null, false);
		
		activity.startCalendar = Calendar.getInstance();
		activity.endCalendar = Calendar.getInstance();
		// endCalendar is used as the earliest selectable day: 180 days before today.
		activity.endCalendar.add(Calendar.DATE, -180);
		
		activity.minCalendar = Calendar.getInstance();
		activity.minCalendar.add(Calendar.DATE, 1);
		
		activity.maxCalendar = Calendar.getInstance();
		// maxCalendar is used as the preselected day, 30 days before today.
		activity.maxCalendar.add(Calendar.DATE, -30);
		
		// Selectable days run from 180 days ago up to the bound of tomorrow, with the day 30 days
		// back preselected.
		activity.calendarPicker.init(activity.endCalendar.getTime(), activity.minCalendar.getTime()).inMode(SelectionMode.SINGLE).withSelectedDate(activity.maxCalendar.getTime());
		
		activity.dialog = new AlertDialog.Builder(activity)
        .setTitle("请选择账单开始日期")
        .setView(activity.calendarPicker)
        .setPositiveButton("确定", new StartDateConfirmListener(this))
        .setNeutralButton("取消", new StartDateCancelListener(this))
        .create();
       
		// The show listener fixes the picker's dimensions once the dialog is on screen.
		activity.dialog.setOnShowListener(new StartDateDialogShowListener(this));
       activity.dialog.show();
	}
}
