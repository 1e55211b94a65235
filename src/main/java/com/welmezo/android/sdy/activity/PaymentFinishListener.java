/*
 * Finishes PropertyPaymentActivity on any click of the view it is attached to.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PaymentFinishListener
	implements android.view.View.OnClickListener
{

	final PropertyPaymentActivity activity;

	PaymentFinishListener(PropertyPaymentActivity propertypaymentactivity)
	{
		activity = propertypaymentactivity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
