/*
 * Checks the confirmation screen before placing an order. The detailed address must be filled, and
 * each merchant cart needs a delivery setting, a chosen delivery time, and a coupon that no other
 * cart uses. The address detail is stored in preferences under add_detail, and saveAddressDetail
 * runs before submitOrder is considered.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;

class SubmitOrderClickListener implements View.OnClickListener {
   final ShoppingConfirmActivity activity;

   SubmitOrderClickListener(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void onClick(View view) {
      activity.addressDetail=activity.addressDetailEdit.getText().toString();
      if(!StringUtils.isEmpty(activity.addressDetail)){
         Data[] data=new Data[]{new Data("add_detail",activity.addressDetail)};
         PreferenceUtil.saveData(activity.context,data);
         boolean canOrder=true;
         // The first cart without a delivery setting or time stops the scan with a toast.
         // saveAddressDetail still runs afterwards, but submitOrder does not.
         for(int i=0;i<activity.carts.size();i++){
            Cart cart=activity.carts.get(i);
            if(cart.merchantInfo.deliverySet==null){
               Toast.makeText(activity,"商家"+cart.merchantInfo.merchant.merchantName+"无法派送",Toast.LENGTH_SHORT).show();
               canOrder=false;
               break;
            }
            if(StringUtils.isEmpty(cart.merchantInfo.t)){
               Toast.makeText(activity,"还未选择商家"+cart.merchantInfo.merchant.merchantName+"的货物派送时间",Toast.LENGTH_SHORT).show();
               canOrder=false;
               break;
            }
            // Each cart's couponId is compared with every later cart's, and blank ids are skipped
            // so carts without coupons never clash. For example, carts 0 and 2 both using coupon
            // C7 trigger resetCoupons and a return before anything is saved or submitted.
            for(int j=i+1;j<activity.carts.size();j++){
               Cart temp=activity.carts.get(j);
               if(StringUtils.isNotBlank(cart.merchantInfo.couponId)&&StringUtils.equals(cart.merchantInfo.couponId,temp.merchantInfo.couponId)){
                  Toast.makeText(activity,"一张优惠券只能使用一次，请重新选择",Toast.LENGTH_SHORT).show();
                  activity.resetCoupons();
                  return;
               }
            }
         }
         activity.saveAddressDetail();
         if(canOrder){
            activity.submitOrder();
         }
      }else{
         // An empty address detail stops everything here, with nothing saved and no cart checks.
         Toast.makeText(activity,"请填写详细的收货地址",Toast.LENGTH_SHORT).show();
      }
   }
}
