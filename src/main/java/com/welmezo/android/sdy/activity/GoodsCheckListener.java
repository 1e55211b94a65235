/*
 * Toggles the selection of one cart goods row when the row is clicked, then refreshes the list and
 * summary.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class GoodsCheckListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    GoodsCheckListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag format is "group;child", as written in getChildView: "2;0" toggles
        // goodsMatrix[2][0].
        String[] tmp = v.getTag().toString().split(";");
        int groupPosition = Integer.parseInt(tmp[0]);
        int childPosition = Integer.parseInt(tmp[1]);
        adapter.activity.goodsMatrix[groupPosition][childPosition].isSelected = !adapter.activity.goodsMatrix[groupPosition][childPosition].isSelected;
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.updateSummary();
    }
}
