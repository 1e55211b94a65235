/*
 * A tap finishes the shopping home activity, so whatever lies below it in the back stack shows
 * again.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class TitleLeftClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	TitleLeftClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}

}
