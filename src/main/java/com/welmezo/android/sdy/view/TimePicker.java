/*
 * A vertical list of text rows with at most one highlighted. Clicking a row, or setData for the
 * first row, calls select, which greys the previous row, blackens the new one and reports its
 * text. Because setData selects at once, a listener set before setData receives the first item's
 * text, while one set after does not.
 */
package com.welmezo.android.sdy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 时间段选择器, 点击一项即选中; 设置数据后默认选中第一项
 */
public class TimePicker extends LinearLayout {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private onSelectListener listener;
	private TextView selectedView;

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setData(List<String> data) {
		removeAllViews();
		// Cleared along with the old rows so select does not recolor a view that is no longer
		// shown.
		selectedView = null;
		for (String text : data) {
			TextView item = new TextView(getContext());
			item.setText(text);
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, 20, 0, 20);
			item.setTextColor(Color.GRAY);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select((TextView) v);
				}
			});
			addView(item);
		}
		// Empty data leaves nothing selected and calls no listener.
		if (getChildCount() > 0) {
			select((TextView) getChildAt(0));
		}
	}

	private void select(TextView item) {
		if (selectedView != null) {
			selectedView.setTextColor(Color.GRAY);
		}
		selectedView = item;
		item.setTextColor(Color.BLACK);
		if (listener != null) {
			listener.onSelect(item.getText().toString());
		}
	}

	public void setOnSelectListener(onSelectListener listener) {
		this.listener = listener;
	}
}
