/*
 * Builds and shows a single-date calendar dialog for choosing the start date on the exchange
 * screen. Confirm goes to StartDateConfirmListener2, cancel to StartDateCancelListener2, and the
 * shown event to DatePickerShowListener. Each of these receives this listener so it can reach the
 * activity's startPicker. Each click replaces the activity's startPicker and dialog with new ones.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;

class StartDatePickerClickListener implements View.OnClickListener {
	final AdminExchangeActivity activity;
	
	StartDatePickerClickListener(AdminExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startPicker = (CalendarPickerView) activity.getLayoutInflater().inflate(
				R.layout.aroma_calendar_vew, null, false);

		// startCalendar is today and becomes the preselected date.
		activity.startCalendar = Calendar.getInstance();
		activity.endCalendar = Calendar.getInstance();
		// endCalendar is the earliest selectable day: 180 days before today.
		activity.endCalendar.add(Calendar.DATE, -180);

		activity.selectedCalendar = Calendar.getInstance();
		// selectedCalendar is tomorrow and serves as init's exclusive upper bound, so today is the
		// last day that can be picked.
		activity.selectedCalendar.add(Calendar.DATE, 1);

		activity.startPicker.init(activity.endCalendar.getTime(), activity.selectedCalendar.getTime())
				.inMode(com.squareup.timessquare.CalendarPickerView.SelectionMode.SINGLE)
				.withSelectedDate(activity.startCalendar.getTime());
		// The dialog is stored on the activity, and its buttons reach back through this listener.
		activity.dialog = new AlertDialog.Builder(
				activity).setTitle("请选择开始日期")
				.setView(activity.startPicker).setPositiveButton("确定",
						new StartDateConfirmListener2(this)).setNeutralButton("取消",
						new StartDateCancelListener2(this))
				.create();
		// The show listener is set before show() so the dimension fix runs on the first display.
		activity.dialog.setOnShowListener(new DatePickerShowListener(this));
		activity.dialog.show();
	}

}
