/*
 * Lists the LunchArea entries in activity.addressItems, showing one image per row. Rows are
 * recycled through a view holder kept in the row tag.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welmezo.android.sdy.R;

class LunchHomeActivity$LunchAddrAdapter extends BaseAdapter {

    final LunchHomeActivity activity;


    LunchHomeActivity$LunchAddrAdapter(LunchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.addressItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are the positions, and getItem returns null, so anything needing the area must
        // read addressItems by position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LunchHomeViewHolder holder;
        if (convertView == null) {
            holder = new LunchHomeViewHolder(activity);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.lunch_addr_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image_addr);
        }
        else {
            holder = (LunchHomeViewHolder) convertView.getTag();
        }

        // The area's sortOrder field is used as the drawable resource id for the row background.
        holder.image.setBackgroundResource(activity.addressItems.get(position).sortOrder);
        convertView.setTag(holder);

        return convertView;
    }

}
