/*
 * Turns messages from the refund loader and submit threads into UI work on the refund screen. It
 * shows toasts for network or server errors, fills the order fields once data is loaded, closes
 * the screen after a successful request, and shows or hides the loading dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

/** 申请退款页消息处理类 */
class RefundActivityHandler extends Handler {

    final TakeawayRefundActivity activity;
    
    RefundActivityHandler(TakeawayRefundActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 10001:/* 显示操作失败提示 */
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            
            case 10002://显示自定义提示
                // msg.obj must be non-null; both threads put the server's errorMsg there.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 10043:/* 显示获取到的订单数据 */
                
                // Reads merchant and order, which RefundOrderLoadThread assigns before it sends
                // 10043.
                activity.merchantNameText.setText(activity.merchant.merchantName);//商户名称
                activity.orderStatusText.setText(activity.order.orderTime);// 下单时间
                activity.goodsInfoText.setText("￥" + activity.order.actAmt);//订单总额
                // Type "E" shows the third entry of textResIds. Any other type shows a fixed
                // pending-shipment label.
                if(StringUtils.equals("E", activity.type)){
                	 activity.refundAmountText.setText(activity.textResIds[2]);//申请类型
                }else{
                	 activity.refundAmountText.setText("待发货");//申请类型
                }
               
                // The goods detail text is built by the activity from the lists the loader stored.
                activity.reasonText.setText(activity.buildGoodsSummary());//商品明细

                break;
                
            case 10065://申请成功
            	 Toast.makeText(activity, "申请成功,请等待商家处理", Toast.LENGTH_SHORT).show();
            	 activity.finish();
            	 break;
            case 10100:/* 显示等待框 */
                // The null and isShowing checks let show and hide messages arrive in any order or
                // more than once.
                if(null!=activity.loadingDialog&&!activity.loadingDialog.isShowing()){
                    activity.loadingDialog.show();
                }
                break;
            case 10101:/* 隐藏等待框 */
                if(null!=activity.loadingDialog&&activity.loadingDialog.isShowing()){
                    activity.loadingDialog.dismiss();
                }
                break;
        }

        super.handleMessage(msg);

    }

}
