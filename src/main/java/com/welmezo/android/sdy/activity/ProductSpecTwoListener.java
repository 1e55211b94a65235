/*
 * Keeps ProductDetailActivity's currentKey and selectionFlags[2] in step with the taste selector.
 * Choosing the first taste adds its tasteIds value, and switching tastes subtracts the old id
 * before adding the new one. Clearing (index -1) subtracts the id and clamps at zero, and
 * onSelectionChanged runs after every event.
 */
package com.welmezo.android.sdy.activity;

import android.widget.CheckBox;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.uiwidget.ItemCheckListener;

class ProductSpecTwoListener implements ItemCheckListener
{

	final ProductDetailActivity activity;

	ProductSpecTwoListener(ProductDetailActivity productdetailactivity)
	{
		activity = productdetailactivity;
	}

	@Override
	public void onItemChecked(int i)
	{
		if (i == -1)
		{
			activity.selectionFlags[2] = 0;
			// selectedTaste must still be a key in tasteIds here, or unboxing the missing value
			// throws.
			activity.currentKey -= ((Integer) activity.tasteIds.get(activity.selectedTaste)).intValue();
			if (activity.currentKey < 0)
				activity.currentKey = 0;
		}
		else
		{
			CheckBox checkbox = (CheckBox) activity.tasteSelector.getItemView(i).findViewById(R.id.single_select_chk);
			// A callback for a box that is not checked changes nothing, but onSelectionChanged
			// still runs.
			if (checkbox.isChecked())
			{
				boolean flag;
				if (activity.selectionFlags[2] == 0)
				{
					flag = true;
				}
				else
				{
					flag = false;
				}
				if (flag)
				{
					activity.selectionFlags[2] = 1;
					activity.selectedTaste = checkbox.getText().toString();
					activity.currentKey += ((Integer) activity.tasteIds.get(activity.selectedTaste)).intValue();
				}
				else
				{
					activity.selectionFlags[2] = 1;
					// Switching example: with sweet=3, spicy=5 and currentKey 3 from sweet,
					// choosing spicy gives 3-3+5=5.
					activity.currentKey -= ((Integer) activity.tasteIds.get(activity.selectedTaste)).intValue();
					activity.selectedTaste = checkbox.getText().toString();
					activity.currentKey += ((Integer) activity.tasteIds.get(activity.selectedTaste)).intValue();
				}
			}
		}
		activity.onSelectionChanged();
	}
}
