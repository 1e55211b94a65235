/*
 * Renders one CheckBox per map entry and keeps at most one of them checked, reporting the checked
 * position, or -1 on uncheck, to an ItemCheckListener. The checked item is remembered by its label
 * in checkedText, so a later setData re-checks the box with the same label. The updating flag
 * makes the change listener return early while the code itself changes boxes.
 */
package com.welmezo.android.sdy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.welmezo.android.sdy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单选的一组 CheckBox, 数据值 0 可选, 2 不可选
 */
public class SingleSelectCheckBoxs extends LinearLayout {

	private ArrayList<View> itemViews = new ArrayList<View>();
	private ItemCheckListener listener;
	/**
	 * Stored as the label rather than a position, because positions come from HashMap iteration
	 * order and can differ for the map passed to the next setData.
	 */
	private String checkedText;
	private boolean updating = false;

	public SingleSelectCheckBoxs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setData(HashMap<String, Integer> items, int textSize) {
		updating = true;
		removeAllViews();
		itemViews.clear();
		int position = 0;
		for (Map.Entry<String, Integer> entry : items.entrySet()) {
			LinearLayout item = new LinearLayout(getContext());
			CheckBox checkBox = new CheckBox(getContext());
			// Every box shares this id; lookups by it work because each box sits in its own item
			// layout, searched one by one through itemViews.
			checkBox.setId(R.id.single_select_chk);
			checkBox.setText(entry.getKey());
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Only value 2 disables a box; any other value leaves it enabled.
			checkBox.setEnabled(entry.getValue() != 2);
			checkBox.setChecked(entry.getKey().equals(checkedText));
			// The listener is attached after setChecked above, so restoring the previous check
			// reports nothing to the listener.
			checkBox.setOnCheckedChangeListener(new ItemChangeListener(position));
			item.addView(checkBox);
			addView(item);
			itemViews.add(item);
			position++;
		}
		updating = false;
	}

	public View getItemView(int position) {
		// position follows the order in which setData added items; an out-of-range value throws
		// IndexOutOfBoundsException.
		return itemViews.get(position);
	}

	public void setOnSelectListener(ItemCheckListener listener) {
		this.listener = listener;
	}

	private class ItemChangeListener implements CompoundButton.OnCheckedChangeListener {
		private final int position;

		ItemChangeListener(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (updating) {
				return;
			}
			if (isChecked) {
				// Makes the setChecked(false) calls below return early in their own listeners, so
				// unchecking the others does not report -1 for each.
				updating = true;
				for (int i = 0; i < itemViews.size(); i++) {
					if (i != position) {
						((CheckBox) itemViews.get(i).findViewById(R.id.single_select_chk)).setChecked(false);
					}
				}
				updating = false;
				checkedText = buttonView.getText().toString();
				if (listener != null) {
					listener.onItemChecked(position);
				}
			} else {
				// Reached only when the user unchecks the checked box, since unchecks made by the
				// loop above are filtered by updating.
				checkedText = null;
				if (listener != null) {
					listener.onItemChecked(-1);
				}
			}
		}
	}
}
