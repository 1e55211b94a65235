/*
 * Ends company selection with SelectCompanyActivity.resultCancelCode and no data Intent, so the
 * caller gets no company extra.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * 取消选择监听器
 * 
 *
 */
class SelectCompanyCancelListener implements View.OnClickListener {
	final SelectCompanyActivity activity;

	SelectCompanyCancelListener(final SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.setResult(SelectCompanyActivity.resultCancelCode, null);
		activity.finish();

	}

}
