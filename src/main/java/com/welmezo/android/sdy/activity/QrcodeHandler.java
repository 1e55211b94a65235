/*
 * Maps message codes to QR screen actions: 10044 draws the QR code, 10001 shows a network-error
 * toast, and 10002 shows a server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class QrcodeHandler extends Handler {
	final QrcodeActivity activity;

	QrcodeHandler(QrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10044:
			activity.generateQrCode();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			// Senders of 10002 must set msg.obj, whose toString supplies the toast text.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
