/*
 * Main-thread handler that turns message codes from the order-info screen's background work into
 * UI actions. Besides the shared codes 10001 and 10002 and the progress codes 10100 and 10101, it
 * handles house lookup, resident selection and collection results.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class OrderIdInfoHandler extends Handler {

	final AdminExpressOrderIdInfoActivity activity;

	OrderIdInfoHandler(
			final AdminExpressOrderIdInfoActivity adminExpressOrderIdInfoActivity) {
		activity = adminExpressOrderIdInfoActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10015:
			Toast.makeText(activity, "该小区下没有楼号及房号信息", Toast.LENGTH_SHORT).show();
			break;
		// The tower and house rows become clickable again once this code arrives.
		case 10016:
			activity.towerLayout.setClickable(true);
			activity.houseLayout.setClickable(true);
			break;
		case 10026:
			// The resident list travels as the JSON string of towerArray, and request code 1000
			// brings the chosen resident back to the activity.
			final Intent intent = new Intent(activity,
					SelectHouseMemberActivity.class);
			intent.putExtra("houseMember",
					activity.towerArray.toString());
			activity.startActivityForResult(intent, 1000);
			break;
		case 10027:
			Toast.makeText(activity, "该房号下暂时没有住户,无法代收快递", Toast.LENGTH_SHORT).show();
			break;
		case 10028:
			Toast.makeText(activity, "代收快递成功", Toast.LENGTH_SHORT).show();
			// After HouseExpInThread succeeds, CLEAR_TOP brings back an existing
			// AdminInExpressActivity by closing the activities above it, and this screen finishes
			// as well.
			final Intent mintent = new Intent(activity,
					AdminInExpressActivity.class);
			mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(mintent);
			activity.finish();
			break;
		case 10053:
			// Shows the community name, saves workCommJson under the "workcomm" preference key,
			// then loads the houses for commCode.
			activity.labelText.setText(activity.commName);
			Data[] data = { 
					new Data("workcomm",
							activity.workCommJson.toString())};
			PreferenceUtil.saveData(activity, data);
			activity.loadHouses(activity.commCode);
			break;
		case 10054:
			Toast.makeText(activity, "您还不是任何一个小区的物业工作人员,不能代收快递", Toast.LENGTH_SHORT).show();
			break;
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
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
