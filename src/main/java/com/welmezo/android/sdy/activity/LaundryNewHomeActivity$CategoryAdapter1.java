/*
 * Feeds the second-level category row for the top category at activity.selectedIndex. The first
 * time a cell is shown, it builds a CategoryItem from the matching JSON child and caches it in
 * categoryItems. It then draws the label and loads the selected or unselected image key with
 * Glide. Building an item also replaces the goods grid adapter, so the grid reads the freshly
 * cached item.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryNewHomeActivity$CategoryAdapter1 extends BaseAdapter implements ListAdapter {
    final LaundryNewHomeActivity activity;

    public LaundryNewHomeActivity$CategoryAdapter1(LaundryNewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is the length of the array that loadCategories preallocated for the selected
        // top category. Its slots stay null until getView fills them.
        return activity.categoryItems.get(activity.selectedIndex).length;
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
        CategoryAdapter1ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryAdapter1ViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.subcategory_item, null);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.subcategory_item);
            viewHolder.label = (TextView) convertView.findViewById(R.id.subcategory_text);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.subcategory_icon);
        } else {
            viewHolder = (CategoryAdapter1ViewHolder) convertView.getTag();
        }
        viewHolder.layout.setTag(Integer.valueOf(position));
        viewHolder.layout.setOnClickListener(new CategoryItemClickListener5(this, position));

        String imageurl = "";
        try {
            JSONObject data = new JSONObject();
            data = activity.childrenArrays.get(activity.selectedIndex).getJSONObject(position);
            CategoryItem item = activity.categoryItems.get(activity.selectedIndex)[position];
            // Only the first bind for a slot parses JSON. Later binds reuse the cached item, so
            // its selected flag and names persist across scrolling.
            if (item == null) {
                item = new CategoryItem(activity);
                // Only the first child of the first top category starts selected. For example,
                // selectedIndex 0 with position 0 gives true, and any other pair gives false.
                item.selected = (activity.selectedIndex == 0 && position == 0) ? true : false;
                item.goodsList = data.getJSONArray("children");
                item.categoryName = data.getString("name");
                item.categoryCode = data.getString("selectImage");
                item.categoryImage = data.getString("unselectImage");
                activity.categoryItems.get(activity.selectedIndex)[position] = item;
                // The grid adapter is rebuilt and reattached after each new item is cached. The
                // grid's count and cells read the categoryItems slot at selectedPosition, so that
                // slot must be non-null when the grid binds.
                activity.goodsAdapter = new LaundryNewHomeActivity$GridViewAdapter(activity);
                activity.goodsGrid.setAdapter(activity.goodsAdapter);
            }
            viewHolder.label.setText(item.categoryName);
            // Selected items show highlighted text and the selectImage key (stored in
            // categoryCode). Other items show the unselectImage key (stored in categoryImage).
            if (item.selected) {
                viewHolder.label.setTextColor(activity.getResources().getColor(R.color.topcategoryselected));
                imageurl = "http://api.laundry.example:9000/estate/file/download?attachType=G&idKey=" + item.categoryCode;
            } else {
                viewHolder.label.setTextColor(activity.getResources().getColor(R.color.topcategory));
                imageurl = "http://api.laundry.example:9000/estate/file/download?attachType=G&idKey=" + item.categoryImage;
            }
            com.bumptech.glide.Glide.with(activity.context).load(imageurl).placeholder(R.drawable.defaultimage).into(viewHolder.icon);

        } catch (JSONException ex) {
            // On a parse failure, the label, color and icon are not set, so a recycled view keeps
            // whatever it showed before.
            ex.printStackTrace();
        }


        convertView.setTag(viewHolder);
        return convertView;
    }
}
