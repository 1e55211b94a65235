/*
 * Drives the repair list screen from messages. Results from RepairLoadThread redraw the list or
 * report that it is empty, success from WorkOrderStatusThread (10051) triggers a new load, and
 * 2002 carries a row action. Load results and error codes dismiss the progress dialog first.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.WorkOrder;

class AdminRepairHandler extends Handler {
	final AdminRepairActivity activity;

	AdminRepairHandler(final AdminRepairActivity paramAdminRepairActivity) {
		activity = paramAdminRepairActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			// RepairLoadThread posts 10049 after replacing activity.workOrders, so
			// refreshWorkOrders sees the new list.
			case 10049: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				activity.refreshWorkOrders();
				break;
			}

			case 10050: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "\u5f53\u524d\u6ca1\u6709\u5f85\u5904\u7406\u7684\u6c34\u7535\u4fdd\u4fee\u8bf7\u6c42", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10100: {
				if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
					activity.progressDialog.show();
				}
				break;
			}

			case 10101: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				break;
			}

			case 10001: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
				break;
			}

			case 10002: {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}

			// A successful status change is handled by calling loadWorkOrders rather than editing
			// workOrders in place.
			case 10051: {
				activity.loadWorkOrders();
				break;
			}

			// arg1 is the row index into workOrders and arg2 is the action. Action 1 opens the
			// detail screen with the order as Gson JSON under "workOrder", and action 2 calls
			// updateWorkOrder with status "D"; any other value does nothing. For example, arg1=3
			// and arg2=2 updates the fourth order to "D".
			case 2002: {
				final int position = msg.arg1;
				final int type = msg.arg2;

				switch (type) {
					case 1: {
						final WorkOrder selectedOrder = (WorkOrder) activity.workOrders.get(position);
						final Intent intent = new Intent(activity, AdminRepairDetailActivity.class);
						final Gson gson = new Gson();
						final String workOrderJson = gson.toJson(selectedOrder);
						intent.putExtra("workOrder", workOrderJson);
						activity.startActivity(intent);
						break;
					}

					case 2: {
						activity.updateWorkOrder("D", ((WorkOrder) activity.workOrders.get(position)).workOrderId);
						break;
					}
				}
				break;
			}
		}
		super.handleMessage(msg);
	}

}
