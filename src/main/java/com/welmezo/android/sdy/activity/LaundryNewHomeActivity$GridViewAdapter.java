/*
 * Fills the goods grid for the sub-category chosen by activity.selectedPosition, where index 0 is
 * the top category and index 1 the sub-category. Each cell reads one entry of that CategoryItem's
 * goodsList JSON and turns its mesGoods object into a ServiceOption. It records the option in
 * goodsByCategory under the category name, then shows its image, name and price. The raw mesGoods
 * JSON is attached to the cell layout for the click listener.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LaundryNewHomeActivity$GridViewAdapter extends BaseAdapter {
    final LaundryNewHomeActivity activity;


    LaundryNewHomeActivity$GridViewAdapter(LaundryNewHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The slot at selectedPosition must already hold a CategoryItem, which the sub-category
        // adapter creates before attaching this adapter.
        return activity.categoryItems.get(activity.selectedPosition[0])[activity.selectedPosition[1]].goodsList.length();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder viewHolder;
        if (view == null) {
            viewHolder = new GridViewHolder(this);
            view = LayoutInflater.from(activity.context).inflate(R.layout.grid_item1, null);
            viewHolder.layout = ((RelativeLayout) (view.findViewById(R.id.griditem_layout)));
            viewHolder.image = (ImageView) view.findViewById(R.id.griditem_icon);
            viewHolder.titleView = ((TextView) view.findViewById(R.id.griditem_title));
            viewHolder.priceView = ((TextView) view.findViewById(R.id.griditem_price));
            viewHolder.container = ((RelativeLayout) view.findViewById(R.id.grid_root));
        } else {
            viewHolder = ((GridViewHolder) view.getTag());
        }

        String categoryName = activity.categoryItems.get(activity.selectedPosition[0])[activity.selectedPosition[1]].categoryName;
        ArrayList<ServiceOption> goodsList = activity.goodsByCategory.get(categoryName);
        // The first cell bound for a category starts a new list, which is stored back into the map
        // after the option is added.
        if (goodsList == null) {
            goodsList = new ArrayList<ServiceOption>();
        }
        JSONObject item = new JSONObject();
        ServiceOption goods = new ServiceOption(activity);

        try {
            JSONObject goodsdata = activity.categoryItems.get(activity.selectedPosition[0])[activity.selectedPosition[1]].goodsList.getJSONObject(i);
            // An entry without mesGoods leaves goods with its default fields and item as an empty
            // JSONObject. That empty item is still bound to the cell and set as its tag.
            if (goodsdata.has("mesGoods")) {
                item = goodsdata.getJSONObject("mesGoods");
                goods.name = item.getString("goodsName");
                // goodsCost is stored in code and shown as the price. goodsCode is stored in
                // imageUrl and becomes the image key.
                goods.code = item.getString("goodsCost");
                goods.imageUrl= item.getString("goodsCode");
            }
            // The contains check stops rebinds during scrolling from adding equal options twice.
            // What counts as equal is decided by ServiceOption.
            if (!goodsList.contains(goods)) {
                goodsList.add(goods);
            }
            activity.goodsByCategory.put(categoryName, goodsList);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        String imageurl = "http://api.laundry.example:9000/estate/file/download?attachType=C&idKey=" + goods.imageUrl;

        com.bumptech.glide.Glide.with(activity.context).load(imageurl).placeholder(R.drawable.defaultimage).into(viewHolder.image);
        viewHolder.titleView.setText(goods.name);
        viewHolder.priceView.setText("￥" + goods.code);
        viewHolder.layout.setTag(item);
        viewHolder.layout.setOnClickListener(new GridItemClickListener(this));
        view.setTag(viewHolder);
        return view;
    }

}
