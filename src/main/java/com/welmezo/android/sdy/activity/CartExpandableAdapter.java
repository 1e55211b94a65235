/*
 * Feeds the shopping-cart ExpandableListView from two structures on the activity: merchantInfos
 * gives one group per merchant, and goodsGroups[g] gives that merchant's goods, so the two must
 * share order and length. Each child row shows a good's name, unit price, specification and count.
 * It also wires add, minus, count and select listeners, which find their item through a
 * "group;child" string tag. Each group row recomputes the selected subtotal and item count from
 * its children on every draw and writes the derived all-selected flag back into the merchant
 * entry. The listeners change this shared state and then call notifyDataSetChanged to redraw.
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

import org.apache.commons.lang3.StringUtils;

public class CartExpandableAdapter extends BaseExpandableListAdapter {
    
    final ShoppingCartActivity activity;
    
    public CartExpandableAdapter(ShoppingCartActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Rounds to the nearest pixel. For example, 10 dip at density 1.5 gives 15.0 + 0.5, which
     * truncates to 15, and 10 dip at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + .5f);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes goodsGroups directly, so a position outside the arrays throws instead of
        // returning null.
        return activity.goodsGroups[groupPosition][childPosition];
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions inside the group, and they shift when goods are removed.
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // A fresh row inflates list_cart_second and looks each view up once; a recycled row reuses
        // the holder stored in its tag on the previous bind.
        if (convertView == null) {
            holder = new GoodsViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_cart_second, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.list_second_name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.list_second_price_text);
            holder.countText = (TextView) convertView.findViewById(R.id.list_second_info_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.cart_add_icon);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.cart_minus_icon);
            holder.remarkEdit = (EditText) convertView.findViewById(R.id.cart_edit);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.list_second_image);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.list_second_layout);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        GoodsInfo goodsInfo = activity.goodsGroups[groupPosition][childPosition];
        holder.nameText.setText(goodsInfo.goods.goodsName);
        
        holder.priceText.setText("单价:￥" + goodsInfo.goods.goodsCost);
        // The check image is set in both branches so that a recycled row never keeps the previous
        // item's selection.
        if (goodsInfo.isSelected) {
            holder.deleteIcon.setImageResource(R.drawable.btn_choose_checked);
        } else {
            holder.deleteIcon.setImageResource(R.drawable.btn_choose);
        }
        
        // A null or empty specification clears the text so a recycled row does not show another
        // good's specification.
        if (!StringUtils.isEmpty(goodsInfo.goods.goodsPropDesc)) {
            holder.countText.setText("规格:" + goodsInfo.goods.goodsPropDesc);
        } else {
            holder.countText.setText("");
        }
        holder.remarkEdit.setText(String.valueOf(goodsInfo.goods.goodsCnt));
        
        // Every clickable view carries "group;child", for example "2;0" for the first good of the
        // third merchant, and the listeners split it to find the GoodsInfo. New listeners replace
        // the old ones on every bind.
        holder.layout.setTag(groupPosition + ";" + childPosition);
        holder.layout.setOnClickListener(new GoodsSelectClickListener(this));
        holder.icon.setTag(groupPosition + ";" + childPosition);
        holder.icon.setOnClickListener(new GoodsAddClickListener(this));
        holder.checkIcon.setTag(groupPosition + ";" + childPosition);
        holder.checkIcon.setOnClickListener(new GoodsMinusClickListener(this));
        holder.remarkEdit.setTag(groupPosition + ";" + childPosition);
        holder.remarkEdit.setOnClickListener(new GoodsCountClickListener(this));
        // Storing the holder here is what lets the recycled branch above skip the findViewById
        // calls.
        convertView.setTag(holder);
        
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        return activity.goodsGroups[groupPosition].length;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return activity.merchantInfos.get(groupPosition);
    }
    
    @Override
    public int getGroupCount() {
        return activity.merchantInfos.size();
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MerchantViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new MerchantViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.list_cart_first, null);
            groupViewHolder.merchantName = (TextView) convertView.findViewById(R.id.list_second_name_text);
            groupViewHolder.logo = (ImageView) convertView.findViewById(R.id.first_delete_icon);
            groupViewHolder.arrow = (ImageView) convertView.findViewById(R.id.list_second_image);
            groupViewHolder.divider = convertView.findViewById(R.id.item_divider);
            groupViewHolder.deliveryTime = (TextView) convertView.findViewById(R.id.list_second_price_text);
            groupViewHolder.totalText = (TextView) convertView.findViewById(R.id.list_first_info_text);
            groupViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.list_first_layout);
        } else {
            groupViewHolder = (MerchantViewHolder) convertView.getTag();
        }
        // The divider is hidden only above the first merchant.
        if (groupPosition == 0) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }
        
        // Sums cost times count and the count itself over selected goods only, and any unselected
        // good clears totalSelect. For example, a good with cost "12.50" and count 2 that is
        // selected, plus a good with cost "3" and count 1 that is not, gives countAll 25.0,
        // totalCount 2 and totalSelect false. A merchant with no goods counts as fully selected.
        double countAll = 0.0D;
        int totalCount = 0;
        boolean totalSelect = true;
        for (int i = 0; i < activity.goodsGroups[groupPosition].length; i++) {
            if (activity.goodsGroups[groupPosition][i].isSelected) {
                countAll += Double.parseDouble(activity.goodsGroups[groupPosition][i].goods.goodsCost) * activity.goodsGroups[groupPosition][i].goods.goodsCnt;
                totalCount += activity.goodsGroups[groupPosition][i].goods.goodsCnt;
            } else {
                totalSelect = false;
            }
        }
        // The merchant flag is derived from its goods on every draw, so it follows per-item
        // toggles; MerchantSelectClickListener inverts this value.
        activity.merchantInfos.get(groupPosition).isSelected = totalSelect;
        
        MerchantInfo merchant = activity.merchantInfos.get(groupPosition);
        groupViewHolder.merchantName.setText(merchant.merchant.merchantName);
        if (merchant.isSelected) {
            groupViewHolder.arrow.setImageResource(R.drawable.btn_choose_checked);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.btn_choose);
        }
        
        // Integer group positions, read back by RemoveMerchantClickListener and
        // MerchantSelectClickListener.
        groupViewHolder.logo.setTag(groupPosition);
        groupViewHolder.logo.setOnClickListener(new RemoveMerchantClickListener(this));
        groupViewHolder.layout.setTag(groupPosition);
        groupViewHolder.layout.setOnClickListener(new MerchantSelectClickListener(this));
        
        // Two decimals are shown, so 25.0 appears as 25.00.
        groupViewHolder.deliveryTime.setText("总价:￥" + String.format("%.2f", countAll));
        groupViewHolder.totalText.setText(totalCount + "件商品");
        convertView.setTag(groupViewHolder);
        
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that change when merchants or goods are removed.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not list-selectable; clicks are handled by the listeners attached to views
        // inside each row.
        return false;
    }
}
