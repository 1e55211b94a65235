/*
 * A quantity picker: minus and plus step the number in the text field, and confirm stores a value
 * clamped to [min, max] in count and dismisses. All three buttons read the field through
 * readCount, which falls back to min when the text is not an int. Callers read getCount once the
 * dialog is gone; it stays -1 unless confirm was pressed.
 */
package com.welmezo.android.sdy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量选择对话框: 减号、数量输入框、加号和确定按钮
 */
public class LoadingDialog extends Dialog {

	private int min;
	private int max;
	/**
	 * Stays -1 when the dialog closes any other way, such as back or an outside tap, since only
	 * confirm writes it.
	 */
	private int count = -1;
	private EditText countText;

	public LoadingDialog(Context context, int min, int max, int current) {
		super(context);
		this.min = min;
		this.max = max;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);

		Button minus = new Button(context);
		minus.setText("-");
		countText = new EditText(context);
		countText.setInputType(InputType.TYPE_CLASS_NUMBER);
		countText.setGravity(Gravity.CENTER);
		countText.setMinEms(3);
		// current is shown as given, so it may lie outside [min, max] until a button press clamps
		// it.
		countText.setText(String.valueOf(current));
		Button plus = new Button(context);
		plus.setText("+");
		row.addView(minus);
		row.addView(countText);
		row.addView(plus);

		Button confirm = new Button(context);
		confirm.setText("确定");
		root.addView(row);
		root.addView(confirm);
		setContentView(root);

		minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the lower bound is enforced here: with min 1 and field "1", max(1, 0) gives
				// 1; a typed 50 with max 10 becomes 49.
				countText.setText(String.valueOf(Math.max(LoadingDialog.this.min, readCount() - 1)));
			}
		});
		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				countText.setText(String.valueOf(Math.min(LoadingDialog.this.max, readCount() + 1)));
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamps both ends: with min 1 and max 10, a typed 0 gives 1 and a typed 99 gives
				// 10.
				count = Math.max(LoadingDialog.this.min, Math.min(LoadingDialog.this.max, readCount()));
				dismiss();
			}
		});
	}

	private int readCount() {
		try {
			return Integer.parseInt(countText.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text, or a number beyond int range, counts as min.
			return min;
		}
	}

	/** 选中的数量, 未确定时为 -1 */
	public int getCount() {
		return count;
	}
}
