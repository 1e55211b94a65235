/*
 * Asks for confirmation before emptying the laundry cart. A warning dialog's confirm button goes
 * to ClearCartConfirmListener and its cancel button does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welmezo.android.sdy.R;

class ClearCartClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	ClearCartClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.warning);
		builder.setTitle("提醒");
		builder.setMessage("确定要清空洗衣篮?");
		// Both button listeners receive this object and reach the cart activity through its
		// activity field.
		builder.setPositiveButton("确定", new ClearCartConfirmListener(this));
		builder.setNegativeButton("取消", new ClearCartCancelListener(this));
		builder.show();
	}
}
