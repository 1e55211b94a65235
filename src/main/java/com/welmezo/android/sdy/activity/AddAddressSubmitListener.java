/*
 * Checks the add-address form when submit is clicked and blocks duplicates. The community label
 * and the two trimmed edit texts are copied into the activity's province, city and county fields,
 * and the duplicate scan reads those fields. Only a complete entry with no match reaches
 * loadAddresses.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;

import org.apache.commons.lang3.StringUtils;

class AddAddressSubmitListener implements View.OnClickListener {

	final AddAddressActivity outer;

	AddAddressSubmitListener(AddAddressActivity addaddressactivity) {
		outer = addaddressactivity;
	}

	@Override
	public void onClick(View v) {
		outer.hideKeyboard();
		outer.province = outer.communityView.getText().toString();
		outer.city = outer.nameEdit.getEditableText().toString().trim();
		outer.county = outer.phoneEdit.getEditableText().toString().trim();
		// Whitespace-only input counts as empty here because both edit texts were trimmed.
		if (StringUtils.isEmpty(outer.province) || StringUtils.isEmpty(outer.city) || StringUtils.isEmpty(outer.county)) {
			Toast.makeText(outer, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		boolean flag = false;
		if (outer.addrList != null && outer.addrList.size() != 0) {
			int i = 0;
			do {
				if (i >= outer.addrList.size()) {
					break;
				}
				AddrInfo info = (AddrInfo) outer.addrList.get(i);
				// A duplicate needs all three parts to match: the community code, city against
				// towerNo and county against houseNo. StringUtils.equals treats two nulls as
				// equal.
				if (StringUtils.equals(info.commCode, outer.community.commCode) && StringUtils.equals(outer.city, info.towerNo) && StringUtils.equals(outer.county, info.houseNo)) {
					flag = true;
					break;
				}
				i++;
			} while (true);
		}
		if (flag) {
			Toast.makeText(outer, "您已经添加过该地址,请勿重复添加", Toast.LENGTH_SHORT).show();
			return;
		} else {
			outer.loadAddresses();
			return;
		}
	}
}
