/*
 * Toggles the tapped bill's selection in PropertyPaymentActivity, rebuilds the total due of all
 * selected bills from scratch, and pushes the new states to the bill adapter.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.EstateBill;

class ItemToggleListener
	implements AdapterView.OnItemClickListener
{

	final PropertyPaymentActivity activity;

	ItemToggleListener(PropertyPaymentActivity propertypaymentactivity)
	{
		activity = propertypaymentactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// Every single toggle sets this drawable on the select-all button; SelectAllListener sets
		// the other one.
		activity.selectAllButton.setImageResource(R.drawable.check_box_checked);
		activity.selectedStates[i] = !activity.selectedStates[i];
		// The total is summed again from zero, e.g. selected needPayAmt values "12.5" and "30"
		// give 42.5, shown as 42.50. selectedStates and billList must match in length and order,
		// and a non-numeric amount throws NumberFormatException.
		activity.totalAmount = 0.0F;
		for (int j = 0; j < activity.selectedStates.length; j++)
			if (activity.selectedStates[j])
				activity.totalAmount = activity.totalAmount + Float.parseFloat(((EstateBill)activity.billList.get(j)).needPayAmt);

		activity.totalText.setText((new StringBuilder()).append("\u603B\u8BA1:").append(String.format("%.2f", new Object[] {
				Float.valueOf(activity.totalAmount)
		})).append("\u5143").toString());
		activity.billAdapter.setStateDataSource(activity.selectedStates);
		activity.billAdapter.notifyDataSetChanged();
	}
}
