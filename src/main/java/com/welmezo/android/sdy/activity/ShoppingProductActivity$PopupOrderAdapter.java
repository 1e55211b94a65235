/*
 * Supplies the rows of the order popup's list from the activity's orderGoods, showing each item's
 * name, unit price and quantity. Like the category adapter, it inflates a row only when none is
 * recycled and keeps the found child views in a holder stored as the view's tag.
 */
package com.welmezo.android.sdy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

class ShoppingProductActivity$PopupOrderAdapter extends BaseAdapter
{

    final ShoppingProductActivity activity;

    public ShoppingProductActivity$PopupOrderAdapter(ShoppingProductActivity shoppingproductactivity)
    {
        super();
        activity = shoppingproductactivity;
    }

    public int getCount()
    {
        // The row count follows orderGoods, so the list must be redrawn after that list changes.
        return activity.orderGoods.size();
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
        PopupOrderViewHolder popuporderviewholder;
        if(view == null)
        {
            popuporderviewholder = new PopupOrderViewHolder(this);
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_popup_order, null);
            popuporderviewholder.name = (TextView)view.findViewById(R.id.title);
            popuporderviewholder.price = (TextView)view.findViewById(R.id.price);
            popuporderviewholder.count = (TextView)view.findViewById(R.id.num);
        } else
        {
            popuporderviewholder = (PopupOrderViewHolder)view.getTag();
        }
        GoodsInfo goodsinfo = (GoodsInfo)activity.orderGoods.get(position);
        // Goods whose property id is the literal text "null" show only their name. Otherwise the
        // property description goes on a second line, e.g. name "Tea" with description "500g"
        // gives "Tea\n500g".
        if(StringUtils.equals(goodsinfo.goods.goodsPropId, "null"))
        {
            popuporderviewholder.name.setText(goodsinfo.goods.goodsName);
        } else
        {
            popuporderviewholder.name.setText((new StringBuilder(String.valueOf(goodsinfo.goods.goodsName))).append("\n").append(goodsinfo.goods.goodsPropDesc).toString());
        }
        // The price reads as the prefix character, the cost, a slash and the unit, so cost "12.5"
        // with unit "kg" ends in "12.5/kg". The count reads as "x" plus goodsCnt, e.g. "x3".
        popuporderviewholder.price.setText((new StringBuilder("\uFFE5")).append(goodsinfo.goods.goodsCost).append("/").append(goodsinfo.goods.goodsUnit).toString());
        popuporderviewholder.count.setText((new StringBuilder("x")).append(goodsinfo.goods.goodsCnt).toString());
        view.setTag(popuporderviewholder);
        return view;
    }
}
