/*
 * Confirm-button handler for the community picker: it hides the keyboard and refuses to proceed
 * while the activity's isLoading flag is false. Otherwise it returns the community at
 * selectedPosition to the caller as Gson JSON with result code 100.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * 选择小区确定监听器
 * 
 */
class AddrCommunityConfirmListener implements View.OnClickListener{
	final AddrSelectCommunityActivity activity;
	AddrCommunityConfirmListener(final AddrSelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		if (!activity.isLoading)
			Toast.makeText(activity, "请至少选择一个小区", Toast.LENGTH_SHORT).show();
		else {
			
			Intent data = new Intent();
			// The community travels as a JSON string, so the receiver must parse it back with
			// Gson.
			data.putExtra("community", (new Gson()).toJson(activity.communityList.get(activity.selectedPosition)));
			activity.setResult(100, data);
			activity.finish();
		}

	}

}
