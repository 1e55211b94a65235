/*
 * Builds and shows a single-date calendar dialog for choosing the end date of the exchange query.
 * The confirm button goes to ExchangeDatePickConfirmListener and the shown event to
 * ExchangeDatePickShowListener, and both receive this listener so they can reach the activity.
 * Each click builds a new picker and dialog and replaces the activity's endPicker and dialog
 * fields.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;

class EndDatePickerClickListener implements View.OnClickListener {
	final AdminExchangeActivity activity;
	
	EndDatePickerClickListener( AdminExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.endPicker = (CalendarPickerView) activity.getLayoutInflater().inflate(
				R.layout.aroma_calendar_vew, null, false);

		// startCalendar is today and becomes the preselected date.
		activity.startCalendar = Calendar.getInstance();
		activity.endCalendar = Calendar.getInstance();
		// endCalendar is the earliest selectable day: 180 days before today.
		activity.endCalendar.add(Calendar.DATE, -180);

		activity.selectedCalendar = Calendar.getInstance();
		// selectedCalendar is tomorrow and serves as init's exclusive upper bound, so today is the
		// last selectable day.
		activity.selectedCalendar.add(Calendar.DATE, 1);

		// If today is the 10th, days from 180 days back through the 10th can be chosen, with the
		// 10th selected at the start.
		activity.endPicker.init(activity.endCalendar.getTime(), activity.selectedCalendar.getTime())
				.inMode(com.squareup.timessquare.CalendarPickerView.SelectionMode.SINGLE)
				.withSelectedDate(activity.startCalendar.getTime());
		activity.dialog = new AlertDialog.Builder(
				activity).setTitle("请选择截止日期")
				.setView(activity.endPicker).setPositiveButton("确定",
						new ExchangeDatePickConfirmListener(this)).setNeutralButton("取消",
						new EndDateCancelListener2(this))
				.create();
		// The show listener is attached before show() so the shown callback is not missed.
		activity.dialog.setOnShowListener(new ExchangeDatePickShowListener(this));
		activity.dialog.show();
	}

}
