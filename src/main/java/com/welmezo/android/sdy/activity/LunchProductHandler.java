/*
 * Runs on the activity's looper and turns message codes from the load threads, click listeners and
 * keep-alive runnable into UI work. Codes 10001, 10002, 10079, 10108 and 10109 show toasts. 10078
 * refreshes the goods lists, 10076 loads the cart, and 10100 and 10101 show or hide the progress
 * dialog. Code 0 advances the view pager, and 1001 and 1002 add a product or giveaway to the cart
 * or open its detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.HashMap;

class LunchProductHandler extends Handler {

    final LunchProductActivity activity;

    LunchProductHandler(LunchProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
             // obj must be non-null; the load threads put the server's errorMsg string there.
             case 10002: {
                 String errorMsg = msg.obj.toString();
                 Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                 break;
             }
             case 10001:
                 Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                 break;
             case 10078: //refresh goods platform info
                 activity.refreshGoodsLists();
                 break;
            case 10079:
                 Toast.makeText(activity, "未找到商品", Toast.LENGTH_SHORT).show();
                 break;
            case 10076: //Refresh Merchant platform info
                activity.loadCart();
                 break;
             case 10100:
                 //show progress dialog
                 if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                     activity.progressDialog.show();
                 }
                 break;
             case 10101:
                 //Hide progress dialog
                 if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                     activity.progressDialog.dismiss();
                 }
                 break;
                 // The keep-alive runnable posts this every 3 seconds. The pager advances only if
                 // the user has not moved it since the last tick, which selectedIndex tracks.
                 case 0: {
                     int index = activity.viewPager.getCurrentItem();
                     // Example with 3 pages: at index 2 with selectedIndex 2, the adapter is set
                     // again, the pager returns to page 0 and selectedIndex becomes 0. If the user
                     // had swiped to page 1 in the meantime, selectedIndex just becomes 1 and the
                     // pager does not move.
                     if (index == activity.selectedIndex) {
                         if(index == activity.pageViews.size() - 1) {
                             activity.viewPager.setAdapter(activity.pagerAdapter);
                             activity.selectedIndex = 0;
                         } else {
                             activity.viewPager.setCurrentItem(index + 1);
                             activity.selectedIndex++;
                         }
                     } else {
                         activity.selectedIndex = index;
                     }
                     break;
                 }
             case 1001: {
                 int position = msg.arg1;
                 // The Gson round trip produces a separate GoodsInfo, so count changes in the cart
                 // do not touch the entry in productGoods.
                 com.google.gson.Gson gson = new com.google.gson.Gson();
                 String info = gson.toJson(activity.productGoods.get(position));
                 GoodsInfo goodsInfo = gson.fromJson(info, GoodsInfo.class);
                 // Goods with properties need a choice first: the cart is saved and
                 // ProductDetailActivity opens with the goods and merchant as JSON extras.
                 if (goodsInfo.goodsPropList != null && goodsInfo.goodsPropList.size() != 0) {
                     activity.saveCart();
                     Intent i = new Intent(activity, ProductDetailActivity.class);
                     String goodsStr = new com.google.gson.Gson().toJson(goodsInfo);
                     i.putExtra("goods", goodsStr);
                     i.putExtra("type", 2);
                     i.putExtra("which", 1);
                     i.putExtra("merchant", new com.google.gson.Gson().toJson(activity.merchantInfo));
                     activity.startActivity(i);
                     activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
                 } else {
                     // Carts are keyed by merchant code and goods by goodsCode&goodsPropId. For
                     // example, code A1 with prop 3 gives A1&3, so adding the same goods again
                     // replaces its entry instead of duplicating it.
                     if (activity.cartMap.containsKey(activity.merchantInfo.merchant.merchantCode)) {
                         activity.cartMap.get(activity.merchantInfo.merchant.merchantCode).goodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                     } else {
                         Cart cart = new Cart();
                         cart.merchantInfo = activity.merchantInfo;
                         cart.goodsMap = new HashMap<>();
                         cart.goodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                         activity.cartMap.put(activity.merchantInfo.merchant.merchantCode, cart);
                     }
                     // Here the same GoodsInfo instance goes into both the cart and
                     // selectedGoodsMap, so a later goodsCnt edit through either map is seen in
                     // both.
                     activity.selectedGoodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                     activity.updateCartSummary();
                     activity.productAdapter.notifyDataSetChanged();
                 }
                break;
             }
             // Same steps as 1001, but the item is copied from giveawayGoods and updateCartSummary
             // is not called.
             case 1002: {
                 int position = msg.arg1;
                 com.google.gson.Gson gson = new com.google.gson.Gson();
                 String info = gson.toJson(activity.giveawayGoods.get(position));
                 GoodsInfo goodsInfo = gson.fromJson(info, GoodsInfo.class);
                 if (goodsInfo.goodsPropList != null && goodsInfo.goodsPropList.size() != 0) {
                     activity.saveCart();
                     Intent i = new Intent(activity, ProductDetailActivity.class);
                     String goodsStr = new com.google.gson.Gson().toJson(goodsInfo);
                     i.putExtra("goods", goodsStr);
                     i.putExtra("type", 2);
                     i.putExtra("which", 1);
                     i.putExtra("merchant", new com.google.gson.Gson().toJson(activity.merchantInfo));
                     activity.startActivity(i);
                     activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
                 } else {
                     if (activity.cartMap.containsKey(activity.merchantInfo.merchant.merchantCode)) {
                         activity.cartMap.get(activity.merchantInfo.merchant.merchantCode).goodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                     } else {
                         Cart cart = new Cart();
                         cart.merchantInfo = activity.merchantInfo;
                         cart.goodsMap = new HashMap<>();
                         cart.goodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                         activity.cartMap.put(activity.merchantInfo.merchant.merchantCode, cart);
                     }
                     activity.selectedGoodsMap.put(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId, goodsInfo);
                     activity.productAdapter.notifyDataSetChanged();
                 }
                break;
             }
             //领取白领午餐优惠券成功
             case 10108:
                Toast.makeText(activity.context, "恭喜您获得白领午餐专属优惠券，可在“我的优惠券”中查看", Toast.LENGTH_SHORT).show();
                 break;
             //您已经领过啦
             case 10109:
                Toast.makeText(activity.context, "您已经领过啦，每位用户限领一次", Toast.LENGTH_SHORT).show();
                 break;
         }
        super.handleMessage(msg);
    }

}
