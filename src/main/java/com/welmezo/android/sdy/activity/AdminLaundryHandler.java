package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.apache.commons.lang3.StringUtils;

class AdminLaundryHandler extends Handler{
	final AdminLaundryActivity activity;
	AdminLaundryHandler(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10002: // server error message
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 10001: // network error
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			if(activity.refreshList.isRefreshing()){
				activity.refreshList.onRefreshComplete();
			}
			Toast.makeText(activity, "网络异常,请稍后再试",Toast.LENGTH_SHORT).show();
			break;
		case 10100: // show progress
			if(activity.progressDialog != null && !activity.progressDialog.isShowing()){
				activity.progressDialog.show();
			}
			break;
		case 10101: // hide progress
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			break;
		case 10054: // no community list
			if(activity.progressDialog != null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			activity.loadingText.setText("未找到小区");
			Toast.makeText(activity, "您不是任何一家店铺的员工", Toast.LENGTH_SHORT).show();
			activity.refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
			break;
		case 10053: // community list loaded
			activity.loadingText.setText(activity.statusCodes[0]);
			activity.estateId = activity.statusNames[0];
			activity.refreshCount = 0;
			if(activity.progressDialog != null && !activity.progressDialog.isShowing()){
				activity.progressDialog.show();
			}
			activity.refreshOrders();
			break;
		case 10049: // orders loaded
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if(activity.refreshList.isRefreshing()){
				activity.refreshList.onRefreshComplete();
			}
			activity.updateTabs();
			break;
		case 10050: // no orders
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, "当前没有待处理洗衣工单", Toast.LENGTH_SHORT).show();
			break;
		case 10094: // pickup / delivery confirmed
			if (activity.positionByOrderId.containsKey(msg.obj)) {
				int position = activity.positionByOrderId.get(msg.obj);
				if (msg.arg1 == 0) {
					Toast.makeText(activity, "洗衣揽件成功", Toast.LENGTH_SHORT).show();
					activity.allOrders.get(position).orderStatus = "C";
					String orderId = activity.allOrders.get(position).orderId;
					for (int i = 0; i < activity.tabOneOrders.size(); i++) {
						if (StringUtils.equals(orderId,
								activity.tabOneOrders.get(i).orderId)) {
							activity.tabOneOrders.remove(i);
							break;
						}
					}
				} else {
					Toast.makeText(activity, "洗衣派送成功", Toast.LENGTH_SHORT).show();
					activity.allOrders.get(position).orderStatus = "D";
					String orderId = activity.allOrders.get(position).orderId;
					for (int i = 0; i < activity.tabTwoOrders.size(); i++) {
						if (StringUtils.equals(orderId,
								activity.tabTwoOrders.get(i).orderId)) {
							activity.tabTwoOrders.remove(i);
							break;
						}
					}
				}
				activity.updateTabs();
			} else {
				if (msg.arg1 == 0) {
					Toast.makeText(activity, "洗衣揽件成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "洗衣派送成功", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 10065: { // order refused
			if (!activity.positionByOrderId.containsKey(msg.obj)) {
				Toast.makeText(activity, "拒绝订单成功", Toast.LENGTH_SHORT).show();
				break;
			}
			int position = activity.positionByOrderId.get(msg.obj);
			if (msg.arg1 == 0) {
				activity.allOrders.get(position).orderStatus = "H";
				String orderId = activity.allOrders.get(position).orderId;
				for (int i = 0; i < activity.tabOneOrders.size(); i++) {
					if (StringUtils.equals(orderId,
							activity.tabOneOrders.get(i).orderId)) {
						activity.tabOneOrders.remove(i);
						break;
					}
				}
			} else {
				activity.allOrders.get(position).orderStatus = "I";
			}
			Toast.makeText(activity, "拒绝订单成功", Toast.LENGTH_SHORT).show();
			activity.updateTabs();
			break;
		}
		case 2001: // no more pages
			if (activity.refreshList.isRefreshing()) {
				activity.refreshList.onRefreshComplete();
			}
			Toast.makeText(activity, "已显示全部洗衣订单", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
	
}
