/*
 * Holds the views of one cart goods row so getChildView looks them up once per inflated row and
 * reuses them through the view tag.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodsViewHolder2 {
    public TextView nameView;
    public TextView priceView;
    public TextView specView;
    public ImageView addButton;
    public ImageView minusButton;
    public EditText countEdit;
    public ImageView checkBox;
    public RelativeLayout rowLayout;
    final ShoppingCartAdapter owner;

    public GoodsViewHolder2(final ShoppingCartAdapter owner) {
        this.owner = owner;
    }
}
