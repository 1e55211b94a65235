/*
 * Opens PaymentConfirmActivity with the activity's current order as the "order" extra; that field
 * is filled in by PropertyBillOrderLoader.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PropertyBillPayListener
	implements android.view.View.OnClickListener
{

	final PropertyBillActivity activity;

	PropertyBillPayListener(PropertyBillActivity propertybillactivity)
	{
		activity = propertybillactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(activity, PaymentConfirmActivity.class);
		intent.putExtra("order", activity.order);
		activity.startActivity(intent);
	}
}
