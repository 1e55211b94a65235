/*
 * Marks every bill selected, sums every needPayAmt into totalAmount, then updates the adapter and
 * a total label formatted to two decimals.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.EstateBill;

class SelectAllListener
	implements android.view.View.OnClickListener
{

	final PropertyPaymentActivity activity;

	SelectAllListener(PropertyPaymentActivity propertypaymentactivity)
	{
		activity = propertypaymentactivity;
	}

	public void onClick(View view)
	{
		// This drawable is the opposite of the one ItemToggleListener sets, and the next single
		// toggle switches it back.
		activity.selectAllButton.setImageResource(R.drawable.check_box_normal);
		activity.totalAmount = 0.0F;
		for (int i = 0; i < activity.selectedStates.length; i++)
		{
			// billList is indexed by selectedStates' length, so both must be the same size. For
			// example, amounts "10.5" and "20" give 30.5, shown as 30.50.
			activity.selectedStates[i] = true;
			activity.totalAmount += Float.parseFloat(((EstateBill)activity.billList.get(i)).needPayAmt);
		}

		activity.billAdapter.setStateDataSource(activity.selectedStates);
		activity.billAdapter.notifyDataSetChanged();
		activity.totalText.setText((new StringBuilder()).append("\u603B\u8BA1:").append(String.format("%.2f", new Object[] {
				Float.valueOf(activity.totalAmount)
		})).append("\u5143").toString());
	}
}
