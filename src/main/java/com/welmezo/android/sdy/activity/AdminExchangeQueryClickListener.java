/*
 * Checks the exchange screen's date range on click. If neither side is 0000-00-00, it writes
 * start~end into dateView2 and calls loadExchangeInfo. Otherwise it shows a toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class AdminExchangeQueryClickListener implements View.OnClickListener {

	final AdminExchangeActivity outer;

	AdminExchangeQueryClickListener(AdminExchangeActivity adminexchangeactivity) {
		outer = adminexchangeactivity;
	}

	@Override
	public void onClick(View v) {
		String dateStart = outer.startDateView.getText().toString();
		String dateEnd = outer.endDateView.getText().toString();
		if (StringUtils.equals(dateStart, "0000-00-00") || StringUtils.equals(dateEnd, "0000-00-00")) {
			Toast.makeText(outer.context, "请选择正确的日期", Toast.LENGTH_SHORT).show();
		} else {
			// The range label is set before loadExchangeInfo is called.
			outer.dateView2.setText(dateStart + "~" + dateEnd);
			outer.loadExchangeInfo();
		}
	}
}
