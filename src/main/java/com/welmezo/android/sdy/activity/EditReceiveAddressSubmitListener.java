/*
 * Checks an edited receive address before saving it. The typed text becomes the activity's
 * communityName. The save is refused with a toast when the text is empty, when the text and the
 * selected state, city and district equal the address being edited, or when those four values
 * match any entry in addrList. Only when none of these holds does submitAddress run.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import org.apache.commons.lang3.StringUtils;

class EditReceiveAddressSubmitListener implements View.OnClickListener {
	final EditReceiveAddressActivity activity;

	EditReceiveAddressSubmitListener(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideKeyboard();
		this.activity.communityName = this.activity.addressEdit.getText().toString();
		if(StringUtils.isEmpty(this.activity.communityName)) {
			Toast.makeText(this.activity, "\u8bf7\u8f93\u5165\u5b8c\u6574\u7684\u4fe1\u606f", Toast.LENGTH_SHORT).show();
		} else if(StringUtils.equals(this.activity.addrInfo.addressLine, this.activity.communityName) && StringUtils.equals(this.activity.selectedState, this.activity.addrInfo.stateName) && StringUtils.equals(this.activity.selectedCity, this.activity.addrInfo.cityName) && StringUtils.equals(this.activity.selectedDistrict, this.activity.addrInfo.district)) {
			Toast.makeText(this.activity, "\u60a8\u7684\u5730\u5740\u7c3f\u91cc\u5df2\u7ecf\u6709\u8be5\u5730\u5740,\u4e0d\u80fd\u4fee\u6539", Toast.LENGTH_SHORT).show();
		} else {
			// Look for an identical address already in the address book
			int index = 0;

			// found works as a boolean: it is 1 once an entry matches all four fields and 0 when
			// the list runs out, and an empty addrList ends the loop on the first check with 0.
			int found;
			while(true) {
				if(index >= this.activity.addrList.size()) {
					found = 0;
					break;
				}

				ReceiveAddrInfo info = (ReceiveAddrInfo)this.activity.addrList.get(index);
				// StringUtils.equals counts two nulls as equal, so a field missing from both the
				// selection and an entry still counts as a match.
				if(StringUtils.equals(this.activity.communityName, info.addressLine) && StringUtils.equals(this.activity.selectedState, info.stateName) && StringUtils.equals(this.activity.selectedCity, info.cityName) && StringUtils.equals(this.activity.selectedDistrict, info.district)) {
					found = 1;
					break;
				}

				++index;
			}

			if(found != 0) {
				Toast.makeText(this.activity, "\u60a8\u7684\u5730\u5740\u7c3f\u91cc\u5df2\u7ecf\u6709\u8be5\u5730\u5740,\u4e0d\u80fd\u4fee\u6539", Toast.LENGTH_SHORT).show();
			} else {
				this.activity.submitAddress();
			}
		}

	}
}
