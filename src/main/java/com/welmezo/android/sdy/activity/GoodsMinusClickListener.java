/*
 * Handles the minus button on a cart item. Above one, it lowers the quantity and refreshes. At
 * one, it removes the item from its merchant's cart, or the whole cart if it is that merchant's
 * only item, then rebuilds the groups.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Cart;

class GoodsMinusClickListener implements View.OnClickListener {
   final CartExpandableAdapter adapter;

   GoodsMinusClickListener(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      String[] position=view.getTag().toString().split(";");
      int group=Integer.parseInt(position[0]);
      int child=Integer.parseInt(position[1]);
      int newCount=adapter.activity.goodsGroups[group][child].goods.goodsCnt-1;
      // A count that would drop below zero does nothing at all.
      if(newCount>0){
         adapter.activity.goodsGroups[group][child].goods.goodsCnt=newCount;
         adapter.activity.cartAdapter.notifyDataSetChanged();
         adapter.activity.updateTotal();
      }else if(newCount==0){
         if(adapter.activity.goodsGroups[group].length>1){
            Cart cart=adapter.activity.carts.get(adapter.activity.merchantInfos.get(group).merchant.merchantCode);
            // goodsMap keys are goodsCode and goodsPropId joined by "&"; for example, code G1 with
            // property "null" gives "G1&null".
            cart.goodsMap.remove(adapter.activity.goodsGroups[group][child].goods.goodsCode+"&"+adapter.activity.goodsGroups[group][child].goods.goodsPropId);
         }else{
            adapter.activity.carts.remove(adapter.activity.merchantInfos.get(group).merchant.merchantCode);
         }
         // The removal changes carts rather than goodsGroups, so rebuildGroups is called to bring
         // the displayed groups in line.
         adapter.activity.rebuildGroups();
      }
   }
}
