package com.welmezo.android.sdy.activity;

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
    if (view == null) {
      holder = new PopupCategoryHolder(this);
      LayoutInflater inflater = LayoutInflater.from(this.activity.context);
      view = inflater.inflate(2130903217, null);
      holder.label = (TextView) view.findViewById(2131428221);
    } else {
      holder = (PopupCategoryHolder) view.getTag();
    }

    holder.label.setText((CharSequence) this.activity.categoryNames.get(position));
    if (this.activity.selectedCategory == position) {
      holder.label.setTextColor(this.activity.getResources().getColor(2131361867));
    } else {
      holder.label.setTextColor(this.activity.getResources().getColor(2131361797));
    }

    view.setTag(holder);
    return view;
  }
}
