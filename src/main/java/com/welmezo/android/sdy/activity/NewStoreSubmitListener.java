/*
 * Copies every form field onto NewStoreActivity, then either toasts that the information is
 * incomplete or calls submitStore.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class NewStoreSubmitListener implements View.OnClickListener {
	
	final NewStoreActivity activity;
	
	NewStoreSubmitListener(NewStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// ApplyShopThread reads these activity fields, so they are refreshed from the views on
		// every click.
		activity.storeName = activity.nameInput.getEditableText().toString();
		activity.storePhone = activity.phoneInput.getEditableText().toString();
		activity.storeAddress = activity.addressInput.getEditableText().toString();
		activity.storeDescription = activity.detailInput.getEditableText().toString();
		activity.cityName = activity.cityView.getText().toString();
		activity.serviceName = activity.serviceView.getText().toString();
		
		// All fields except storeAddress are required, so a form with only the address blank still
		// reaches submitStore.
		if ((StringUtils.isEmpty(activity.storeName) || StringUtils.isEmpty(activity.storePhone) ||
			StringUtils.isEmpty(activity.storeDescription) || StringUtils.isEmpty(activity.cityName)) || StringUtils.isEmpty(activity.serviceName)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitStore();
		}	
	}

}
