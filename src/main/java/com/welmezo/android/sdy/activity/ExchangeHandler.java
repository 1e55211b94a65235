/*
 * Applies results posted by exchange workers to the exchange screen. 10100 and 10101 toggle the
 * progress dialog, and 10001 and 10002 report failures. 10114 and 10115 report the exchange
 * outcome and clear both inputs, while 10116 shows thirdCode.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ExchangeHandler extends Handler {

	final AdminExchangeActivity activity;
	
	ExchangeHandler(AdminExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100:
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			// msg.obj must hold the server message, because toString is called on it.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		// Both inputs are cleared on success and on an already-used code, so the next entry starts
		// blank.
		case 10114:
			Toast.makeText(activity.context, "商品兑换成功！", Toast.LENGTH_SHORT).show();
			activity.codeInput.setText("");
			activity.secondInput.setText("");
			break;
		case 10115:
			Toast.makeText(activity.context, "兑换失败，兑换码已使用！", Toast.LENGTH_SHORT).show();
			activity.codeInput.setText("");
			activity.secondInput.setText("");
			break;
		// The sender sets thirdCode before posting 10116; this case only copies it into dateView1.
		case 10116:
			activity.dateView1.setText(activity.thirdCode);
			break;
		}
		super.handleMessage(msg);
	}

}
