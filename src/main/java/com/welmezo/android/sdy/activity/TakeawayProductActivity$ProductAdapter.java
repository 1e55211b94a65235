/*
 * Builds the rows of the takeaway product list from the activity's filteredGoods and shows each
 * product's cart state, read from activity.cartGoodsMap. Cart entries are looked up by a key made
 * of the goods code and property id joined with "&". The same key is set as the tag on every
 * quantity control, so the click listeners can find the entry. getView reuses rows through a view
 * holder, so it resets visibility and clears the property container before filling a row. For a
 * product with properties, generateContentView adds one nested row per property already in the
 * cart, and getPriceRange supplies the displayed price span.
 */
package com.welmezo.android.sdy.activity;

import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.GoodsInfo.GoodsPropList;

import java.util.ArrayList;

class TakeawayProductActivity$ProductAdapter extends BaseAdapter {
    private static final int PRODUCT_ADDED = 1001;

    /**
     * Owning activity; it supplies the context, the dp conversion, the goods list, the cart map
     * and the merchant info used throughout this adapter.
     */
    final TakeawayProductActivity activity;

    public TakeawayProductActivity$ProductAdapter(final TakeawayProductActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Builds one 40dp cart row for a product property: minus button, quantity badge and plus
     * button on the right, description and price on the left, and a divider at the top. The row's
     * base id is groupIndex*100+itemIndex, and its parts take that base plus 10000, 20000, 30000
     * and 40000 so RelativeLayout rules can refer to each other. For groupIndex 2 and itemIndex 3,
     * the row is 203, the minus button 10203, the badge 20203, the button group 30203 and the
     * description 40203.
     */
    public RelativeLayout generateContentView(int itemIndex, int groupIndex,
                                              GoodsInfo goodsInfo, int quantity) {
        RelativeLayout itemLayout = new RelativeLayout(this.activity.context);
        String key = goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId;
        LayoutParams layoutParams = new LayoutParams(-1, this.activity.dpToPx(40.0f));
        itemLayout.setId((groupIndex * 100) + itemIndex);
        itemLayout.setBackgroundResource(R.color.white);
        // Rule 10 (ALIGN_PARENT_TOP) puts the first row at the top, and rule 3 (BELOW) puts every
        // later row under the row whose id is one less. Callers must therefore number rows 1, 2,
        // 3… with no gaps within a group.
        if (1 == itemIndex) {
            layoutParams.addRule(10);
        } else {
            layoutParams.addRule(3, ((groupIndex * 100) + itemIndex) - 1);
        }
        itemLayout.setLayoutParams(layoutParams);

        // The button group is vertically centred (15) and right-aligned (11) with a 10dp right
        // margin; the name area is later placed to its left through the +30000 id.
        RelativeLayout addLayout = new RelativeLayout(this.activity.context);
        LayoutParams addLayoutParams = new LayoutParams(-2, this.activity.dpToPx(40.0f));
        addLayoutParams.addRule(15);
        addLayoutParams.addRule(11);
        addLayoutParams.setMargins(0, 0, this.activity.dpToPx(10.0f), 0);
        addLayout.setLayoutParams(addLayoutParams);
        addLayout.setId((groupIndex * 100) + itemIndex + 30000);
        addLayout.setClickable(true);

        ImageView decreaseButton = new ImageView(this.activity.context);
        LayoutParams decreaseButtonParams = new LayoutParams(-2, this.activity.dpToPx(40.0f));
        decreaseButtonParams.addRule(15);
        decreaseButtonParams.addRule(9);
        decreaseButton.setScaleType(ScaleType.CENTER_INSIDE);
        decreaseButton.setLayoutParams(decreaseButtonParams);
        decreaseButton.setImageResource(R.drawable.goods_minus);
        decreaseButton.setId((groupIndex * 100) + itemIndex + 10000);
        // Each control carries the cart key as its tag, which is the listeners' only link back to
        // the cart entry.
        decreaseButton.setTag(key);
        decreaseButton.setOnClickListener(new ProductStepDownListener(this));
        addLayout.addView(decreaseButton);

        RelativeLayout quantityBg = new RelativeLayout(this.activity.context);
        LayoutParams quantityBgParams = new LayoutParams(this.activity.dpToPx(35.0f), this.activity.dpToPx(20.0f));
        quantityBgParams.addRule(1, (groupIndex * 100) + itemIndex + 10000);
        quantityBgParams.addRule(15);
        quantityBgParams.setMargins(this.activity.dpToPx(5.0f), 0, 0, 0);
        quantityBg.setLayoutParams(quantityBgParams);
        quantityBg.setBackgroundResource(R.drawable.goods_count_bg);

        TextView quantityText = new TextView(this.activity.context);
        LayoutParams quantityTextParams = new LayoutParams(-2, -2);
        quantityTextParams.addRule(13);
        // Shows the count stored on the goods passed in, which getView takes from the cart map
        // rather than from the catalogue entry.
        quantityText.setText(String.valueOf(goodsInfo.goods.goodsCnt));
        quantityText.setTextColor(this.activity.context.getResources().getColor(R.color.goods_spec_text));
        quantityText.setTextSize(2, 12.0f);
        quantityText.setLayoutParams(quantityTextParams);
        quantityBg.addView(quantityText);

        quantityBg.setId((groupIndex * 100) + itemIndex + 20000);
        quantityBg.setTag(key);
        // quantity is handed to the badge and plus listeners; getView passes the property's stock
        // count here.
        quantityBg.setOnClickListener(new FixedQuantityClickListener(this, quantity));
        addLayout.addView(quantityBg);

        ImageView increaseButton = new ImageView(this.activity.context);
        LayoutParams increaseButtonParams = new LayoutParams(-2, this.activity.dpToPx(40.0f));
        increaseButtonParams.addRule(15);
        // Rule 1 (RIGHT_OF) places this to the right of the badge (+20000), which itself sits
        // right of the minus button (+10000), giving minus, count, plus from left to right.
        increaseButtonParams.addRule(1, (groupIndex * 100) + itemIndex + 20000);
        increaseButtonParams.setMargins(this.activity.dpToPx(5.0f), 0, 0, 0);
        increaseButton.setScaleType(ScaleType.CENTER_INSIDE);
        increaseButton.setLayoutParams(increaseButtonParams);
        increaseButton.setImageResource(R.drawable.goods_plus);
        increaseButton.setTag(key);
        increaseButton.setOnClickListener(new FixedQuantityIncreaseListener(this, quantity));
        addLayout.addView(increaseButton);
        itemLayout.addView(addLayout);

        RelativeLayout nameLayout = new RelativeLayout(this.activity.context);
        LayoutParams nameLayoutParams = new LayoutParams(-1, -2);
        nameLayoutParams.addRule(15);
        // Rule 0 (LEFT_OF) fills the width left of the button group, so a long single-line
        // description ends in an ellipsis instead of running under the buttons.
        nameLayoutParams.addRule(0, (groupIndex * 100) + itemIndex + 30000);
        nameLayoutParams.setMargins(this.activity.dpToPx(15.0f), 0, 0, 0);
        nameLayout.setLayoutParams(nameLayoutParams);

        TextView propNameText = new TextView(this.activity.context);
        LayoutParams propNameParams = new LayoutParams(-2, -2);
        propNameText.setText(goodsInfo.goods.goodsPropDesc);
        propNameText.setTextColor(this.activity.context.getResources().getColor(R.color.goods_spec_text));
        propNameText.setTextSize(2, 14.0f);
        propNameText.setSingleLine();
        propNameText.setEllipsize(TruncateAt.END);
        propNameText.setLayoutParams(propNameParams);
        propNameText.setId((groupIndex * 100) + itemIndex + 40000);
        nameLayout.addView(propNameText);

        TextView propPriceText = new TextView(this.activity.context);
        LayoutParams propPriceParams = new LayoutParams(-2, -2);
        // Rules 3 and 5 put the price below the description and on its left edge, through the
        // +40000 id.
        propPriceParams.addRule(3, (groupIndex * 100) + itemIndex + 40000);
        propPriceParams.addRule(5, (groupIndex * 100) + itemIndex + 40000);
        propPriceParams.setMargins(this.activity.dpToPx(3.0f), 0, 0, 0);
        propPriceText.setText("￥" + goodsInfo.goods.goodsCost);
        propPriceText.setTextColor(this.activity.context.getResources().getColor(R.color.goods_price_text));
        propPriceText.setTextSize(2, 12.0f);
        propPriceText.setLayoutParams(propPriceParams);
        nameLayout.addView(propPriceText);
        itemLayout.addView(nameLayout);

        View dividerView = new View(this.activity.context);
        LayoutParams dividerParams = new LayoutParams(-1, 1);
        // A 1px line along the top of the row, inset 15dp from the left, separates stacked rows.
        dividerParams.addRule(10);
        dividerView.setBackgroundResource(R.color.goods_divider);
        dividerParams.setMargins(this.activity.dpToPx(15.0f), 0, 0, 0);
        dividerView.setLayoutParams(dividerParams);
        itemLayout.addView(dividerView);
        itemLayout.setClickable(true);
        return itemLayout;
    }

    @Override
    public int getCount() {
        // The row count follows the filtered list, so the adapter has to be notified after
        // filteredGoods changes.
        return this.activity.filteredGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returns the lowest and highest goodsPrice in propList as "min-max", or a single value when
     * they match. The first entry seeds both bounds and later entries widen them: prices 12.5, 8
     * and 12.5 give "8.0-12.5", while 8 and 8 give "8.0". An empty list yields "0.0", and a
     * non-numeric price makes Double.parseDouble throw.
     */
    public String getPriceRange(ArrayList<GoodsPropList> propList) {
        double minPrice = 0.0;
        double maxPrice = 0.0;

        for (int i = 0; i < propList.size(); i++) {
            double price = Double.parseDouble(propList.get(i).goodsPrice);
            if (i == 0) {
                minPrice = price;
                maxPrice = price;
            } else {
                if (price <= minPrice) {
                    minPrice = price;
                }
                if (price >= maxPrice) {
                    maxPrice = price;
                }
            }
        }

        return minPrice == maxPrice ? String.valueOf(minPrice) : minPrice + "-" + maxPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder2 holder;
        // findViewById runs only when a new row is inflated; a recycled row returns its holder
        // from the tag.
        if (convertView == null) {
            holder = new ProductViewHolder2(this);
            convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_takeaway_goods, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.goodsName);
            holder.priceText = (TextView) convertView.findViewById(R.id.goodsCost);
            holder.merchantText = (TextView) convertView.findViewById(R.id.shopName);
            holder.messageButton = (ImageView) convertView.findViewById(R.id.topPaymentImg);
            holder.imageView = (ImageView) convertView.findViewById(R.id.goodsImg);
            holder.increaseButton = (ImageView) convertView.findViewById(R.id.addGoodsNum);
            holder.decreaseButton = (ImageView) convertView.findViewById(R.id.reduceGoodsNum);
            holder.quantityEdit = (EditText) convertView.findViewById(R.id.goodsNum);
            holder.quantityLayout = (RelativeLayout) convertView.findViewById(R.id.goodsNumLayout);
            holder.propContainer = (RelativeLayout) convertView.findViewById(R.id.goods_cnt_layout);
            holder.soldOutText = (TextView)convertView.findViewById(R.id.goodsStatus);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder2) convertView.getTag();
        }

        //默认隐藏购物车相关的按钮
        holder.quantityLayout.setVisibility(View.INVISIBLE);
        // A recycled row keeps the previous product's state, so all three indicators are hidden
        // first and only the branches below switch one back on.
        holder.messageButton.setVisibility(View.INVISIBLE);
        holder.soldOutText.setVisibility(View.INVISIBLE);

        // Property rows from a previously shown product would otherwise stay in a recycled row.
        holder.propContainer.removeAllViews();
        GoodsInfo goodsInfo = (GoodsInfo) this.activity.filteredGoods.get(position);
        // Uses the same key format as generateContentView, so plain products and property rows
        // share one cart map.
        String key = goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId;
        holder.nameText.setText(goodsInfo.goods.goodsName);
        if (goodsInfo.goodsPropList == null || goodsInfo.goodsPropList.size() == 0) {
            holder.priceText.setText("￥" + goodsInfo.goods.goodsCost);
            // goodsCount holds the stock as text and is parsed as an int; a non-numeric value
            // throws here.
            if(Integer.parseInt(goodsInfo.goods.goodsCount) <= 0) {
                //没有规格的商品，库存不足时显示已售罄
                holder.soldOutText.setVisibility(View.VISIBLE);
            }else {
                //没有规格的商品，如果已经加入购物车，显示数量输入框
                if(activity.cartGoodsMap.containsKey(key)) {
                    holder.quantityLayout.setVisibility(View.VISIBLE);
                    holder.quantityEdit.setText(String.valueOf(((GoodsInfo) activity.cartGoodsMap.get(key)).goods.goodsCnt));
                }else {
                    //没有规格的商品，如果没有加入购物车，显示加入购物车消息按钮
                    holder.messageButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //有规格的商品，显示加入购物车消息按钮
            holder.priceText.setText("￥" + getPriceRange(goodsInfo.goodsPropList));
            holder.messageButton.setVisibility(View.VISIBLE);
            //更新显示规格列表
            int j = 1;
            // Only properties already in the cart get a row, and j counts only those, so rows are
            // numbered 1, 2, 3… without gaps, as generateContentView's stacking needs. The group
            // index is position + 1, giving each list row its own id block; for position 0 the ids
            // start at 101.
            for (int i = 0; i < goodsInfo.goodsPropList.size(); i++) {
                String childKey = goodsInfo.goods.goodsCode + "&" + goodsInfo.goodsPropList.get(i).goodsPropId;
                if(activity.cartGoodsMap.containsKey(childKey)) {
                    GoodsInfo goodsInfo2 = (GoodsInfo) activity.cartGoodsMap.get(childKey);
                    holder.propContainer.addView(generateContentView(j, position + 1, goodsInfo2,
                            Integer.parseInt(goodsInfo.goodsPropList.get(i).goodsCount)));
                    j++;
                }
            }

        }
        // Every control is re-tagged and given a fresh listener on each bind, so a recycled row
        // never acts on the product it showed before.
        holder.increaseButton.setTag(key);
        holder.increaseButton.setOnClickListener(new ProductIncreaseListener(this));
        holder.decreaseButton.setTag(key);
        holder.decreaseButton.setOnClickListener(new ProductDecreaseListener(this));
        holder.quantityEdit.setTag(key);
        holder.quantityEdit.setOnClickListener(new ProductQuantityClickListener(this));
        holder.priceText.setTextColor(this.activity.getResources().getColor(R.color.goods_price_text));
        holder.merchantText.setText(this.activity.merchantInfo.merchant.merchantName);
        // The message button carries the index into filteredGoods rather than the cart key.
        holder.messageButton.setTag(Integer.valueOf(position));
        holder.messageButton.setOnClickListener(new ProductMessageListener(this));

        // Only products with a non-empty image field get a download URL, built from the goods
        // code. The others load null, so Glide shows the placeholder instead of an image left over
        // in a recycled row.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(goodsInfo.goods.goodsImage)) {
            String goodsImageUrl = "http://api.takeaway.example:9000/estate/file/download?attachType=C&idKey=" + goodsInfo.goods.goodsCode;
            com.bumptech.glide.Glide.with(this.activity).load(goodsImageUrl).placeholder(R.drawable.shop_image_placeholder).into(holder.imageView);
        } else {
            com.bumptech.glide.Glide.with(this.activity).load((String) null).placeholder(R.drawable.shop_image_placeholder).into(holder.imageView);
        }
        return convertView;
    }
}
