/*
 * Raises a cart row's quantity by one while stock allows. The cap is the selected spec's
 * goodsCount, or the goods' own goodsCount when there is no spec.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

class GoodsIncreaseListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    GoodsIncreaseListener(final ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String[] tmp = v.getTag().toString().split(";");
        int groupPosition = Integer.parseInt(tmp[0]);
        int childPosition = Integer.parseInt(tmp[1]);
        GoodsInfo tmpGoods =  adapter.activity.goodsMatrix[groupPosition][childPosition];
        int inc = tmpGoods.goods.goodsCnt + 1;
        // With a spec, the increase applies only if a spec with the same id exists and inc stays
        // within its count. At goodsCnt 4 and spec count "4", inc 5 is refused. When no spec
        // matches, the count also stays unchanged.
        if (!org.apache.commons.lang3.StringUtils.equals("null", tmpGoods.goods.goodsPropId)) {
            for (int j = 0; j < tmpGoods.goodsPropList.size(); j++) {
                if (org.apache.commons.lang3.StringUtils.equals(tmpGoods.goods.goodsPropId, tmpGoods.goodsPropList.get(j).goodsPropId)
                        && inc <= Integer.parseInt(tmpGoods.goodsPropList.get(j).goodsCount)) {
                    adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsCnt = inc;
                    break;
                }
            }
        } else {
            if (inc <= Integer.parseInt(tmpGoods.goods.goodsCount)) {
                adapter.activity.goodsMatrix[groupPosition][childPosition].goods.goodsCnt = inc;
            }
        }
        // The list and summary refresh even when the increase was refused.
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.updateSummary();
    }
}
