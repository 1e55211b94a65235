/*
 * Confirm handler for the address picker: it takes the first checked row in checked. If none is
 * checked it shows a toast; otherwise it returns that AddrInfo's fields to the caller with result
 * code 100 and finishes.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;

class ConfirmAddressClickListener implements View.OnClickListener {

	final SelectAddressActivity activity;

	ConfirmAddressClickListener(final SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.hideKeyboard();
		int checkedIndex = -1;
		// The search stops at the first true entry; checkedIndex stays -1 when none is set.
		for (int i = 0; i < activity.checked.length; i++)
			if (activity.checked[i]) {
				checkedIndex = i;
				break;
			}
		if (checkedIndex == -1)
			Toast.makeText(activity, "请先选择一个地址", Toast.LENGTH_SHORT).show();
		else {
			final Intent i = new Intent();
			final AddrInfo addr = activity.addrInfos.get(checkedIndex);
			// Builds a display line, for example commName "A", towerNo "3" and houseNo "201" give
			// "A3号201室".
			i.putExtra("addressLine", addr.commName + addr.towerNo + "号"
					+ addr.houseNo + "室");
			i.putExtra("commCode", addr.commCode);
			// idx is the chosen position in addrInfos, so the caller can reselect the same row.
			i.putExtra("idx", checkedIndex);
			i.putExtra("latitude", addr.address.latitude);
			i.putExtra("longitude", addr.address.longitude);

			i.putExtra("name", addr.commName);

			activity.setResult(100, i);
			activity.finish();
		}

	}

}
