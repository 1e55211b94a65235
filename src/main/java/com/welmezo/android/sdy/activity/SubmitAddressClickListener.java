package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class SubmitAddressClickListener implements View.OnClickListener
{
	WXAddAddressActivity activity;
	SubmitAddressClickListener(WXAddAddressActivity wxAddAddressActivity)
	{
		this.activity = wxAddAddressActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		
		activity.contactName = activity.communityView.getText().toString();
		activity.phoneNumber = activity.contactInput.getEditableText().toString().trim();
		activity.addressDetail = activity.phoneInput.getEditableText().toString().trim();
		if(org.apache.a.a.ah.s(activity.contactName) || org.apache.a.a.ah.s(activity.phoneNumber) || org.apache.a.a.ah.s(activity.addressDetail))
		{
			Toast.makeText(activity, "请输入完整的信息", 0).show();
			return;
		}
		
		activity.submitAddress();
	}
}
