/*
 * Main-thread handler that turns the integer codes sent by the worker threads into UI actions.
 * These cover toasts for network and server errors, address checks after loading, navigation to
 * payment, loading-dialog visibility, saving and refreshing the cart, and rebuilding the goods
 * list adapter. Codes not listed here fall through to the default Handler behaviour after the
 * switch.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class ShoppingHandler extends Handler {
   final ShoppingConfirmActivity activity;

   ShoppingHandler(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void handleMessage(Message msg) {
      Data[] data;
      Intent intent;
      switch(msg.what){
         case 10001:
            Toast.makeText(activity,"网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
            break;
         case 10002:
            // 10002 needs msg.obj to be non-null. AddAddressThread and LoadAddressThread always
            // set it to the server's errorMsg.
            Toast.makeText(activity,msg.obj.toString(),Toast.LENGTH_SHORT).show();
            break;
         case 10018:
         case 10106:
            // 10018 and 10106 share one branch, so both a normal address load and an empty one end
            // in checkAddressSaved.
            activity.checkAddressSaved();
            break;
         case 10021:
            Toast.makeText(activity.context,"添加地址成功!",Toast.LENGTH_SHORT).show();
            break;
         case 10056:
            // 10056 clears the selected coupons and stores the cart map under shopping_cart before
            // moving to payment. 10095 goes to payment without touching the saved cart.
            activity.clearSelectedCoupons();
            data = new Data[] {new Data("shopping_cart",new Gson().toJson(activity.cartMap))};
            PreferenceUtil.saveData(activity,data);
            Toast.makeText(activity,"订单已生成,请尽快支付",Toast.LENGTH_SHORT).show();
            // The order is passed as the order extra, and this screen is finished so it leaves the
            // back stack.
            intent=new Intent(activity,PaymentConfirmActivity.class);
            intent.putExtra("order",activity.order);
            activity.startActivity(intent);
            activity.finish();
            break;
         case 10095:
            Toast.makeText(activity,"订单已生成,请尽快支付",Toast.LENGTH_SHORT).show();
            intent=new Intent(activity,PaymentConfirmActivity.class);
            intent.putExtra("order",activity.order);
            activity.startActivity(intent);
            activity.finish();
            break;
         case 10100:
            // The null and isShowing checks make 10100 and 10101 harmless when repeated or
            // unpaired.
            if(activity.loadingDialog!=null&&!activity.loadingDialog.isShowing()){
               activity.loadingDialog.show();
            }
            break;
         case 10101:
            if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
               activity.loadingDialog.dismiss();
            }
            break;
         case 10102:
            activity.clearSelectedCoupons();
            // 10102 saves the cart the same way as 10056, but stays on this screen and calls
            // refreshCart instead of navigating.
            data = new Data[] {new Data("shopping_cart",new Gson().toJson(activity.cartMap))};
            PreferenceUtil.saveData(activity,data);
            activity.refreshCart();
            break;
         case 10104:
            // 10104 installs a new adapter rather than notifying the old one, so the goods list is
            // rebuilt from the activity's current state.
            activity.adapter=new ShoppingConfirmAdapter(activity);
            activity.goodsList.setAdapter(activity.adapter);
            break;
      }
      super.handleMessage(msg);
   }
}
