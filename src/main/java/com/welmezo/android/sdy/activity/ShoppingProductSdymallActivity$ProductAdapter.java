/*
 * Builds and binds the rows of a product list for ShoppingProductSdymallActivity. It reads the
 * activity's visibleGoods to decide what to show, and its cartGoods map, keyed by goodsCode + "&"
 * + goodsPropId, to see what is already in the cart. getView binds one product per position: a
 * product without variants gets a single add button or count controls, while a product with
 * variants gets a price range plus one count row, built in code by generateContentView, for each
 * variant already in the cart. getPriceRange turns the variant prices into that range. Click
 * handlers get the cart key or the list position through the view tag.
 */
package com.welmezo.android.sdy.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.GoodsInfo.GoodsPropList;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * Keeps no list of its own; every row is read from the activity's visibleGoods and cartGoods, so
 * those must be updated before the list is refreshed for changes to show.
 */
class ShoppingProductSdymallActivity$ProductAdapter extends BaseAdapter {

    private static final int PRODUCT_ADDED = 1001;

    /**
     * Owning activity, which supplies context, dpToPx, visibleGoods and cartGoods to every method
     * here.
     */
    final ShoppingProductSdymallActivity activity;

    public ShoppingProductSdymallActivity$ProductAdapter(ShoppingProductSdymallActivity shoppingSdymallActivity1) {
        super();
        activity = shoppingSdymallActivity1;
    }

    /**
     * 生成数量控制器视图内容
     */
    public RelativeLayout generateContentView(int propIndex, int rowIndex, GoodsInfo goodsInfo, int goodsCount) {
        // IDs come from base = rowIndex * 100 + propIndex: the row uses base, and base + 10000, +
        // 20000, + 30000 and + 40000 mark the minus button, count box, counter group and title, so
        // that RelativeLayout rules can point at siblings. For example, rowIndex 3 and propIndex 2
        // give row 302, minus 10302, count box 20302, group 30302 and title 40302.
        RelativeLayout contentView = new RelativeLayout(activity.context);
        // Cart key of this variant, set as the tag on the minus button, count box and plus button
        // so their listeners can find the cart entry.
        final String goodsKey = goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId;

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.dpToPx(40));
        contentView.setId(rowIndex * 100 + propIndex);
        contentView.setBackgroundResource(R.color.line_top_bottom);

        // Variant rows stack inside propsLayout: propIndex 1 pins to the top, and each later row
        // is placed below the row whose ID is one less, so propIndex must count up from 1 with no
        // gaps.
        if (propIndex == 1) {
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            param.addRule(RelativeLayout.BELOW, rowIndex * 100 + propIndex - 1);
        }
        contentView.setLayoutParams(param);

        RelativeLayout goodCountView = new RelativeLayout(activity.context);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
        param2.addRule(RelativeLayout.CENTER_VERTICAL);
        param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param2.setMargins(0, 0, activity.dpToPx(10), 0);
        goodCountView.setLayoutParams(param2);
        // This ID lets detailsView place itself LEFT_OF the counter group.
        goodCountView.setId(rowIndex * 100 + propIndex + 30000);
        goodCountView.setClickable(true);

        ImageView decreaseBtn = new ImageView(activity.context);
        RelativeLayout.LayoutParams decreaseParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
        decreaseParam.addRule(RelativeLayout.CENTER_VERTICAL);
        decreaseParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        decreaseBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decreaseBtn.setLayoutParams(decreaseParam);
        decreaseBtn.setImageResource(R.drawable.btn_minus);
        decreaseBtn.setId(rowIndex * 100 + propIndex + 10000);
        decreaseBtn.setTag(goodsKey);
        decreaseBtn.setOnClickListener(new RemoveOneClickListener(ShoppingProductSdymallActivity$ProductAdapter.this));

        goodCountView.addView(decreaseBtn);

        RelativeLayout countEditLayout = new RelativeLayout(activity.context);
        RelativeLayout.LayoutParams countParam = new RelativeLayout.LayoutParams(activity.dpToPx(35), activity.dpToPx(20));
        // The count box sits right of the minus button, found by its + 10000 ID.
        countParam.addRule(RelativeLayout.RIGHT_OF, rowIndex * 100 + propIndex + 10000);
        countParam.addRule(RelativeLayout.CENTER_VERTICAL);
        countParam.setMargins(activity.dpToPx(5), 0, 0, 0);
        countEditLayout.setLayoutParams(countParam);
        countEditLayout.setBackgroundResource(R.drawable.btn_fill);

        TextView goodsCountView = new TextView(activity.context);
        RelativeLayout.LayoutParams goodsCountParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        goodsCountParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Shows the count held in the cart entry passed in, not the stock figure.
        goodsCountView.setText(String.valueOf(goodsInfo.goods.goodsCnt));
        goodsCountView.setTextColor(activity.context.getResources().getColor(R.color.text_bg_blue));
        goodsCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        goodsCountView.setLayoutParams(goodsCountParam);

