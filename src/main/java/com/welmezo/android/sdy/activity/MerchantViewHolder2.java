/*
 * Holds the views of one merchant header so getGroupView can reuse them through the view tag
 * instead of looking them up again.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MerchantViewHolder2 {
    public TextView nameView;
    public ImageView deleteButton;
    public ImageView checkBox;
    public View divider;
    public TextView totalView;
    public TextView countView;
    public RelativeLayout headerLayout;
    final ShoppingCartAdapter owner;

    public MerchantViewHolder2(final ShoppingCartAdapter owner) {
        this.owner = owner;
    }
}
