/*
 * Finishes PropertyBillActivity on any click of the view it is attached to.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PropertyBillBackListener
	implements android.view.View.OnClickListener
{

	final PropertyBillActivity activity;

	PropertyBillBackListener(PropertyBillActivity propertybillactivity)
	{
		activity = propertybillactivity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
