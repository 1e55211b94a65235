package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShoppingProductActivity$CategoryAdapter extends BaseAdapter
{

    final ShoppingProductActivity activity;

    public ShoppingProductActivity$CategoryAdapter(ShoppingProductActivity shoppingproductactivity)
    {
        super();
        activity = shoppingproductactivity;
    }

    public int getCount()
    {
        return activity.categoryNames.size();
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View view, ViewGroup viewgroup)
    {
        CategoryViewHolder categoryviewholder;
        if(view == null)
        {
            categoryviewholder = new CategoryViewHolder(this);
            view = LayoutInflater.from(activity.context).inflate(0x7f0300b1, null);
            categoryviewholder.title = (TextView)view.findViewById(0x7f0b037d);
            categoryviewholder.container = (RelativeLayout)view.findViewById(0x7f0b0123);
        } else
        {
            categoryviewholder = (CategoryViewHolder)view.getTag();
        }
        categoryviewholder.title.setText((CharSequence)activity.categoryNames.get(position));
        if(activity.selectedCategory == position)
        {
            categoryviewholder.title.setTextColor(activity.getResources().getColor(0x7f0a0059));
            categoryviewholder.container.setBackgroundResource(0x7f0a004b);
        } else
        {
            categoryviewholder.title.setTextColor(activity.getResources().getColor(0x7f0a0005));
            categoryviewholder.container.setBackgroundResource(0x7f0a0059);
        }
        view.setTag(categoryviewholder);
        return view;
    }
}
