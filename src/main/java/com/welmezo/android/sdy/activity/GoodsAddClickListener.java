/*
 * Handles the plus button on a cart item, raising its quantity by one only while stock allows,
 * then refreshing the cart list and the total.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

class GoodsAddClickListener implements View.OnClickListener {
   final CartExpandableAdapter adapter;

   GoodsAddClickListener(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      // The view tag holds "group;child"; for example, "1;3" selects goodsGroups[1][3].
      String[] position=view.getTag().toString().split(";");
      int group=Integer.parseInt(position[0]);
      int child=Integer.parseInt(position[1]);
      GoodsInfo goodsInfo=adapter.activity.goodsGroups[group][child];
      int newCount=goodsInfo.goods.goodsCnt+1;
      // The literal string "null" marks goods without a property id, and those are checked against
      // the goods' own goodsCount. Other goods are checked against the goodsCount of the matching
      // goodsPropList entry.
      if(!StringUtils.equals("null",goodsInfo.goods.goodsPropId)){
         for(int i=0;i<goodsInfo.goodsPropList.size();i++){
            // If no entry matches or newCount exceeds its stock, goodsCnt stays as it was. For
            // example, goodsCnt 4 with stock 4 gives newCount 5 and no change. The list and total
            // are refreshed either way.
            if(StringUtils.equals(goodsInfo.goods.goodsPropId,goodsInfo.goodsPropList.get(i).goodsPropId)
                  &&newCount<=Integer.parseInt(goodsInfo.goodsPropList.get(i).goodsCount)){
               adapter.activity.goodsGroups[group][child].goods.goodsCnt=newCount;
               break;
            }
         }
      }else{
         if(newCount<=Integer.parseInt(goodsInfo.goods.goodsCount)){
            adapter.activity.goodsGroups[group][child].goods.goodsCnt=newCount;
         }
      }
      adapter.activity.cartAdapter.notifyDataSetChanged();
      adapter.activity.updateTotal();
   }
}
