/*
 * Starts payment only when at least one bill is selected. The loop stops at the first true entry
 * in selectedStates; if there is none, a toast is shown and loadOrderData is not called.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class PayButtonListener
	implements android.view.View.OnClickListener
{

	final PropertyPaymentActivity activity;

	PayButtonListener(PropertyPaymentActivity propertypaymentactivity)
	{
		activity = propertypaymentactivity;
	}

	public void onClick(View view)
	{
		boolean aflag[] = activity.selectedStates;
		int i = aflag.length;
		int j = 0;
		boolean flag = false;
		// An empty selectedStates array leaves flag false and also takes the toast branch.
		do
		{
			if (j >= i)
				break;
			if (aflag[j])
			{
				flag = true;
				break;
			}
			j++;
		} while (true);
		if (!flag)
			Toast.makeText(activity, "\u8BF7\u81F3\u5C11\u9009\u62E9\u4E00\u4E2A\u8D26\u5355\u8FDB\u884C\u652F\u4ED8", Toast.LENGTH_SHORT).show();
		else
			activity.loadOrderData();
	}
}
