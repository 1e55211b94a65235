/*
 * Keeps the activity's chosen spec and its running variant key in step with the spec selector. It
 * then has the activity recompute the selection.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.CheckBox;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.uiwidget.ItemCheckListener;

class SpecSelectListener implements ItemCheckListener {

	final ProductDetailActivity activity;
	
	SpecSelectListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemChecked(int position) {
		// Position -1 clears the spec: its id is subtracted from currentKey, and the key is
		// floored at 0.
		if (position == -1) {
			activity.selectionFlags[0] = 0;
			activity.currentKey        = activity.currentKey - activity.specIds.get(activity.selectedSpec);
			if (activity.currentKey < 0) {
				activity.currentKey = 0;
			}
		} else {
			View itemView      = activity.specSelector.getItemView(position);
			CheckBox checkBox  = (CheckBox)itemView.findViewById(R.id.single_select_chk);
			if (checkBox.isChecked()) {
				// A first pick adds the spec's id, and a switch swaps ids. With S=1 and M=2 from
				// key 0, picking S gives 1, then M gives 1-1+2=2. Unchecked rows change nothing.
				if (activity.selectionFlags[0] == 0) {
					activity.selectionFlags[0] = 1;
					activity.selectedSpec      = checkBox.getText().toString();
					activity.currentKey        = activity.currentKey + activity.specIds.get(activity.selectedSpec);
				} else {
					activity.selectionFlags[0] = 1;
					activity.currentKey        = activity.currentKey - activity.specIds.get(activity.selectedSpec);
					activity.selectedSpec      = checkBox.getText().toString();
					activity.currentKey        = activity.currentKey + activity.specIds.get(activity.selectedSpec);
				} 
			}
		}
		
		activity.onSelectionChanged();
	}
}
