/*
 * Turns messages from the job-saving work into UI actions on the job screen. It toggles the
 * progress dialog, toasts a server errorMsg or a network error, and on 10011 confirms the change
 * and closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/*
 * EditJobActivity使用的消息处理器
 * */
class EditJobHandler extends Handler {
	private final EditJobActivity activity;

	EditJobHandler(EditJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100: // 显示等待框
			// Show and dismiss are guarded by null and visibility checks, so a duplicate message
			// changes nothing.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;
		case 10101: // 隐藏等待框
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		case 10011: // 职业设置成功
			Toast.makeText(activity, "职业修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
