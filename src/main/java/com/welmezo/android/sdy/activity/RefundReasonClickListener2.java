/*
 * Opens a titled list dialog of refundReasons styled with AlertDialogStyle.
 * ReasonDialogClickListener handles the pick, and Android closes a setItems dialog once an item is
 * tapped.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

class RefundReasonClickListener2 implements View.OnClickListener {

	final LaundryRefundActivity activity;
	
	RefundReasonClickListener2(LaundryRefundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(
			new ContextThemeWrapper(
					activity, 
					R.style.AlertDialogStyle));
		builder.setTitle("请选择理由");
		builder.setItems(activity.refundReasons,
				new ReasonDialogClickListener(this));
		builder.show();
	}
}
