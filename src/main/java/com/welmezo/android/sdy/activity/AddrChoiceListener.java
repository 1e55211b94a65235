/*
 * Writes the index of the tapped radio item in the default-address dialog into the activity's
 * selectedIndex, where the confirm button reads it.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class AddrChoiceListener
	implements android.content.DialogInterface.OnClickListener
{

	final AddrDefaultClickListener clickListener;

	AddrChoiceListener(AddrDefaultClickListener adddefaultclicklistener)
	{
		clickListener = adddefaultclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		clickListener.activity.selectedIndex = i;
	}
}
