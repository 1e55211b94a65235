/*
 * Opens a quantity picker for one cart row, capped by the stock of the selected spec or, for goods
 * with no spec, by the goods' own stock. It stores the row position in the activity's groupIndex
 * and childIndex and puts the picker in the activity's loadingDialog field.
 * CountDialogDismissListener3 reads both when the picker closes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;

class GoodsCountListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    GoodsCountListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String[] tmp = v.getTag().toString().split(";");
        // groupIndex and childIndex are shared with the dismiss listener, so they must be set
        // before the dialog is shown.
        adapter.activity.groupIndex = Integer.parseInt(tmp[0]);
        adapter.activity.childIndex = Integer.parseInt(tmp[1]);
        // Stays 1 when the selected spec is not in the spec list
        int maxCount = 1;
        GoodsInfo tmpGoods =  adapter.activity.goodsMatrix[adapter.activity.groupIndex][adapter.activity.childIndex];
        // A goodsPropId equal to the literal string "null" marks goods without specs, which use
        // their own goodsCount. Otherwise the matching spec's goodsCount applies: a spec count of
        // "5" gives maxCount 5. parseInt throws if a count string is not numeric.
        if (!org.apache.commons.lang3.StringUtils.equals("null", tmpGoods.goods.goodsPropId)) {
            for (int j = 0; j < tmpGoods.goodsPropList.size(); j++) {
                if (org.apache.commons.lang3.StringUtils.equals(tmpGoods.goods.goodsPropId, tmpGoods.goodsPropList.get(j).goodsPropId)) {
                    maxCount = Integer.parseInt(tmpGoods.goodsPropList.get(j).goodsCount);
                    break;
                }
            }
        } else {
            maxCount = Integer.parseInt(tmpGoods.goods.goodsCount);
        }
        // Passes 1, the computed maximum and the row's current goodsCnt to the dialog, replacing
        // any earlier dialog held in that field.
        adapter.activity.loadingDialog = new LoadingDialog(adapter.activity, 1, maxCount, adapter.activity.goodsMatrix[adapter.activity.groupIndex][adapter.activity.childIndex].goods.goodsCnt);
        adapter.activity.loadingDialog.setOnDismissListener(new CountDialogDismissListener3(this));
        adapter.activity.loadingDialog.show();
    }
}
