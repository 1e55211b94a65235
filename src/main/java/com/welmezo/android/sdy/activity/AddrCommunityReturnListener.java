/*
 * Back-button handler for the community picker: it finishes with result code 101 and an empty
 * Intent, which the caller can tell apart from confirm's 100.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回小区选择监听器
 * 
 */
class AddrCommunityReturnListener implements View.OnClickListener {
	final AddrSelectCommunityActivity activity;
	AddrCommunityReturnListener(final AddrSelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		
		activity.setResult(101, data);
		activity.finish();

	}

}
