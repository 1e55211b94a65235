/*
 * Plain holder for the widgets of one goods row in the cart list: check mark, image, name, price,
 * count, delete icon and remark field, plus the owning adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodsViewHolder {
   public RelativeLayout layout;
   public ImageView checkIcon;
   public ImageView icon;
   public TextView nameText;
   public TextView priceText;
   public TextView countText;
   public ImageView deleteIcon;
   public EditText remarkEdit;
   final CartExpandableAdapter adapter;

   public GoodsViewHolder(CartExpandableAdapter adapter) {
      this.adapter = adapter;
   }
}
