/*
 * Opens SelectCompanyActivity for a result with request code 1000. The collection activity sees
 * that code when the chosen company comes back.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ExpressCompanySelectListener implements View.OnClickListener {

	final AdminExpressCollectionActivity outer;

	ExpressCompanySelectListener(AdminExpressCollectionActivity adminexpresscollectionactivity) {
		outer = adminexpresscollectionactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer, SelectCompanyActivity.class);
		outer.startActivityForResult(intent, 1000);
	}
}