        countEditLayout.addView(goodsCountView);
        countEditLayout.setId(rowIndex * 100 + propIndex + 20000);
        countEditLayout.setTag(goodsKey);
        // goodsCount, parsed in getView from the variant's own goodsCount field, is passed to this
        // listener and to the plus listener along with the tag.
        countEditLayout.setOnClickListener(new EditCountWithMaxListener(this, goodsCount));

        goodCountView.addView(countEditLayout);

        ImageView increaseBtn = new ImageView(activity.context);
        RelativeLayout.LayoutParams increaseParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, activity.dpToPx(40));
        increaseParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // The plus button follows the count box, found by its + 20000 ID.
        increaseParam.addRule(RelativeLayout.RIGHT_OF, rowIndex * 100 + propIndex + 20000);
        increaseParam.setMargins(activity.dpToPx(5), 0, 0, 0);
        increaseBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        increaseBtn.setLayoutParams(increaseParam);
        increaseBtn.setImageResource(R.drawable.btn_plus);
        increaseBtn.setTag(goodsKey);
        increaseBtn.setOnClickListener(new IncreaseCountWithMaxListener(this, goodsCount));

        goodCountView.addView(increaseBtn);

        contentView.addView(goodCountView);

        RelativeLayout detailsView = new RelativeLayout(activity.context);
        RelativeLayout.LayoutParams detailParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // Title and price take the width left of the counter group, so a long title is cut with an
        // ellipsis rather than running under the buttons.
        detailParam.addRule(RelativeLayout.LEFT_OF, rowIndex * 100 + propIndex + 30000);
        detailParam.setMargins(activity.dpToPx(15), 0, 0, 0);
        detailsView.setLayoutParams(detailParam);

        TextView goodsTitleView = new TextView(activity.context);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        goodsTitleView.setText(goodsInfo.goods.goodsPropDesc);
        goodsTitleView.setTextColor(activity.context.getResources().getColor(R.color.text_bg_blue));
        goodsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        goodsTitleView.setSingleLine();
        goodsTitleView.setEllipsize(TextUtils.TruncateAt.END);
        goodsTitleView.setLayoutParams(titleParam);
        goodsTitleView.setId(rowIndex * 100 + propIndex + 40000);

        detailsView.addView(goodsTitleView);

        TextView goodsPriceView = new TextView(activity.context);
        RelativeLayout.LayoutParams cartParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The price sits under the title, found by its + 40000 ID, and is left-aligned with it.
        cartParam.addRule(RelativeLayout.BELOW, rowIndex * 100 + propIndex + 40000);
        cartParam.addRule(RelativeLayout.ALIGN_LEFT, rowIndex * 100 + propIndex + 40000);
        cartParam.setMargins(activity.dpToPx(3), 0, 0, 0);
        goodsPriceView.setText("￥" + goodsInfo.goods.goodsCost);
        goodsPriceView.setTextColor(activity.context.getResources().getColor(R.color.bg_red0));
        goodsPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        goodsPriceView.setLayoutParams(cartParam);

        detailsView.addView(goodsPriceView);

        contentView.addView(detailsView);

        View bottomLine = new View(activity.context);
        // One-pixel divider along the top edge of the row, inset 15dp from the left.
        RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        bottomParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomLine.setBackgroundResource(R.color.list_stroke);
        bottomParam.setMargins(activity.dpToPx(15), 0, 0, 0);
        bottomLine.setLayoutParams(bottomParam);

        contentView.addView(bottomLine);
        contentView.setClickable(true);

        return contentView;
    }

    @Override
    public int getCount() {
        // The row count comes from visibleGoods, the same list getView reads by position.
        return activity.visibleGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取商品价格范围
     */
    public String getPriceRange(ArrayList<GoodsInfo.GoodsPropList> goodsPropList) {
        // Both bounds start at 0 and are then seeded from the first element, so an empty list
        // returns "0.0". Each goodsPrice must parse as a double, or Double.parseDouble throws.
        double maxprice = 0;
        double minprice = 0;

        for (int i = 0; i < goodsPropList.size(); i++) {
            double itemPrice = Double.parseDouble(goodsPropList.get(i).goodsPrice);
            if (i == 0) {
                maxprice = itemPrice;
                minprice = itemPrice;
            } else {
                if (itemPrice <= minprice) {
                    minprice = itemPrice;
                }
                if (itemPrice >= maxprice) {
                    maxprice = itemPrice;
                }
            }
        }
        // Equal bounds collapse to one value. Prices "5", "3", "8" give "3.0-8.0", and a single
        // price "5" gives "5.0"; doubles always print with a decimal part.
        if (minprice == maxprice) {
            return String.valueOf(minprice);
        }
        return minprice + "-" + maxprice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A recycled row carries its holder as its tag, set at the end of this method. A new row
        // inflates item_product and looks up each child once.
        if (convertView == null) {
            viewHolder = new ProductViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_product, null);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.product_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder.salesView = (TextView) convertView.findViewById(R.id.goods_sales);
            viewHolder.addButton = (ImageView) convertView.findViewById(R.id.product_add);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.goods_img);
            viewHolder.increaseButton = (ImageView) convertView.findViewById(R.id.product_count_increase);
            viewHolder.decreaseButton = (ImageView) convertView.findViewById(R.id.product_count_decrease);
            viewHolder.countEdit = (EditText) convertView.findViewById(R.id.product_count_edit);
            viewHolder.countLayout = (RelativeLayout) convertView.findViewById(R.id.modify_product_layout);
            viewHolder.propsLayout = (RelativeLayout) convertView.findViewById(R.id.edit_product_layout);
            viewHolder.soldOutView = (TextView) convertView.findViewById(R.id.goods_empty);

        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        // A recycled row keeps the previous product's state, so every optional view is hidden and
        // old variant rows are removed first. Each branch below then turns on only what applies.
        viewHolder.countLayout.setVisibility(View.INVISIBLE);
        viewHolder.addButton.setVisibility(View.INVISIBLE);
        viewHolder.soldOutView.setVisibility(View.INVISIBLE);
        viewHolder.propsLayout.removeAllViews();

        GoodsInfo goods = activity.visibleGoods.get(position);

        final String goodsKey = goods.goods.goodsCode + "&" + goods.goods.goodsPropId;

        viewHolder.nameView.setText(goods.goods.goodsName);

        // No variants: goodsCount is parsed as an int, and 0 or less shows the sold-out label with
        // no controls. Otherwise the count controls show the cart count if cartGoods holds this
        // key, else the add button shows.
        if (goods.goodsPropList == null || goods.goodsPropList.size() == 0) {
            viewHolder.priceView.setText("￥" + goods.goods.goodsCost + "/" + goods.goods.goodsUnit);
            if (Integer.parseInt(goods.goods.goodsCount) <= 0) {
                viewHolder.soldOutView.setVisibility(View.VISIBLE);
            } else {
                if (activity.cartGoods.containsKey(goodsKey)) {
                    viewHolder.countLayout.setVisibility(View.VISIBLE);
                    viewHolder.countEdit.setText(String.valueOf(activity.cartGoods.get(goodsKey).goods.goodsCnt));
                } else {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With variants, the add button always shows, and a count row is built only for
            // variants found in cartGoods.
            String priceRange = getPriceRange(goods.goodsPropList);
            viewHolder.priceView.setText("￥" + priceRange + "/" + goods.goods.goodsUnit);

            // addedItem numbers the built rows 1, 2, 3 with no gaps, as generateContentView's
            // stacking needs. rowIndex is position + 1, so position 0 yields row IDs 101, 102 and
            // so on.
            int addedItem = 1;
            viewHolder.addButton.setVisibility(View.VISIBLE);

            for (int i = 0; i < goods.goodsPropList.size(); i++) {
                String propGoodsCode = goods.goods.goodsCode + "&" + goods.goodsPropList.get(i).goodsPropId;
                if (!activity.cartGoods.containsKey(propGoodsCode)) {
                    continue;
                }

                viewHolder.propsLayout.addView(generateContentView(addedItem, position + 1, activity.cartGoods.get(propGoodsCode), Integer
                        .parseInt(goods.goodsPropList.get(i).goodsCount)));
                addedItem++;
            }
        }

        viewHolder.salesView.setText("月销量" + goods.goods.monthSales);
        // The add button is tagged with the list position, while the count controls get the cart
        // key.
        viewHolder.addButton.setTag(position);
        viewHolder.addButton.setOnClickListener(new ProductDetailClickListener2(this));
        viewHolder.increaseButton.setTag(goodsKey);
        viewHolder.increaseButton.setOnClickListener(new IncreaseCountListener(this));
        viewHolder.decreaseButton.setTag(goodsKey);
        viewHolder.decreaseButton.setOnClickListener(new DecreaseCountListener(this));
        viewHolder.countEdit.setTag(goodsKey);
        viewHolder.countEdit.setOnClickListener(new EditCountClickListener(this));

        // If an image is set, Glide loads it from a remote download endpoint keyed by goodsCode.
        // Otherwise it loads null, so the placeholder replaces any image left from a recycled row.
        if (!StringUtils.isEmpty(goods.goods.goodsImage)) {
            String url = "http://api.store.example:9000/estate/file/download?attachType=C&idKey=" + goods.goods.goodsCode;
            Glide.with(activity).load(url).placeholder(R.drawable.ic_default_sdymall).into(viewHolder.imageView);
        } else {
            Glide.with(activity).load((String) null).placeholder(R.drawable.ic_default_sdymall).into(viewHolder.imageView);
        }

        // Stores the holder so the recycled path above can get it back.
        convertView.setTag(viewHolder);

        return convertView;
    }
}
