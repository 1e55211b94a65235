/*
 * Starts the barcode scanner, but only after an express company name has been filled in; with an
 * empty company field, only a toast appears.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.decoding.CaptureActivity;

import org.apache.commons.lang3.StringUtils;

class ExpressQueryScanListener implements View.OnClickListener {
	final ExpressQueryActivity activity;

	ExpressQueryScanListener(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(StringUtils.isEmpty(this.activity.companyName.getText().toString())) {
			Toast.makeText(this.activity, "\u8bf7\u5148\u9009\u62e9\u5feb\u9012\u516c\u53f8", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this.activity, CaptureActivity.class);
			// The scanner is asked for one-dimensional codes through the SCAN_MODE extra, and its
			// result comes back to the activity's onActivityResult under request code 1002.
			intent.putExtra("SCAN_MODE", "ONE_D_MODE");
			this.activity.startActivityForResult(intent, 1002);
		}

	}
}
