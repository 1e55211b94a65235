/*
 * Applies the query threads' results on the handler's thread, where the activity's views and
 * allMerchants list are changed. Codes 10100 and 10101 show and hide the loading dialog. The error
 * and status codes toast and stop any pull-to-refresh in progress, and 10076 merges the delivered
 * list and redraws.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class ShoppingSellerHandler extends Handler {
	final ShoppingSellerActivity activity;

	ShoppingSellerHandler(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100:
			if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
			break;
		case 10101:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			break;
		case 2000:
			if (activity.tipPopup.isShowing())
				activity.tipPopup.dismiss();
			break;
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			if (activity.pullRefreshList.isRefreshing())
				activity.pullRefreshList.onRefreshComplete();
			break;
		case 10002:
			// msg.obj holds the server's errorMsg text, set by the query thread.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			if (activity.pullRefreshList.isRefreshing())
				activity.pullRefreshList.onRefreshComplete();
			break;
		case 10076:
			if (msg.obj != null) {
				// arg1 is 1 only from the unpaged query, which replaces the list; the paged query
				// leaves it 0 and appends.
				if (msg.arg1 == 1)
					activity.allMerchants.clear();
				activity.allMerchants.addAll((ArrayList<MerchantInfo>) msg.obj);
			}
			if (activity.pullRefreshList.isRefreshing())
				activity.pullRefreshList.onRefreshComplete();
			activity.refreshView();
			break;
		case 10077:
			Toast.makeText(activity, "未找到商铺", Toast.LENGTH_SHORT).show();
			if (activity.pullRefreshList.isRefreshing())
				activity.pullRefreshList.onRefreshComplete();
			// Only the adapter is notified here; allMerchants keeps whatever it held before.
			activity.merchantAdapter.notifyDataSetChanged();
			break;
		case 3000:
			Toast.makeText(activity, "所有数据已加载", Toast.LENGTH_SHORT).show();
			if (activity.pullRefreshList.isRefreshing())
				activity.pullRefreshList.onRefreshComplete();
			break;
		case 2001:
			// Stores the reported location, then asks, using its address, whether to show nearby
			// merchants; both button listeners receive this handler to act on the answer.
			activity.lastLocation = (BDLocation) msg.obj;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon_tip);
			builder.setTitle("提醒");
			builder.setMessage("定位到您位于" + activity.lastLocation.getAddrStr() + ",是否查看附近的商家?");
			builder.setPositiveButton("确定", new NearbyConfirmListener(this));
			builder.setNegativeButton("取消", new NearbyCancelListener(this));
			builder.show();
			break;
		}
		super.handleMessage(msg);
	}
}
