/*
 * Turns the numeric messages posted by the address threads into UI actions on the edit-address
 * screen. These are showing or hiding the progress dialog, toasting server or network errors,
 * toasting success and closing after a save, and chaining deleteAddressAsync after a delete.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 编辑址界面消息处理器
class EditAddressHandler extends Handler {
	private final EditAddressActivity activity;

	EditAddressHandler(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100: // 显示等待框
			// Both dialog cases check for null and current visibility, so a repeated show or hide
			// message does nothing.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			break;
		case 10101: // 隐藏等待框
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
		case 10021: // 地址保存成功
			Toast.makeText(activity, "编辑收件地址成功", Toast.LENGTH_SHORT).show();
			activity.finish(); // 关闭当前界面
			break;
		case 10023:
			activity.deleteAddressAsync();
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
