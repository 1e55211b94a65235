/*
 * Keeps ProductDetailActivity's currentKey and selectionFlags[1] in step with the color selector.
 * Choosing the first color adds its colorIds value, and switching colors subtracts the old id
 * before adding the new one. Clearing (index -1) subtracts the id and clamps at zero, and
 * onSelectionChanged runs after every event.
 */
package com.welmezo.android.sdy.activity;

import android.widget.CheckBox;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.uiwidget.ItemCheckListener;

class ProductSpecOneListener implements ItemCheckListener
{

	final ProductDetailActivity activity;

	ProductSpecOneListener(ProductDetailActivity productdetailactivity)
	{
		activity = productdetailactivity;
	}

	@Override
	public void onItemChecked(int i)
	{
		if (i == -1)
		{
			activity.selectionFlags[1] = 0;
			// selectedColor must still be a key in colorIds here, or unboxing the missing value
			// throws.
			activity.currentKey -= ((Integer) activity.colorIds.get(activity.selectedColor)).intValue();
			if (activity.currentKey < 0)
				activity.currentKey = 0;
		}
		else
		{
			CheckBox checkbox = (CheckBox) activity.colorSelector.getItemView(i).findViewById(R.id.single_select_chk);
			// A callback for a box that is not checked changes nothing, but onSelectionChanged
			// still runs.
			if (checkbox.isChecked())
			{
				boolean flag;
				if (activity.selectionFlags[1] == 0)
				{
					flag = true;
				}
				else
				{
					flag = false;
				}
				if (flag)
				{
					activity.selectionFlags[1] = 1;
					activity.selectedColor = checkbox.getText().toString();
					activity.currentKey += ((Integer) activity.colorIds.get(activity.selectedColor)).intValue();
				}
				else
				{
					activity.selectionFlags[1] = 1;
					// Switching example: with red=10, blue=20 and currentKey 10 from red, choosing
					// blue gives 10-10+20=20.
					activity.currentKey -= ((Integer) activity.colorIds.get(activity.selectedColor)).intValue();
					activity.selectedColor = checkbox.getText().toString();
					activity.currentKey += ((Integer) activity.colorIds.get(activity.selectedColor)).intValue();
				}
			}
		}
		activity.onSelectionChanged();
	}
}
