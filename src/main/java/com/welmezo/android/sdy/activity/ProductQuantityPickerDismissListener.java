/*
 * Applies the picker's count to the item under activity.cartKey when the dialog opened by
 * ProductGoodsCountPickerClickListener closes. A count of -1 skips the update. Any other count is
 * stored in selectedGoodsMap only, followed by removeEmptyGoods, updateCartSummary and a list
 * refresh, in that order.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ProductQuantityPickerDismissListener implements DialogInterface.OnDismissListener {

    final ProductGoodsCountPickerClickListener clickListener;

    ProductQuantityPickerDismissListener(ProductGoodsCountPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int selectedCount = clickListener.adapter.outer.loadingDialog.getCount();
        if (selectedCount != -1) {
            clickListener.adapter.outer.selectedGoodsMap.get(clickListener.adapter.outer.cartKey).goods.goodsCnt = selectedCount;
            clickListener.adapter.outer.removeEmptyGoods();
            clickListener.adapter.outer.updateCartSummary();
            clickListener.adapter.outer.productAdapter.notifyDataSetChanged();
        }
    }

}
