/*
 * Opens the capture screen only after a courier company has been chosen. If companyView is empty,
 * a toast is shown. Otherwise CaptureActivity opens for a result with request code 1002 and the
 * SCAN_MODE extra set to ONE_D_MODE.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.decoding.CaptureActivity;

import org.apache.commons.lang3.StringUtils;

class ExpressScanListener implements View.OnClickListener {

	final AdminExpressCollectionActivity outer;

	ExpressScanListener(AdminExpressCollectionActivity adminexpresscollectionactivity) {
		outer = adminexpresscollectionactivity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(outer.companyView.getText().toString())) {
			Toast.makeText(outer, "请先选择快递公司", Toast.LENGTH_SHORT).show();
		} else {
			Intent openCameraIntent = new Intent(outer, CaptureActivity.class);
			openCameraIntent.putExtra("SCAN_MODE", "ONE_D_MODE");
			outer.startActivityForResult(openCameraIntent, 1002);
		}
	}
}
