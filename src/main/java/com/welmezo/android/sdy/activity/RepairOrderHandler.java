/*
 * Applies repair-order results to the detail screen. 10043 fills the title, number, address and
 * status views from activity.workOrder and shows the call layout only when a worker is assigned.
 * 10001 and 10002 show error toasts, and 10100 and 10101 show and hide the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class RepairOrderHandler extends Handler {
	final RepairOrderDetailActivity activity;

	RepairOrderHandler(RepairOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10043:
			activity.titleView.setText(activity.workOrder.woDesc);
			activity.orderNoView.setText(activity.workOrder.workOrderId);
			activity.ownerView.setText(activity.workOrder.addrDesc);
			String status = "";
			// Only the first character of workOrderStatus picks the label; a letter outside A to F
			// leaves the status text empty.
			switch (activity.workOrder.workOrderStatus.charAt(0)) {
			case 'A':
				status = "新生成";
				break;
			case 'B':
				status = "已分配";
				break;
			case 'C':
				status = "已处理";
				break;
			case 'D':
				status = "已撤销";
				break;
			case 'E':
				status = "已删除";
				break;
			case 'F':
				status = "已支付";
				break;
			}
			// The amount is appended only when an order with actAmt is present: status "C" with
			// actAmt "35.00" shows "已处理 ￥35.00".
			if (activity.order != null && !StringUtils.isEmpty(activity.order.actAmt)) {
				status = status + " ￥" + activity.order.actAmt;
			}
			activity.statusView.setText(status);
			if (StringUtils.isEmpty(activity.workOrder.assignWorker)) {
				activity.callLayout.setVisibility(View.GONE);
			} else {
				activity.callLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10100:
			// The isShowing checks make repeated 10100 or 10101 messages harmless.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
