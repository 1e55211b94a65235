/*
 * Turns payment-step message codes into UI on the confirm-pay screen. Success dismisses the
 * dialog, shows a toast and finishes the activity. 10066 asks for the pay status again, and 10100
 * and 10101 show or hide the progress dialog. Network and server errors dismiss the dialog before
 * their toast.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ConfirmPayHandler extends Handler {

	final ConfirmPayActivity activity;

	ConfirmPayHandler(ConfirmPayActivity confirmPayActivity) {
		this.activity = confirmPayActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		// The dialog is dismissed before finishing so it is not left attached to a finished
		// activity.
		case 10065:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "确认付款成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 10066:
			// 10066 shows nothing; it only starts another pay status request.
			activity.requestPayStatus();
			break;
			
		case 10100:// 显示正在加载的滚动条
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:// 关闭正在加载的滚动条
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
			
		case 10001:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT)
					.show();
			break;
		// 10002 needs a non-null msg.obj, whose text becomes the toast.
		case 10002:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		}
		super.handleMessage(msg);
	}
}
