/*
 * Once a community row has been tapped and listReady is set, it opens RegistrationActivity with
 * the selected community as JSON in the extra "community". It starts a new screen rather than
 * returning a result, and this screen stays open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

class SelectCommunityConfirmListener implements View.OnClickListener{
	final SelectCommunityActivity activity;
	SelectCommunityConfirmListener(final SelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// listReady is set only by the item click listener, so an untapped list shows a toast.
		if (!activity.listReady)
			Toast.makeText(activity, "请至少选择一个小区", Toast.LENGTH_SHORT).show();
		else {
			Intent i = new Intent(activity, RegistrationActivity.class);
			i.putExtra("community", (new Gson()).toJson(activity.communities.get(activity.selectedIndex)));
			activity.startActivity(i);
		}
		

	}

}
