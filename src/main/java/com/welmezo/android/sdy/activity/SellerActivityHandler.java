/*
 * Handles the seller list screen's messages on the main thread. It closes the distance popup, asks
 * whether to browse merchants near a new location, shows or hides the loading dialog, and reacts
 * to load results. Every load outcome ends a pull-to-refresh in progress so the spinner stops.
 * Only 10076 rebuilds the list through refreshList, while 10077 just notifies the adapter.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.welmezo.android.sdy.R;

/**商家列表页面消息处理类*/
class SellerActivityHandler extends Handler{

    final TakeawaySellerActivity activity;
    
    SellerActivityHandler(TakeawaySellerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Sent by LocationTimeoutTask. The popup is dismissed only if it is still showing.
        case 2000:
            if (activity.distancePopup.isShowing()) {
                activity.distancePopup.dismiss();
            }
            break;

        case 2001:
            // msg.obj must be a BDLocation. It is kept on the activity because
            // LocationConfirmListener reads its address after the user answers.
            activity.location = (BDLocation) msg.obj;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.virtual_stop_map);
            builder.setTitle("提醒");
            builder.setMessage("定位到您位于" + activity.location.getAddrStr() + ",是否查看附近的商家?");
            // Confirm reloads merchants for this location; cancel does nothing.
            builder.setPositiveButton("确定", new LocationConfirmListener(this));
            builder.setNegativeButton("取消", new LocationCancelListener(this));
            builder.show();
            break;
        case 10100:/* 显示等待框 */
            if(null!=activity.loadingDialog&&!activity.loadingDialog.isShowing()){
                activity.loadingDialog.show();
            }
            break;
        case 10101:/* 隐藏等待框 */
            if(null!=activity.loadingDialog&&activity.loadingDialog.isShowing()){
                activity.loadingDialog.dismiss();
            }
            break;
        case 10001:/* 显示操作失败提示 */
            Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            if (activity.refreshListView.isRefreshing()) {
                activity.refreshListView.onRefreshComplete();
            }
            break;

        case 10076:/* 显示获取到的商品 */
            if (activity.refreshListView.isRefreshing()) {
                activity.refreshListView.onRefreshComplete();
            }
            activity.refreshList();
            break;
        case 10002:
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            if (activity.refreshListView.isRefreshing()) {
                activity.refreshListView.onRefreshComplete();
            }
            break;
        // All pages are loaded, so the list is left as it is.
        case 3000:
            Toast.makeText(activity, "所有数据已加载", Toast.LENGTH_SHORT).show();
            if (activity.refreshListView.isRefreshing()) {
                activity.refreshListView.onRefreshComplete();
            }
            break;
        // No shops were found, and the adapter is told to redraw with whatever the list holds now.
        case 10077:
            Toast.makeText(activity, "未找到商铺", Toast.LENGTH_SHORT).show();
            if (activity.refreshListView.isRefreshing()) {
                activity.refreshListView.onRefreshComplete();
            }
            activity.sellerAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }

        super.handleMessage(msg);
    }

}
