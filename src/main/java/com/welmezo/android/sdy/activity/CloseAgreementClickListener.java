/*
 * Closes the user agreement screen on tap by finishing the activity it was built with.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseAgreementClickListener implements View.OnClickListener
{
	UserAgreementActivity activity;
	CloseAgreementClickListener(UserAgreementActivity userAgreementActivity)
	{
		this.activity = userAgreementActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
