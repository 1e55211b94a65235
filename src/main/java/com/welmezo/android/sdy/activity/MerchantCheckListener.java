/*
 * Toggles a merchant's selection and copies the new state to every goods row of that merchant,
 * then refreshes the list and summary.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.MerchantInfo;

class MerchantCheckListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    MerchantCheckListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        ((MerchantInfo) adapter.activity.merchants.get(position)).isSelected = !((MerchantInfo) adapter.activity.merchants.get(position)).isSelected;
        boolean isSel = ((MerchantInfo) adapter.activity.merchants.get(position)).isSelected;
        // getGroupView recomputes the merchant flag from its rows, so setting every row here keeps
        // the two in agreement.
        for (int i = 0; i < adapter.activity.goodsMatrix[position].length; i++) {
            adapter.activity.goodsMatrix[position][i].isSelected = isSel;
        }
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.updateSummary();
    }
}
