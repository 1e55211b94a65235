/*
 * Opens a single-choice dialog over the activity's addressNames with no item preselected.
 * AddrChoiceListener records each tap, AddrConfirmListener acts on confirm, and the negative
 * button only closes the dialog.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class AddrDefaultClickListener
	implements android.view.View.OnClickListener
{

	final PropertyManagementActivity activity;

	AddrDefaultClickListener(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}

	public void onClick(View view)
	{
		// Resetting before showing makes a confirm without any tap read as -1 rather than an
		// earlier choice.
		activity.selectedIndex = -1;
		(new android.app.AlertDialog.Builder(activity)).setTitle("\u8BF7\u9009\u62E9\u9ED8\u8BA4\u5730\u5740").setIcon(R.drawable.icon).setSingleChoiceItems(activity.addressNames, -1, new AddrChoiceListener(this)).setPositiveButton("\u786E\u5B9A", new AddrConfirmListener(this)).setNegativeButton("\u53D6\u6D88", null).show();
	}
}
