/*
 * Handles a tap on a giveaway item's add button and keeps free gifts from outnumbering paid goods
 * in the selection. It first totals quantities in the activity's selectedGoodsMap, counting items
 * whose goodsCost is the string "0" as gifts and all others as paid goods. It then adds the gift
 * through the activity handler, raises its count if it is already selected, or shows a dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.Iterator;

class GiveawayAddClickListener implements View.OnClickListener {

    final LunchProductActivity$GiveawayAdapter adapter;
    final String goodsKey;

    GiveawayAddClickListener(LunchProductActivity$GiveawayAdapter adapter, String goodsKey) {
        this.adapter = adapter;
        this.goodsKey = goodsKey;
    }

    public void onClick(View v) {
        Iterator keys = adapter.activity.selectedGoodsMap.keySet().iterator();
        int giftCount = 0;
        int goodsCount = 0;
        while (keys.hasNext()) {
            GoodsInfo goods = adapter.activity.selectedGoodsMap.get(keys.next());
            if (org.apache.commons.lang3.StringUtils.equals(goods.goods.goodsCost, "0")) {
                giftCount += goods.goods.goodsCnt;
            } else {
                goodsCount += goods.goods.goodsCnt;
            }
        }
        // Gifts can be added only while there are strictly fewer of them than paid items. With 2
        // paid and 1 gift the tap proceeds; with 2 paid and 2 gifts it is refused.
        if (giftCount < goodsCount) {
            //Fewer gifts than paid goods selected
            if (adapter.activity.selectedGoodsMap.get(goodsKey) == null) {
                //Add new goods to selected goods, when not there already
                int position = (Integer) v.getTag();
                // A new gift is added through message 1002, which the handler copies from
                // giveawayGoods at the position stored in the view tag.
                Message msg = adapter.activity.handler.obtainMessage();
                msg.what = 1002;
                msg.arg1 = position;
                adapter.activity.handler.sendMessage(msg);
            } else {
                //Increment goods quantity when goods is already there
                GoodsInfo goods = adapter.activity.selectedGoodsMap.get(goodsKey);
                goods.goods.goodsCnt++;
            }
            adapter.activity.giveawayAdapter.notifyDataSetChanged();
        } else {
            // With no paid goods the user is asked to pick a lunch first; otherwise the gift limit
            // has been reached.
            if(goodsCount == 0) {
                //No paid goods selected yet
                adapter.activity.showSelectLunchDialog();
            } else {
                adapter.activity.showReselectGiftDialog();
            }
        }
    }

}
