/*
 * Opens the quantity dialog bounded by current stock and seeded with the box's number, or 1 when
 * the box is not a number. With stock 0 nothing opens. The dialog is stored on the activity so the
 * dismiss listener can read its count.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.dialog.LoadingDialog;

import org.apache.commons.lang3.math.NumberUtils;

class QuantityDialogClickListener implements View.OnClickListener {
	
	final ProductDetailActivity activity;
	
	QuantityDialogClickListener(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stock == 0) {
			return;
		}
		activity.loadingDialog                       = new LoadingDialog(activity, 1,
				activity.stock, NumberUtils.toInt(activity.countEdit.getEditableText().toString(), 1));
		activity.loadingDialog.setOnDismissListener(new QuantityDismissListener(this));
		activity.loadingDialog.show();
	}
}
