/*
 * Handles taps on the store list. A store whose merStatus equals "C" opens AdminBillActivity with
 * the whole Merchant object as the Serializable "merchant" extra; any other status shows a fixed
 * toast instead.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Merchant;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

class MerchantItemClickListener implements AdapterView.OnItemClickListener {
	final AdminMyStoreActivity activity;

	MerchantItemClickListener(final AdminMyStoreActivity paramAdminMyStoreActivity) {
		activity = paramAdminMyStoreActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// StringUtils.equals is null-safe, so a null merStatus takes the toast branch instead of
		// throwing.
		if (StringUtils.equals("C", ((Merchant) activity.stores.get(position)).merStatus)) {
			final Intent intent = new Intent(activity, AdminBillActivity.class);
			// The cast throws ClassCastException at runtime unless the stored object implements
			// Serializable.
			intent.putExtra("merchant", (Serializable) activity.stores.get(position));
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "\u8be5\u5e97\u94fa\u8fd8\u672a\u901a\u8fc7\u5ba1\u6838", Toast.LENGTH_SHORT).show();
		}
	}
}
