package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.dialog.LoadingDialog;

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
				activity.stock, Integer.parseInt(activity.countEdit.getEditableText().toString()));
		activity.loadingDialog.setOnDismissListener(new QuantityDismissListener(this));
		activity.loadingDialog.show();
	}
}
