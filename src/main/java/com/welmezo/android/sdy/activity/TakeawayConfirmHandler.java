/*
 * Turns message codes for the takeaway confirm screen into UI work: showing or hiding the loading
 * dialog, showing error toasts, moving on to payment, and rebuilding the list adapter. Codes 10056
 * and 10102 first call removeOrderedGoods. They then save activity.cartMap as JSON under the
 * takeaway_cart preference key, so the stored cart keeps only the goods that were not ordered.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Data;

class TakeawayConfirmHandler extends Handler {
    final TakeawayConfirmActivity activity;

    TakeawayConfirmHandler(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10100:
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
            case 10101:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            // Error codes only show a toast; the loading dialog is left as it is. For 10002,
            // msg.obj must be non-null.
            case 10001:
                Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // Saves the reduced cart, then opens payment confirmation with activity.order and
            // finishes this screen.
            case 10056:
                activity.removeOrderedGoods();
                Data[] arr = new Data[1];
                arr[0] = new Data("takeaway_cart", new com.google.gson.Gson().toJson(activity.cartMap));
                com.welmezo.android.sdy.util.PreferenceUtil.saveData(activity, arr);
                Toast.makeText(activity, "订单已生成,请尽快支付", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, PaymentConfirmActivity.class);
                intent.putExtra("order", activity.order);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Same move to payment as 10056, but leaves the cart and stored preferences untouched.
            case 10095:
                Toast.makeText(activity, "订单已生成,请尽快支付", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(activity, PaymentConfirmActivity.class);
                intent2.putExtra("order", activity.order);
                activity.startActivity(intent2);
                activity.finish();
                break;
            // The reduced cart is stored before submitOrder is called, so the saved cart already
            // lacks these goods whatever submission returns.
            case 10102:
                activity.removeOrderedGoods();
                Data[] data = new Data[1];
                data[0] = new Data("takeaway_cart", new com.google.gson.Gson().toJson(activity.cartMap));
                com.welmezo.android.sdy.util.PreferenceUtil.saveData(activity, data);
                activity.submitOrder();
                break;
            // Builds a new confirm adapter each time this arrives; the coupon thread sends this
            // code on each of its paths.
            case 10104:
                activity.shoppingAdapter = new TakeawayConfirmActivity$ShoppingConfirmAdapter(activity);
                activity.cartListView.setAdapter(activity.shoppingAdapter);
                break;
        }
        super.handleMessage(msg);
    }
}
