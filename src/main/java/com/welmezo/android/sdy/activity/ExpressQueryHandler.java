/*
 * Turns messages posted to the express query handler into UI work: fixed toasts for the failure
 * codes, opening the tracking screen when a result arrives, and showing or hiding the progress
 * dialog. Unlike the editor handlers, 10002 here ignores obj.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ExpressQueryHandler extends Handler {
	final ExpressQueryActivity activity;

	ExpressQueryHandler(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
			case 10001:
				Toast.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			case 10002:
				Toast.makeText(this.activity, "\u5feb\u9012\u4fe1\u606f\u67e5\u8be2\u5931\u8d25", Toast.LENGTH_SHORT).show();
				break;
			case 10029:
				Intent intent = new Intent(this.activity, ExpressTrackActivity.class);
				// history must already be set on the activity before 10029 is posted; its string
				// form goes to ExpressTrackActivity as the detail extra.
				intent.putExtra("detail", this.activity.history.toString());
				this.activity.startActivity(intent);
				break;
			case 10030:
				Toast.makeText(this.activity, "\u672a\u627e\u5230\u60a8\u7684\u5feb\u9012\u4fe1\u606f", Toast.LENGTH_SHORT).show();
				break;
			case 10100:
				// Skipped when there is no dialog or it is already showing.
				if(this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.show();
				}
				break;
			case 10101:
				if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.dismiss();
				}
				break;
			default:
				break;
		}

		super.handleMessage(message);
	}
}
