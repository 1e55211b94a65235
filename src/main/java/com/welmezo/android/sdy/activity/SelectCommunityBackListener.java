/*
 * Finishes the community selection screen directly, without setting a result.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SelectCommunityBackListener implements View.OnClickListener{
	final SelectCommunityActivity activity;
	SelectCommunityBackListener(final SelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
