/*
 * Applies the launch screen's UI updates for messages posted by its worker threads, on the looper
 * of the thread that created it. Codes 10001 and 10002 show error toasts, and 10100 and 10101 show
 * and hide the progress dialog. 10114 and 10115 report success or an already used code and clear
 * both inputs. 10116 shows the fetched total.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdminExchangeLaunchHandler extends Handler {

	final AdminExchangeLaunchActivity outer;

	AdminExchangeLaunchHandler(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		super();
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(outer, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(outer, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			// A null dialog or one that is already visible is skipped, so repeated show messages
			// do no harm.
			if (outer.dialog == null || outer.dialog.isShowing()) {
				break;
			}
			outer.dialog.show();
			break;
		case 10101:
			if (outer.dialog == null || !outer.dialog.isShowing()) {
				break;
			}
			outer.dialog.dismiss();
			break;
		case 10114:
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.context).setTitle("兑换成功").setMessage(outer.accumulator).setCancelable(false);
			builder.setIcon(outer.getResources().getDrawable(R.drawable.icon));
			builder.setPositiveButton("确定", null).show();
			outer.codeInput.setText("");
			outer.secondInput.setText("");
			break;
		case 10115:
			Toast.makeText(outer.context, "兑换失败，兑换码已使用！", Toast.LENGTH_SHORT).show();
			outer.codeInput.setText("");
			outer.secondInput.setText("");
			break;
		case 10116:
			outer.dateView1.setText(outer.launchCode);
			break;
		}
		super.handleMessage(msg);
	}
}
