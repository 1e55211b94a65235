/*
 * A plain container of public view references for rows of LunchProductActivity$ProductAdapter. It
 * has no behavior of its own, and callers read and write the fields directly.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Holds the views of one list row, which shows two products side by side
public class ProductViewHolder3 {

    public ImageView productImage;
    public TextView nameText;
    public TextView priceText;
    public TextView originalPriceText;
    public ImageView arrowImage;
    public TextView stockText;
    public ImageView deleteImage;
    public EditText editInput;
    public ImageView badgeImage;
    public RelativeLayout contentLayout;
    public RelativeLayout bottomLayout;
    public ImageView checkImage;
    public TextView countText;
    public TextView unitText;
    public TextView totalText;
    public ImageView moreImage;
    public TextView statusText;
    public ImageView closeImage;
    public EditText remarkInput;
    public ImageView favoriteImage;
    public RelativeLayout footerLayout;
    /**
     * Set only by the constructor; nothing in this class reads it.
     */
    final LunchProductActivity$ProductAdapter adapter;

    public ProductViewHolder3(LunchProductActivity$ProductAdapter productAdapter) {
        adapter = productAdapter;
    }
}
