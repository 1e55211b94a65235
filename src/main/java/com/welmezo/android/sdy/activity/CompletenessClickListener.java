/*
 * On click, opens MyAccountActivity with a plain startActivity, so MyselfActivity receives no
 * result when it closes.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

// 资料完整度 → 个人资料
class CompletenessClickListener implements View.OnClickListener {

	final MyselfActivity activity;

	CompletenessClickListener(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyAccountActivity.class);
		activity.startActivity(intent);
	}
}
