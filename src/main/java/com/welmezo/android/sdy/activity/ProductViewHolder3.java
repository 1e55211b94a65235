package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Holds the views of one list row, which shows two products side by side
public class ProductViewHolder3 {

    public ImageView leftImage;
    public TextView leftNameText;
    public TextView leftPriceText;
    public TextView leftUnitText;
    public ImageView leftMinusImage;
    public TextView leftCountText;
    public ImageView leftPlusImage;
    public EditText leftCountInput;
    public ImageView leftCheckImage;
    public RelativeLayout leftLayout;
    public RelativeLayout rowLayout;
    public ImageView rightImage;
    public TextView rightNameText;
    public TextView rightPriceText;
    public TextView rightUnitText;
    public ImageView rightMinusImage;
    public TextView rightCountText;
    public ImageView rightPlusImage;
    public EditText rightCountInput;
    public ImageView rightCheckImage;
    public RelativeLayout rightLayout;
    final LunchProductActivity$ProductAdapter adapter;

    public ProductViewHolder3(LunchProductActivity$ProductAdapter productAdapter) {
        adapter = productAdapter;
    }
}
