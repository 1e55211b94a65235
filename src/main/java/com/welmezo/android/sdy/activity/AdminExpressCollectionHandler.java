/*
 * Turns messages from the express-collection screen's background work into UI changes, on the
 * looper of the thread that created it. Besides error and status toasts, it keeps the form state
 * consistent. An error or a success clears both inputs, 10053 shows the cell name and saves it,
 * and 10097 records the sent number. 10098 goes on to submitCollection, and 20086 and 20087
 * recheck the express status before reporting a failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class AdminExpressCollectionHandler extends Handler {

	final AdminExpressCollectionActivity outer;

	AdminExpressCollectionHandler(AdminExpressCollectionActivity adminexpresscollectionactivity) {
		super();
		outer = adminexpresscollectionactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(outer, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(outer, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			outer.numberInput.setText("");
			outer.nameInput.setText("");
			break;
		case 10015:
			Toast.makeText(outer, "该小区下没有楼号及房号信息", Toast.LENGTH_SHORT).show();
			break;
		case 10027:
			Toast.makeText(outer, "该房号下暂时没有住户,无法代收快递", Toast.LENGTH_SHORT).show();
			break;
		case 10028:
			Toast.makeText(outer, "代收快递成功", Toast.LENGTH_SHORT).show();
			outer.numberInput.setText("");
			outer.nameInput.setText("");
			break;
		case 10053:
			outer.cellView.setText(outer.cellName);
			Data datas[] = { new Data("emp_cell_name", outer.cellName) };
			PreferenceUtil.saveData(outer, datas);
			break;
		case 10054:
			Toast.makeText(outer, "您还不是任何一个小区的物业工作人员,不能代收快递", Toast.LENGTH_SHORT).show();
			break;
		case 10097:
			Toast.makeText(outer, "短信发送成功！", Toast.LENGTH_SHORT).show();
			// The number is read from nameInput, appended to the stored numbers list, and then the
			// list is reloaded and the adapter rebound so the input can suggest it.
			PreferenceUtil.appendValue(outer.context, outer.nameInput.getText().toString(), "numbers");
			outer.numbers = PreferenceUtil.readStringArray(outer.context, "numbers");
			outer.numberAdapter.notifyDataSetChanged();
			outer.nameInput.setAdapter(outer.numberAdapter);
			outer.checkExpressStatus();
			break;
		case 10098:
			outer.submitCollection();
			break;
		case 10100:
			// A missing or already visible dialog is skipped, and 10101 likewise ignores a dialog
			// that is hidden.
			if (outer.progressDialog == null || outer.progressDialog.isShowing()) {
				break;
			}
			outer.progressDialog.show();
			break;
		case 10101:
			if (outer.progressDialog == null || !outer.progressDialog.isShowing()) {
				break;
			}
			outer.progressDialog.dismiss();
			break;
		case 20086:
			outer.checkExpressStatus();
			Toast.makeText(outer, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 20087:
			outer.checkExpressStatus();
			Toast.makeText(outer, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
