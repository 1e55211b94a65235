/*
 * Expandable list adapter for the takeaway cart. Groups are merchants from activity.merchants and
 * children are goods from activity.goodsMatrix, indexed [merchant][goods]. The two must line up,
 * since one group position indexes both. Each bound view gets tags that encode its position and
 * new click listeners. Those listeners change the structures, then call notifyDataSetChanged and
 * updateSummary, or reloadCart after removals. Group views also work out each merchant's total,
 * item count and selected flag again from its rows.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {
    final TakeawayCartActivity activity;

    public ShoppingCartAdapter(final TakeawayCartActivity activity) {
        this.activity = activity;
    }

    /**
     * Converts dp to pixels, rounding to the nearest value: 10dp at density 2.0 gives (int)(20 +
     * 0.5) = 20, and 1.3dp at 1.5 gives (int)(1.95 + 0.5) = 2.
     */
    public int dipToPx(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.goodsMatrix[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so they need not survive cart
        // changes.
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsViewHolder2 holder = null;
        // A recycled row already holds its holder in the tag; a new row inflates the layout and
        // looks up each view once.
        if (convertView == null) {
            holder = new GoodsViewHolder2(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.shopping_cart_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.name_view);
            holder.priceView = (TextView)convertView.findViewById(R.id.total_view);
            holder.specView = (TextView)convertView.findViewById(R.id.spec_view);
            holder.addButton = (ImageView)convertView.findViewById(R.id.add_button);
            holder.minusButton = (ImageView)convertView.findViewById(R.id.minus_button);
            holder.countEdit = (EditText)convertView.findViewById(R.id.count_edit);
            holder.checkBox = (ImageView)convertView.findViewById(R.id.check_btn);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.row_layout);
        } else {
            holder = (GoodsViewHolder2) convertView.getTag();
        }
        GoodsInfo goodsInfo = activity.goodsMatrix[groupPosition][childPosition];
        holder.nameView.setText(goodsInfo.goods.goodsName);
        // Shows the unit price and packing fee strings as given, without parsing them.
        holder.priceView.setText("单价:￥" + goodsInfo.goods.goodsCost + "\n打包费:￥" + goodsInfo.goods.packCharge);
        if (goodsInfo.isSelected) {
            holder.checkBox.setImageResource(R.drawable.select);
        } else {
            holder.checkBox.setImageResource(R.drawable.unselect);
        }
        // A null or empty spec description clears the text, so a recycled row keeps no spec from
        // an earlier row.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(goodsInfo.goods.goodsPropDesc)) {
            holder.specView.setText("规格:" + goodsInfo.goods.goodsPropDesc);
        } else {
            holder.specView.setText("");
        }
        holder.countEdit.setText(String.valueOf(goodsInfo.goods.goodsCnt));
        // Child tags carry "group;child" so the listeners can find the goods entry
        holder.rowLayout.setTag(groupPosition + ";" + childPosition);
        // Each bind makes new listeners that hold only the adapter and read positions from the
        // tags, so the tags are rewritten here before any click.
        holder.rowLayout.setOnClickListener(new GoodsCheckListener(this));
        holder.addButton.setTag(groupPosition + ";" + childPosition);
        holder.addButton.setOnClickListener(new GoodsIncreaseListener(this));
        holder.minusButton.setTag(groupPosition + ";" + childPosition);
        holder.minusButton.setOnClickListener(new GoodsDecreaseListener(this));
        holder.countEdit.setTag(groupPosition + ";" + childPosition);
        holder.countEdit.setOnClickListener(new GoodsCountListener(this));
        // The holder is stored again even on reuse, so the next recycle finds it.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return activity.goodsMatrix[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.merchants.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.merchants.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        MerchantViewHolder2 holder = null;
        if (convertView == null) {
            holder = new MerchantViewHolder2(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.shopping_merchant_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.name_view);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.delete_button);
            holder.checkBox = (ImageView)convertView.findViewById(R.id.check_btn);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.totalView = (TextView)convertView.findViewById(R.id.total_view);
            holder.countView = (TextView)convertView.findViewById(R.id.count_view);
            holder.headerLayout = (RelativeLayout)convertView.findViewById(R.id.header_layout);
        } else {
            holder = (MerchantViewHolder2) convertView.getTag();
        }
        // The divider is hidden only above the first merchant.
        if (groupPosition == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Total sums (goodsCost + packCharge) * goodsCnt over selected rows: cost "10.5", charge
        // "1" and count 2 add 23.0. Any unselected row adds nothing and clears flag.
        double total = 0;
        int count = 0;
        boolean flag = true;
        for (int i = 0; i < activity.goodsMatrix[groupPosition].length; i++) {
            if (activity.goodsMatrix[groupPosition][i].isSelected) {
                // parseDouble throws NumberFormatException for a non-numeric cost or charge, and
                // NullPointerException for null.
                total += (Double.parseDouble(activity.goodsMatrix[groupPosition][i].goods.goodsCost)
                        + Double.parseDouble(activity.goodsMatrix[groupPosition][i].goods.packCharge)) * activity.goodsMatrix[groupPosition][i].goods.goodsCnt;
                count += activity.goodsMatrix[groupPosition][i].goods.goodsCnt;
            } else {
                flag = false;
            }
        }
        ((MerchantInfo) activity.merchants.get(groupPosition)).isSelected = flag;
        // The merchant flag has just been overwritten from its rows: it is true only when every
        // row is selected, and also true for a merchant with no rows.
        MerchantInfo merchantInfo = ((MerchantInfo) activity.merchants.get(groupPosition));
        holder.nameView.setText(merchantInfo.merchant.merchantName);
        if (merchantInfo.isSelected) {
            holder.checkBox.setImageResource(R.drawable.select);
        } else {
            holder.checkBox.setImageResource(R.drawable.unselect);
        }
        // Group tags are Integer positions, unlike the "group;child" strings on child rows.
        holder.deleteButton.setTag(Integer.valueOf(groupPosition));
        holder.deleteButton.setOnClickListener(new DeleteMerchantListener(this));
        holder.headerLayout.setTag(Integer.valueOf(groupPosition));
        holder.headerLayout.setOnClickListener(new MerchantCheckListener(this));
        // Formats the total to two decimals, using the default locale.
        holder.totalView.setText("总价:￥" + String.format("%.2f", total));
        holder.countView.setText(count + "件商品");
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks on a row go through the listener on its row layout.
        return false;
    }

}
