/*
 * Feeds the category popup list with one row per entry in the activity's categoryNames. The row at
 * the activity's selectedCategory index is drawn in the highlight colour and all other rows in
 * grey. Rows are recycled through a holder stored as the view tag, so each call only rebinds the
 * text and the colour.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ShoppingSellerActivity$PopupCategoryAdapter extends BaseAdapter {

  final ShoppingSellerActivity activity;

  public ShoppingSellerActivity$PopupCategoryAdapter(ShoppingSellerActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return this.activity.categoryNames.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    PopupCategoryHolder holder;
    // A new row is inflated and its label is looked up once; a recycled row reuses the holder
    // saved in its tag at the end of this method.
    if (view == null) {
      holder = new PopupCategoryHolder(this);
      LayoutInflater inflater = LayoutInflater.from(this.activity.context);
      view = inflater.inflate(R.layout.item_popup_category, null);
      holder.label = (TextView) view.findViewById(R.id.category_title);
    } else {
      holder = (PopupCategoryHolder) view.getTag();
    }

    holder.label.setText((CharSequence) this.activity.categoryNames.get(position));
    if (this.activity.selectedCategory == position) {
      holder.label.setTextColor(this.activity.getResources().getColor(R.color.bg_dpdeepred));
    } else {
      holder.label.setTextColor(this.activity.getResources().getColor(R.color.font_grey));
    }

    view.setTag(holder);
    return view;
  }
}
