/*
 * Opens SelectCompanyActivity for a result; the choice comes back through the activity's
 * onActivityResult with request code 1000, and the query screen stays open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressQuerySelectCompanyListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQuerySelectCompanyListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, SelectCompanyActivity.class);
		this.activity.startActivityForResult(intent, 1000);
	}
}
