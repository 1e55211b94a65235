/*
 * Toggles the selected flag of the cart item named by the view's "group;child" tag, then refreshes
 * the list and recomputes the total to reflect the new selection.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class GoodsSelectClickListener implements View.OnClickListener {
   final CartExpandableAdapter adapter;

   GoodsSelectClickListener(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      String[] position=view.getTag().toString().split(";");
      int group=Integer.parseInt(position[0]);
      int child=Integer.parseInt(position[1]);
      adapter.activity.goodsGroups[group][child].isSelected=!adapter.activity.goodsGroups[group][child].isSelected;
      adapter.activity.cartAdapter.notifyDataSetChanged();
      adapter.activity.updateTotal();
   }
}
