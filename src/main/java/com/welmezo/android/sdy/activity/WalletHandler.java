/*
 * Runs worker-thread message codes as UI changes on the main thread for MyWalletActivity. It shows
 * the balance, opens ChargeActivity with the loaded records as a string extra, shows error toasts,
 * and shows or hides the progress dialog in step with ApiClient's loading messages.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class WalletHandler extends Handler {
	final MyWalletActivity activity;

	WalletHandler(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10057:
			// WalletRefreshThread sets balance before sending 10057, so the value shown is the one
			// just fetched.
			activity.tv2.setText(activity.balance + "元");
			activity.tv2.setVisibility(View.VISIBLE);
			break;
		case 10060:
			// 充值商品已加载
			Intent intent = new Intent(activity, ChargeActivity.class);
			intent.putExtra("goodsList", activity.records.toString());
			activity.startActivity(intent);
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			// Senders of 10002 put the server's errorMsg in msg.obj, which this toast requires.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
