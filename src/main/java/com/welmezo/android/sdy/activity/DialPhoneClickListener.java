package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class DialPhoneClickListener implements OnClickListener {
	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	DialPhoneClickListener(AdminLaundryActivity.AdminLaundryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		String phone = (String) arg0.getTag();
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		adapter.activity.startActivity(intent);
	}

}
