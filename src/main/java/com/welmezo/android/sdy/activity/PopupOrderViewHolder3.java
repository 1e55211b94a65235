/*
 * Caches the name, price and count text views of one popup order row, together with the popup
 * adapter that created the holder.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

import com.welmezo.android.sdy.activity.TakeawayProductActivity$PopupOrderAdapter;

/** 弹出框订单项视图持有者 */
public class PopupOrderViewHolder3 {
    final TakeawayProductActivity$PopupOrderAdapter adapter;

    public TextView nameView;

    public TextView priceView;

    public TextView countView;

    public PopupOrderViewHolder3(TakeawayProductActivity$PopupOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
