/*
 * When the count dialog closes, copies the chosen quantity into the goods entry chosen earlier
 * through groupIndex and childIndex, then refreshes the cart list and the summary.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class CountDialogDismissListener3 implements DialogInterface.OnDismissListener {
    final GoodsCountListener listener;

    CountDialogDismissListener3(final GoodsCountListener listener) {
        this.listener = listener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        int count = listener.adapter.activity.loadingDialog.getCount();
        // A count of -1 leaves the quantity unchanged; any other value replaces goodsCnt directly.
        if (count != -1) {
            listener.adapter.activity.goodsMatrix[listener.adapter.activity.groupIndex][listener.adapter.activity.childIndex].goods.goodsCnt = count;
            listener.adapter.activity.adapter.notifyDataSetChanged();
            listener.adapter.activity.updateSummary();
        }
    }
}
