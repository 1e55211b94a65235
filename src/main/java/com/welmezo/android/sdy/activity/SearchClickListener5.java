/*
 * Starts a goods search: it reads the typed text, hides the keyboard and passes the text, which
 * may be empty, to loadGoods.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener5 implements OnClickListener {
	
	final TakeawayProductActivity activity;
	
	SearchClickListener5(TakeawayProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String keyword = activity.keywordInput.getEditableText().toString();
		activity.hideKeyboard();
		activity.loadGoods(keyword);
	}
}
