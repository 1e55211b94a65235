/*
 * Validates the edited address when save is pressed and calls saveAddress only if it passes. It
 * copies the community name and the trimmed tower and house numbers into the activity's pending
 * fields. It then stops on missing input, on an unchanged address, or on an address already in the
 * user's list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;

import org.apache.commons.lang3.StringUtils;

class SaveAddressClickListener implements View.OnClickListener {
	private final EditAddressActivity activity;

	SaveAddressClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		activity.pendingCommName = activity.commNameView.getText().toString();
		activity.pendingTowerNo = activity.towerNoEdit.getEditableText()
				.toString().trim();
		activity.pendingHouseNo = activity.houseNoEdit.getEditableText()
				.toString().trim();
		// 判断地址信息是否完整
		if (StringUtils.isEmpty(activity.pendingCommName)
				|| StringUtils.isEmpty(activity.pendingTowerNo)
				|| StringUtils.isEmpty(activity.pendingHouseNo)) {
			Toast.makeText(activity, "请输入完整的信息", Toast.LENGTH_SHORT).show();
			return;
		}
		// 判断,地址未修改
		if (StringUtils.equals(activity.addrInfo.commCode, activity.commCode)
				&& StringUtils.equals(activity.pendingTowerNo, activity.addrInfo.towerNo)
				&& StringUtils.equals(activity.pendingHouseNo, activity.addrInfo.houseNo)) {
			activity.hideKeyboard();
			return;
		}
		// 判断地址是否重复
		boolean fg = false;
		for (int i = 0; i < activity.addrInfos.size(); i++) {
			AddrInfo ai = activity.addrInfos.get(i);
			if (StringUtils.equals(ai.commCode, activity.commCode)
					&& StringUtils.equals(activity.pendingTowerNo, ai.towerNo)
					&& StringUtils.equals(activity.pendingHouseNo, ai.houseNo)) {
				fg = true;
				break;
			}
		}
		// 存在相同的地址,提示后直接返回
		if (fg) {
			Toast.makeText(activity, "您的地址簿里已经有该地址,不能修改",
					Toast.LENGTH_SHORT).show();
		} else {
			// 保存收件地址
			activity.saveAddress();
		}
	}
}
