/*
 * Asks to confirm logging out; either button records the choice in confirmed and dismisses, so the
 * caller reads isConfirmed after the dialog closes, for example from an onDismiss listener.
 */
package com.welmezo.android.sdy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 退出登录确认对话框
 */
public class LogoutDialog extends Dialog {

	/**
	 * Also false when the dialog is closed by back or an outside tap, because only the logout
	 * button sets it true.
	 */
	private boolean confirmed = false;

	public LogoutDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		Button logout = new Button(context);
		logout.setText("退出登录");
		Button cancel = new Button(context);
		cancel.setText("取消");
		root.addView(logout);
		root.addView(cancel);
		setContentView(root);

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = false;
				dismiss();
			}
		});
	}

	public boolean isConfirmed() {
		return confirmed;
	}
}
