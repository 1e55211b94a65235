/*
 * Finishes the receive-address selection activity on click without setting a result, so no address
 * or index is returned.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReceiveAddressCancelClickListener implements OnClickListener {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressCancelClickListener(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
