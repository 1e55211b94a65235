/*
 * Checks that the add-address form is complete and, if it is, asks the activity to submit it.
 */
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
		
		// The three values are stored on the activity before the check, where submitAddress can
		// read them. The first is read untrimmed and the other two trimmed.
		activity.contactName = activity.communityView.getText().toString();
		activity.phoneNumber = activity.contactInput.getEditableText().toString().trim();
		activity.addressDetail = activity.phoneInput.getEditableText().toString().trim();
		// Any empty value shows a toast and stops; whitespace-only text in the first field passes,
		// since it is not trimmed.
		if(org.apache.commons.lang3.StringUtils.isEmpty(activity.contactName) || org.apache.commons.lang3.StringUtils.isEmpty(activity.phoneNumber) || org.apache.commons.lang3.StringUtils.isEmpty(activity.addressDetail))
		{
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		
		activity.submitAddress();
	}
}
