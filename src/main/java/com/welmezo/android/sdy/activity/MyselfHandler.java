/*
 * Main-thread handler for MyselfActivity. It shows the downloaded avatar, generates the share QR
 * code once the app link is known, shows error toasts, and shows or hides the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyselfHandler extends Handler {

	final MyselfActivity activity;

	MyselfHandler(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10038:
				// 头像已下载
				activity.headImage.setImageBitmap(BitmapFactory.decodeFile(activity.appDir + "/head/" + activity.userId + ".png"));
				break;
			case 10044:
				// 下载地址已取得,生成二维码并分享
				activity.generateAppQrCode();
				break;
			case 10001:
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 10100:
				if (activity.progressDialog != null && !activity.progressDialog.isShowing())
					activity.progressDialog.show();
				break;
			case 10101:
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				break;
		}
		super.handleMessage(msg);
	}
}
