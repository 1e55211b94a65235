/*
 * Holds the views of one bill row for AdminBillAdapter, so a recycled row's texts and button areas
 * can be rebound without new findViewById lookups.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AdminBillViewHolder {
	TextView addressText;
	TextView billNumberText;
	TextView phoneText;
	TextView amountText;
	TextView stateText;
	TextView timeText;
	TextView messageText;
	RelativeLayout propertyArea1;
	RelativeLayout subButtonA1;
	RelativeLayout subButtonA2;
	TextView paidText;
	RelativeLayout propertyArea0;
	RelativeLayout propertyArea2;
	RelativeLayout subButtonB1;
	RelativeLayout subButtonB2;

	final AdminBillAdapter adapter;

	AdminBillViewHolder(AdminBillAdapter adapter) {
		this.adapter = adapter;
	}
}
