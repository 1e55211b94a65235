/*
 * Supplies the rows of the category sidebar, one per entry in the activity's categoryNames, and
 * highlights the row whose position equals the activity's selectedCategory. Rows are recycled
 * through a holder kept in each view's tag, so child views are looked up by id only when a row is
 * first inflated.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShoppingProductActivity$CategoryAdapter extends BaseAdapter
{

    /**
     * Owning activity. Its categoryNames, selectedCategory and context are read on every call, so
     * changes there show only after the list is redrawn.
     */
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
        // A null view means no recycled row is available, so a new one is inflated and its child
        // views are found once.
        if(view == null)
        {
            categoryviewholder = new CategoryViewHolder(this);
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_popup_category, null);
            categoryviewholder.title = (TextView)view.findViewById(R.id.category_title);
            categoryviewholder.container = (RelativeLayout)view.findViewById(R.id.root);
        } else
        {
            categoryviewholder = (CategoryViewHolder)view.getTag();
        }
        categoryviewholder.title.setText((CharSequence)activity.categoryNames.get(position));
        // Index 0 is the all-goods entry that the activity adds first, so a freshly reset screen
        // highlights that row.
        if(activity.selectedCategory == position)
        {
            categoryviewholder.title.setTextColor(activity.getResources().getColor(R.color.white));
            categoryviewholder.container.setBackgroundResource(R.color.bg_dpdeepred);
        } else
        {
            categoryviewholder.title.setTextColor(activity.getResources().getColor(R.color.font_grey));
            categoryviewholder.container.setBackgroundResource(R.color.white);
        }
        // Set on both paths so that a newly inflated row carries its holder the next time it is
        // recycled.
        view.setTag(categoryviewholder);
        return view;
    }
}
