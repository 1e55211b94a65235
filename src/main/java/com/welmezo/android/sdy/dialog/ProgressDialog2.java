/*
 * A choice dialog with two caller-labelled buttons and a cancel button. Each button records 1, 2
 * or 0 in selected and dismisses, and the caller reads getSelected once the dialog has closed.
 * mode only picks the heading: 1 selects one text, any other value the other.
 */
package com.welmezo.android.sdy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 二选一对话框, getSelected() 为 1 或 2, 取消时为 0
 */
public class ProgressDialog2 extends Dialog {

	/**
	 * Also 0 when the dialog is closed without a button, such as by back, since only the buttons
	 * write it.
	 */
	private int selected = 0;

	public ProgressDialog2(Context context, String option1, String option2, int mode) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		TextView title = new TextView(context);
		title.setText(mode == 1 ? "请选择代收时间" : "请选择操作");
		Button first = new Button(context);
		first.setText(option1);
		Button second = new Button(context);
		second.setText(option2);
		Button cancel = new Button(context);
		cancel.setText("取消");
		root.addView(title);
		root.addView(first);
		root.addView(second);
		root.addView(cancel);
		setContentView(root);

		// Each click writes selected before dismiss(), so a dismiss listener already sees the new
		// value.
		first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = 1;
				dismiss();
			}
		});
		second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = 2;
				dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = 0;
				dismiss();
			}
		});
	}

	public int getSelected() {
		return selected;
	}
}
