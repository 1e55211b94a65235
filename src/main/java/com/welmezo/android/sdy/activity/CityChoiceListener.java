/*
 * Records the tapped city row in activity.pendingIndex without applying it, and
 * CityConfirmListener applies the choice when the dialog is confirmed.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CityChoiceListener implements DialogInterface.OnClickListener {

	final CitySelectClickListener parent;

	CityChoiceListener(CitySelectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pendingIndex = which;
	}
}
