/*
 * Asks the user to confirm cancelling an order; the row index is parked on the activity until a
 * button in the dialog decides what happens.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;

class CancelOrderClickListener implements View.OnClickListener {
	
	final ShoppingBillAdapter adapter;
	
	CancelOrderClickListener(ShoppingBillAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index. It is stored rather than passed because
		// ConfirmCancelListener reads it back after the dialog closes.
		adapter.activity.pendingIndex = (Integer) v.getTag();
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("提醒");
		builder.setMessage("确定要取消该订单?");
		builder.setPositiveButton("确定", new ConfirmCancelListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.show();
	}
}
