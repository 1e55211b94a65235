/*
 * Feeds the horizontal row of top-level category tabs, one view per entry in the activity's
 * categoryTitles, styled by the matching selectedFlags entry. Rows are recycled through a view
 * holder kept as the row tag. Each tab's layout carries its position for the click listener
 * attached to it.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

public class LaundryNewHomeActivity$CategoryAdapter0 extends BaseAdapter implements ListAdapter {

    final LaundryNewHomeActivity activity;

    public LaundryNewHomeActivity$CategoryAdapter0(LaundryNewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows categoryTitles, so loadCategories must have run before this
        // adapter is attached.
        return activity.categoryTitles.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CategoryAdapter0ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryAdapter0ViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.topcategory_item, null);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.topcategory_item);
            viewHolder.label = (TextView) convertView.findViewById(R.id.topcategory_text);
            viewHolder.divider = convertView.findViewById(R.id.topcategory_divider);
        } else {
            viewHolder = (CategoryAdapter0ViewHolder) convertView.getTag();
        }
        // The position is stored as a boxed Integer so the shared click listener can tell which
        // tab was tapped. It is reset on every bind because recycled views move between positions.
        viewHolder.layout.setTag(Integer.valueOf(position));
        viewHolder.layout.setOnClickListener(new CategoryTabClickListener2(this));
        viewHolder.label.setText(activity.categoryTitles[position]);
        // A selected tab gets black text and the selected divider color, and the others get the
        // plain colors. Both branches set both views so a recycled row never keeps the previous
        // row's styling.
        if (activity.selectedFlags[position]) {
            viewHolder.label.setTextColor(Color.rgb(0, 0, 0));
            viewHolder.divider.setBackgroundColor(activity.getResources().getColor(R.color.topcategoryselected));
        } else {
            viewHolder.label.setTextColor(activity.getResources().getColor(R.color.topcategory));
            viewHolder.divider.setBackgroundColor(activity.getResources().getColor(R.color.topcategorydivider));
        }

        convertView.setTag(viewHolder);
        return convertView;
    }
}
