/*
 * A title-less dialog built in code that shows a caller-supplied title and one button. The button
 * only posts message 10117 to the given handler and leaves the dialog open, so the handler's owner
 * decides what follows and when to dismiss.
 */
package com.welmezo.android.sdy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示选择收货地址, 按钮通知 handler (10117) 打开地址搜索
 */
public class AddressDialog extends Dialog {

	public AddressDialog(Context context, String title, final Handler handler) {
		super(context);
		// Must run before setContentView, because Android throws when a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		Button select = new Button(context);
		select.setText("选择地址");
		root.addView(titleView);
		root.addView(select);
		setContentView(root);

		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open; a null handler would throw NullPointerException here, at
				// click time.
				handler.sendEmptyMessage(10117);
			}
		});
	}
}
