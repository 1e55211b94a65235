/*
 * Starts PropertyRepairActivity and leaves PropertyManagementActivity on the back stack, since
 * finish is not called.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PropertyRepairNavListener
	implements android.view.View.OnClickListener
{

	final PropertyManagementActivity activity;

	PropertyRepairNavListener(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(activity, PropertyRepairActivity.class);
		activity.startActivity(intent);
	}
}
