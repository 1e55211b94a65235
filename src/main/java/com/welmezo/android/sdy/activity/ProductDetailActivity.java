/*
 * Shows one product's detail screen. onCreate parses the goods and the optional merchant JSON from
 * the intent extras, loads the saved cart map for the cart type, and hands off to initViews to
 * fill the price, images, description and quantity controls. For goods with property variants,
 * initPropSelectors gives every spec, color and taste a numeric id and maps each id sum to a
 * variant index. The selector listeners then feed onSelectionChanged, which recomputes the option
 * states, the matching variant and its remaining stock. refreshPriceAndButtons sets the total and
 * the buttons' enabled state from stock, hasValidSelection and selectedPropIndex, so those must be
 * updated before it runs. Both stock computations here subtract what the stored cart already holds
 * for the same goods and variant key.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.GoodsInfo.GoodsPropList;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.uiwidget.SingleSelectCheckBoxs;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends Activity {
	com.welmezo.android.sdy.dialog.LoadingDialog loadingDialog;

	GoodsInfo goodsInfo;

	MerchantInfo merchantInfo;
	/**
	 * 1: shopping cart goods, otherwise takeaway goods
	 */
	int type;
	View deliveryLayout;
	private RelativeLayout cartLayout;
	private RelativeLayout orderLayout;
	private TextView totalText;
	private TextView priceText;
	/**
	 * Shows "库存" alone, or followed by the remaining stock once a variant or the plain goods has
	 * been resolved.
	 */
	TextView stockText;
	public ImageView decreaseButton;
	public ImageView increaseButton;
	public EditText countEdit;
	String userId;
	/**
	 * Declared and initialised but not read by any method shown here.
	 */
	HashMap<String, Cart> tempCarts = new HashMap<String, Cart>();
	private String basePrice;
	/**
	 * Merchant code to saved cart, parsed in onCreate from the preference chosen by type; it stays
	 * empty when nothing is stored.
	 */
	private HashMap<String, Cart> cartsByMerchant = new HashMap<String, Cart>();
	public TextView memoText;
	/**
	 * Taken from the "which" extra: 0 uses the full detail layout with the delivery memo and share
	 * zone, 1 uses the footer layout and schedules a refresh on window focus.
	 */
	int mode = 0;

	/**
	 * Option name to the state code handed to the selector: onSelectionChanged writes 1 for the
	 * chosen option, 0 when the option's id sum is a key in statusToPropIndex, and 2 otherwise.
	 */
	private HashMap<String, Integer> specCounts = new HashMap<String, Integer>();
	private HashMap<String, Integer> colorCounts = new HashMap<String, Integer>();
	private HashMap<String, Integer> tasteCounts = new HashMap<String, Integer>();


	/**
	 * Option name to id: specs count up from 1, colors in steps of 100 and tastes in steps of
	 * 10000, all assigned in initPropSelectors.
	 */
	HashMap<String, Integer> specIds = new HashMap<String, Integer>();
	HashMap<String, Integer> colorIds = new HashMap<String, Integer>();
	HashMap<String, Integer> tasteIds = new HashMap<String, Integer>();

	/**
	 * Id sum to index in goodsPropList; key 0 maps to -1 so an empty selection finds no variant.
	 * When several variants share a sum, the last one written wins.
	 */
	private HashMap<Integer, Integer> statusToPropIndex = new HashMap<Integer, Integer>();

	SingleSelectCheckBoxs specSelector;
	SingleSelectCheckBoxs colorSelector;
	SingleSelectCheckBoxs tasteSelector;

	private RelativeLayout specContainer;
	private RelativeLayout colorContainer;
	private RelativeLayout tasteContainer;

	RelativeLayout footerLayout;

	String selectedSpec = "";
	String selectedColor = "";
	String selectedTaste = "";
	/**
	 * One 0/1 flag each for spec, color and taste, weighted 1, 2 and 4 to build the bitmask that
	 * both onSelectionChanged and findSelectedPropIndex use.
	 */
	int[] selectionFlags = new int[] { 0, 0, 0 };
	private boolean hasValidSelection = true;
	int selectedPropIndex;
	int currentKey;
	/**
	 * Units still available to add, after the cart's count is subtracted and clamped at 0. While
	 * it is 0, refreshPriceAndButtons disables both buttons.
	 */
	int stock = 0;
	final private int REFRESH_MESSAGE = 1003;

	Handler handler = new ProductDetailHandler(this);

	/**
	 * Key has the form goodsCode + "&" + goodsPropId. Returns 0 when the merchant has no cart or
	 * the key is not in it. For example, a cart entry with goodsCnt 2 under that key makes this
	 * return 2.
	 */
	int getCartCount(String key) {
		int ret = 0;
		if (cartsByMerchant.containsKey(goodsInfo.goods.merchantCode)) {
			Cart cart = cartsByMerchant.get(goodsInfo.goods.merchantCode);
			if (cart.goodsMap.containsKey(key)) {
				ret = cart.goodsMap.get(key).goods.goodsCnt;
			}
		}
		return ret;
	}

	private void initViews() {
		stockText = (TextView) findViewById(R.id.product_detail_count_text);
		priceText = (TextView) findViewById(R.id.product_detail_head_money_text);
		TextView salesText = (TextView) findViewById(R.id.product_detail_head_desc_text);
		TextView nameText = (TextView) findViewById(R.id.product_detail_head_title_text);
		ImageView coverImage = (ImageView) findViewById(R.id.product_detail_image);
		memoText = (TextView) findViewById(R.id.product_detail_layout_delivery_memo);

		deliveryLayout = findViewById(R.id.layout_delivery);
		// The memo shows only in mode 0, only when the merchant and its delivery settings are
		// present, and only when the memo text is non-empty.
		if (merchantInfo != null && merchantInfo.deliverySet != null && !StringUtils.isEmpty(merchantInfo.deliverySet.memo) && mode == 0) {
			deliveryLayout.setVisibility(View.VISIBLE);
			memoText.setText(merchantInfo.deliverySet.memo);
			memoText.requestFocus();
			memoText.requestFocusFromTouch();
		}

		if (mode == 0) {
			ImageView imageView = (ImageView) findViewById(R.id.products_detail_title_share_zone);
			imageView.setOnClickListener(new FinishClickListener7(this));
		}

		if (mode == 1) {
			footerLayout = (RelativeLayout) findViewById(R.id.product_detail_foot_layout);
		}

		totalText = (TextView) findViewById(R.id.product_detail_bottom_money_text);

		cartLayout = (RelativeLayout) findViewById(R.id.product_detail_main_layout_shop);

		cartLayout.setOnClickListener(new AddToCartClickListener(this));

		orderLayout = (RelativeLayout) findViewById(R.id.product_detail_main_layout_pay);
		orderLayout.setOnClickListener(new BuyNowClickListener(this));

		nameText.setText(goodsInfo.goods.goodsName);

		// With variants, the header shows the min–max price range and stock stays 0 until a full
		// variant is chosen. Without variants, the header shows the single goods cost. type 1
		// appends the unit in both cases.
		if (this.goodsInfo.goodsPropList != null && this.goodsInfo.goodsPropList.size() != 0) {
			basePrice = buildPriceRange(goodsInfo.goodsPropList);
			if (type == 1) {
				priceText.setText("￥" + basePrice + "/" + goodsInfo.goods.goodsUnit);
			} else {
				priceText.setText("￥" + basePrice);
			}
			stockText.setText("库存");
			stock = 0;
		} else {
			if (type == 1) {
				priceText.setText("￥" + goodsInfo.goods.goodsCost + "/" + goodsInfo.goods.goodsUnit);
			} else {
				priceText.setText("￥" + goodsInfo.goods.goodsCost);
			}
		}

		salesText.setText("月销量" + goodsInfo.goods.monthSales + "份");

		specContainer = (RelativeLayout) findViewById(R.id.product_detail_select_one);
		colorContainer = (RelativeLayout) findViewById(R.id.product_detail_select_two);
		tasteContainer = (RelativeLayout) findViewById(R.id.product_detail_select_three);

		specSelector = (SingleSelectCheckBoxs) findViewById(R.id.product_detail_select_one_text);
		colorSelector = (SingleSelectCheckBoxs) findViewById(R.id.product_detail_select_two_text);
		tasteSelector = (SingleSelectCheckBoxs) findViewById(R.id.product_detail_select_three_text);

		// Only the first ';'-separated entry of detailImage becomes the cover. defaultString keeps
		// a null detailImage from throwing here.
		String url = "http://api.store.example:9000/estate/file/download?attachType=F&idKey=" + StringUtils.defaultString(goodsInfo.goods.detailImage).split(";")[0];

		Glide.with(this).load(url).placeholder(R.drawable.kepler).into(coverImage);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.product_detail);
		// The extra images form a chain: the existing description view gets id 1, and each new
		// image sits BELOW the previous id and then takes the next id. With three entries, images
		// 1 and 2 take ids 2 and 3, so the description text lands below id 3.
		int BASE_ID = 1;
		View baseView = findViewById(R.id.product_detail_text_desc);
		baseView.setId(BASE_ID);

		if (!StringUtils.isEmpty(goodsInfo.goods.detailImage)) {
			String[] picStrs = goodsInfo.goods.detailImage.split(";");

			ImageView[] mImageViews = new ImageView[picStrs.length];

			// Starts at 1 because entry 0 already fills the cover, so mImageViews[0] is never
			// created.
			for (int i = 1; i < picStrs.length; i++) {
				mImageViews[i] = new ImageView(this);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				mImageViews[i].setLayoutParams(layoutParams);
				layoutParams.addRule(RelativeLayout.BELOW, BASE_ID);
				layoutParams.setMargins(0, (int) dpToPx(5), 0, 0);

				BASE_ID++;

				mImageViews[i].setId(BASE_ID);

				String url2 = "http://api.store.example:9000/estate/file/download?attachType=F&idKey=" + picStrs[i];

				Glide.with(this).load(url2).placeholder(R.drawable.kepler).into(mImageViews[i]);

				layout.addView(mImageViews[i]);
			}
		}

		TextView textView = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		layoutParams.setMargins((int) dpToPx(20), (int) dpToPx(5), (int) dpToPx(20), 0);
		layoutParams.addRule(RelativeLayout.BELOW, BASE_ID);

		textView.setText(goodsInfo.goods.goodsDesc);
		textView.setTextColor(getResources().getColor(R.color.grey1));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		layout.addView(textView);

		decreaseButton = (ImageView) findViewById(R.id.product_detail_minus);
		increaseButton = (ImageView) findViewById(R.id.product_detail_plus);
		countEdit = (EditText) findViewById(R.id.product_detail_amount);

		countEdit.setText(String.valueOf(goodsInfo.goods.goodsCnt));
		countEdit.setOnClickListener(new QuantityDialogClickListener(this));
		decreaseButton.setOnClickListener(new QuantityDecreaseListener(this));
		increaseButton.setOnClickListener(new QuantityIncreaseListener(this));

		// Runs after the view lookups because it hides or fills the three selector containers. The
		// final refresh then applies the initial stock of 0, which leaves both buttons disabled
		// until onResume or a selection sets stock.
		initPropSelectors();
		refreshPriceAndButtons();
	}

	private void startBackgroundLoad() {
		MerchantInfoThread thread = new MerchantInfoThread(this);
		thread.start();
	}

	/**
	 * The first matching branch decides the state. A zero stock disables both buttons. Goods
	 * without variants price the total from goodsCost. A valid variant uses that variant's price
	 * and labels it with its spec, color and taste. An incomplete selection disables the buttons
	 * and shows the base range again.
	 */
	final void refreshPriceAndButtons() {
		if (stock == 0) {
			totalText.setText("");
			cartLayout.setEnabled(false);
			cartLayout.setBackgroundResource(R.color.disable);
			orderLayout.setEnabled(false);
			orderLayout.setBackgroundResource(R.color.disable);
		} else if (this.goodsInfo.goodsPropList == null || this.goodsInfo.goodsPropList.size() == 0) {
			// NumberUtils.toInt yields 0 for unparseable text, so the total becomes "￥0.00". With
			// cost "12.5" and count 3, the total is "￥37.50".
			int count = NumberUtils.toInt(countEdit.getEditableText().toString());
			double money = Double.parseDouble(goodsInfo.goods.goodsCost);
			totalText.setText("￥" + String.format("%.2f", money * count));
			cartLayout.setEnabled(true);
			cartLayout.setBackgroundResource(R.color.orange);
			orderLayout.setEnabled(true);
			orderLayout.setBackgroundResource(R.color.orange);
		} else if (hasValidSelection) {
			int count = NumberUtils.toInt(countEdit.getEditableText().toString());
			double money = Double.parseDouble(goodsInfo.goodsPropList.get(selectedPropIndex).goodsPrice);
			totalText.setText("￥" + String.format("%.2f", money * count));
			cartLayout.setEnabled(true);
			cartLayout.setBackgroundResource(R.color.orange);
			orderLayout.setEnabled(true);
			orderLayout.setBackgroundResource(R.color.orange);
			if (goodsInfo.goodsPropList == null) {
				priceText.setText("￥" + goodsInfo.goodsPropList.get(selectedPropIndex).goodsPrice + "/" +
						goodsInfo.goods.goodsUnit);
			} else {
				priceText.setText("￥" + goodsInfo.goodsPropList.get(selectedPropIndex).goodsPrice +
						"/" + goodsInfo.goodsPropList.get(selectedPropIndex).goodsSpec + " "
						+ goodsInfo.goodsPropList.get(selectedPropIndex).goodsColor + " "
						+ goodsInfo.goodsPropList.get(selectedPropIndex).goodsTaste);
			}
		} else {
			totalText.setText("");
			cartLayout.setEnabled(false);
			cartLayout.setBackgroundResource(R.color.disable);
			orderLayout.setEnabled(false);
			orderLayout.setBackgroundResource(R.color.disable);
			priceText.setText("￥" + basePrice + "/" + goodsInfo.goods.goodsUnit);
		}
	}


	/**
	 * The bitmask picks which selectors to redraw. A chosen selector isn't redrawn in cases 1, 2
	 * and 4, and in the multi-choice cases its chosen option is marked 1. Every other option is
	 * tested by adding its id to the chosen ids, or to currentKey, and checking the sum in
	 * statusToPropIndex. Afterwards the quantity resets to 1 and the stock is recalculated for the
	 * resolved variant.
	 */
	final void onSelectionChanged() {
		int val = 0;
		// bit 0: spec chosen, bit 1: color chosen, bit 2: taste chosen
		val = selectionFlags[0] * 1 + selectionFlags[1] * 2 + selectionFlags[2] * 4;
		switch (val){
			case 0:
				// Nothing is chosen, so every option in all three selectors goes back to state 0.
				for (String key : specCounts.keySet()) {
					specCounts.put(key, 0);
				}
				for (String key : colorCounts.keySet()) {
					colorCounts.put(key, 0);
				}
				for (String key : tasteCounts.keySet()) {
					tasteCounts.put(key, 0);
				}

				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;

			case 1:
				for (String key : colorCounts.keySet()) {
					int val2 = colorIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}
				for (String key : tasteCounts.keySet()) {
					int val2 = tasteIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;

			case 2:
				for (String key : specCounts.keySet()) {
					int val2 = specIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				for (String key : tasteCounts.keySet()) {
					int val2 = tasteIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}
				specSelector.setData(specCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;

			// Spec and color are chosen. Each other spec is checked against the chosen color's id,
			// each other color against the chosen spec's id, and a taste gets 0 only if all three
			// of its sums exist. For example, spec id 2 plus taste 10000 requires key 10002.
			case 3: {
				int val1 = specIds.get(selectedSpec);
				int val2 = colorIds.get(selectedColor);
				for (String key : specCounts.keySet()) {
					if (StringUtils.equals(key, selectedSpec)) {
						specCounts.put(key, 1);
						continue;
					}
					int val3 = specIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val2)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				for (String key : colorCounts.keySet()) {
					if (StringUtils.equals(key, selectedColor)) {
						colorCounts.put(key, 1);
						continue;
					}
					int val3 = colorIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}

				for (String key : tasteCounts.keySet()) {
					int val3 = tasteIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)
							&& statusToPropIndex.containsKey(val3 + val2)
							&& statusToPropIndex.containsKey(val3 + currentKey)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}

				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;
			}

			case 4: {
				for (String key : specCounts.keySet()) {
					int val2 = specIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				for (String key : colorCounts.keySet()) {
					int val2 = colorIds.get(key);
					if (statusToPropIndex.containsKey(val2 + currentKey)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}
				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				break;
			}
			case 5: {
				int val1 = specIds.get(selectedSpec);
				int val2 = tasteIds.get(selectedTaste);
				for (String key : specCounts.keySet()) {
					if (StringUtils.equals(key, selectedSpec)) {
						specCounts.put(key, 1);
						continue;
					}
					int val3 = specIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val2)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				for (String key : tasteCounts.keySet()) {
					if (StringUtils.equals(key, selectedTaste)) {
						tasteCounts.put(key, 1);
						continue;
					}
					int val3 = tasteIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}
				for (String key : colorCounts.keySet()) {
					int val3 = colorIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)
							&& statusToPropIndex.containsKey(val3 + val2)
							&& statusToPropIndex.containsKey(val3 + currentKey)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}
				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);

				break;
			}
			case 6: {
				int val1 = colorIds.get(selectedColor);
				int val2 = tasteIds.get(selectedTaste);
				for (String key : colorCounts.keySet()) {
					if (StringUtils.equals(key, selectedColor)) {
						colorCounts.put(key, 1);
						continue;
					}
					int val3 = colorIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val2)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}
				for (String key : tasteCounts.keySet()) {
					if (StringUtils.equals(key, selectedTaste)) {
						tasteCounts.put(key, 1);
						continue;
					}
					int val3 = tasteIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}
				for (String key : specCounts.keySet()) {
					int val3 = specIds.get(key);
					if (statusToPropIndex.containsKey(val3 + val1)
							&& statusToPropIndex.containsKey(val3 + val2)
							&& statusToPropIndex.containsKey(val3 + currentKey)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;
			}
			// All three are chosen. Each unchosen option must combine with both of the other two
			// chosen ids. For example, spec id 3 with color 100 and taste 20000 needs keys 20003
			// and 103.
			case 7: {
				int val1 = specIds.get(selectedSpec);
				int val2 = colorIds.get(selectedColor);
				int val3 = tasteIds.get(selectedTaste);
				for (String key : specCounts.keySet()) {
					if (StringUtils.equals(key, selectedSpec)) {
						specCounts.put(key, 1);
						continue;
					}

					int vv = specIds.get(key);
					if (statusToPropIndex.containsKey(vv + val3) && statusToPropIndex.containsKey(vv + val2)) {
						specCounts.put(key, 0);
					} else {
						specCounts.put(key, 2);
					}
				}
				for (String key : colorCounts.keySet()) {
					if (StringUtils.equals(key, selectedColor)) {
						colorCounts.put(key, 1);
						continue;
					}

					int vv = colorIds.get(key);
					if (statusToPropIndex.containsKey(vv + val1) && statusToPropIndex.containsKey(vv + val3)) {
						colorCounts.put(key, 0);
					} else {
						colorCounts.put(key, 2);
					}
				}
				for (String key : tasteCounts.keySet()) {
					if (StringUtils.equals(key, selectedTaste)) {
						tasteCounts.put(key, 1);
						continue;
					}

					int vv = tasteIds.get(key);
					if (statusToPropIndex.containsKey(vv + val1) && statusToPropIndex.containsKey(vv + val2)) {
						tasteCounts.put(key, 0);
					} else {
						tasteCounts.put(key, 2);
					}
				}

				specSelector.setData(specCounts, 36);
				colorSelector.setData(colorCounts, 36);
				tasteSelector.setData(tasteCounts, 36);
				break;
			}
			default:
				break;
		}

		// A -1 index means the selection doesn't exactly cover one variant's attributes, so stock
		// falls to 0 and the buttons turn off. Resetting goodsCnt to 1 keeps the model in step
		// with the count field.
		selectedPropIndex = findSelectedPropIndex();
		countEdit.setText(String.valueOf(1));
		goodsInfo.goods.goodsCnt = 1;

		if (selectedPropIndex != -1) {
			hasValidSelection = true;
			// The variant's goodsCount minus what the cart already holds under
			// goodsCode&goodsPropId. For example, 5 in stock with 2 in the cart leaves 3, and a
			// negative result is clamped to 0.
			stock = Integer.parseInt(goodsInfo.goodsPropList.get(selectedPropIndex).goodsCount) -
					getCartCount(goodsInfo.goods.goodsCode + "&" + goodsInfo.goodsPropList.get(selectedPropIndex).goodsPropId);
			stock = (stock < 0 ? 0 : stock);
			stockText.setText("库存" + String.valueOf(stock));
		} else {
			hasValidSelection = false;
			stock = 0;
			stockText.setText("库存");
		}
		refreshPriceAndButtons();
	}


	/**
	 * Looks up the variant stored under currentKey, then accepts it only if the current bitmask
	 * equals that variant's neededStatus. A variant with spec and color has neededStatus 3, so
	 * choosing just its spec (mask 1) returns -1.
	 */
	private int findSelectedPropIndex() {
		int ret = -1;
		int val1 = statusToPropIndex.get(currentKey);
		if (Integer.valueOf(val1) != -1) {
			int val2 = selectionFlags[0] * 1 + selectionFlags[1] * 2 + selectionFlags[2] * 4;
			if (val2 == goodsInfo.goodsPropList.get(val1).neededStatus) {
				ret = val1;
			}
		}
		return ret;
	}


	/**
	 * Reads the "userInfo" preference as JSON and takes user.userId. On a JSONException it prints
	 * the trace and leaves userId unchanged.
	 */
	final void loadUserId() {
		String data = PreferenceUtil.getString(this, "userInfo");
		JSONObject root;
		try {
			root = new JSONObject(data);
			JSONObject rec = root.getJSONObject("user");
			userId = rec.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public int dpToPx(float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 5dp gives
		// 7.5 + 0.5, which is 8.
		return (int) (dp * this.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * Parses every goodsPrice as a double and keeps the min and max, with the first entry seeding
	 * both. Equal bounds give one value, otherwise "min-max". For example, prices "12", "15.5" and
	 * "12" give "12.0-15.5". An empty list returns String.valueOf(0.0).
	 */
	public String buildPriceRange(ArrayList<GoodsPropList> goodsPropLists) {
		double min = 0;
		double max = 0;
		for (int i = 0; i < goodsPropLists.size(); ++i) {
			double price = Double.parseDouble(goodsPropLists.get(i).goodsPrice);
			if (i == 0) {
				min = price;
				max = price;
			} else {
				if (price <= min) {
					min = price;
				}

				if (price >= max) {
					max = price;
				}
			}
		}

		if (min == max) {
			return String.valueOf(min);
		} else {
			return min + "-" + max;
		}
	}

	/**
	 * Without variants it only hides the three containers. Otherwise it rebuilds every map from
	 * scratch, clears the valid selection and resets currentKey to 0, so calling it again starts
	 * the selection over.
	 */
	public void initPropSelectors() {
		if (this.goodsInfo.goodsPropList == null || this.goodsInfo.goodsPropList.size() == 0) {
			specContainer.setVisibility(RelativeLayout.GONE);
			colorContainer.setVisibility(RelativeLayout.GONE);
			tasteContainer.setVisibility(RelativeLayout.GONE);
			return;
		}

		hasValidSelection = false;

		specCounts.clear();
		colorCounts.clear();
		tasteCounts.clear();

		specIds.clear();
		colorIds.clear();
		tasteIds.clear();

		statusToPropIndex.clear();

		currentKey = 0;
		statusToPropIndex.put(currentKey, -1);

		// spec ids count up from 1, color ids in steps of 100, taste ids in steps of 10000,
		// so every sum of ids identifies one combination
		for (int i = 0; i < this.goodsInfo.goodsPropList.size(); i++) {
			GoodsPropList goodsPropList = this.goodsInfo.goodsPropList.get(i);
			int status = 0;

			ArrayList<Integer> _specIds = new ArrayList<Integer>();
			ArrayList<Integer> _colorIds = new ArrayList<Integer>();
			ArrayList<Integer> _tasteIds = new ArrayList<Integer>();

			if (!StringUtils.isEmpty(goodsPropList.goodsSpec)) {
				if (!specIds.containsKey(goodsPropList.goodsSpec)) {
					int size = specIds.size();
					specIds.put(goodsPropList.goodsSpec, size + 1);
					_specIds.add(size + 1);
				} else {
					_specIds.add(specIds.get(goodsPropList.goodsSpec));
				}
				status += 1;
			}

			if (!StringUtils.isEmpty(goodsPropList.goodsColor)) {
				if (!colorIds.containsKey(goodsPropList.goodsColor)) {
					int size = colorIds.size();
					colorIds.put(goodsPropList.goodsColor, (size + 1) * 100);
					_colorIds.add((size + 1) * 100);
				} else {
					_colorIds.add(colorIds.get(goodsPropList.goodsColor));
				}
				status += 2;
			}

			if (!StringUtils.isEmpty(goodsPropList.goodsTaste)) {
				if (!tasteIds.containsKey(goodsPropList.goodsTaste)) {
					int size = tasteIds.size();
					tasteIds.put(goodsPropList.goodsTaste, (size + 1) * 10000);
					_tasteIds.add((size + 1) * 10000);
				} else {
					_tasteIds.add(tasteIds.get(goodsPropList.goodsTaste));
				}
				status += 4;
			}

			// Bits 1, 2 and 4 record which attributes this variant has. findSelectedPropIndex
			// compares this against the user's selection bitmask.
			this.goodsInfo.goodsPropList.get(i).neededStatus = status;
			Integer[][] obj = { _specIds.toArray(new Integer[0]), _colorIds.toArray(new Integer[0]), _tasteIds.toArray(new Integer[0]) };

			// Each list holds at most one id. These loops map every single id, every pair sum and
			// the triple sum to this variant's index. For spec 2, color 100 and taste 20000, the
			// keys 2, 100, 20000, 102, 20002, 20100 and 20102 all map to i.
			for (int k = 0; k < obj.length; k++) {
				for (int l = 0; l < obj[k].length; l++) {
					statusToPropIndex.put(obj[k][l], i);
					for (int m = k + 1; m < obj.length; m++) {
						for (int n = 0; n < obj[m].length; n++) {
							statusToPropIndex.put(obj[k][l] + obj[m][n], i);
							for (int p = m + 1; p < obj.length; p++) {
								for (int r = 0; r < obj[p].length; r++) {
									statusToPropIndex.put(obj[k][l] + obj[m][n] + obj[p][r], i);
								}
							}
						}
					}
				}
			}
		}

		for (String key : specIds.keySet()) {
			specCounts.put(key.toString(), 0);
		}

		for (String key : colorIds.keySet()) {
			colorCounts.put(key.toString(), 0);
		}

		for (String key : tasteIds.keySet()) {
			tasteCounts.put(key.toString(), 0);
		}

		// A selector with no options is hidden and gets no listener, so its flag in selectionFlags
		// can stay 0.
		if (specCounts.size() == 0) {
			specContainer.setVisibility(RelativeLayout.GONE);
		} else {
			specSelector.setData(specCounts, 36);
			specSelector.setOnSelectListener(new SpecSelectListener(this));
		}

		if (colorCounts.size() == 0) {
			colorContainer.setVisibility(RelativeLayout.GONE);
		} else {
			colorSelector.setData(colorCounts, 36);
			colorSelector.setOnSelectListener(new ProductSpecOneListener(this));
		}

		if (tasteCounts.size() == 0) {
			tasteContainer.setVisibility(RelativeLayout.GONE);
		} else {
			tasteSelector.setData(tasteCounts, 36);
			tasteSelector.setOnSelectListener(new ProductSpecTwoListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The "goods" extra is required JSON for GoodsInfo. An empty "merchant" extra leaves
		// merchantInfo null, which later makes onResume start the background thread.
		String goods = this.getIntent().getExtras().getString("goods");
		this.goodsInfo = new Gson().fromJson(goods, GoodsInfo.class);

		String merchant = this.getIntent().getExtras().getString("merchant");
		if (!StringUtils.isEmpty(merchant)) {
			merchantInfo = new Gson().fromJson(merchant, MerchantInfo.class);
		} else {
			merchantInfo = null;
		}

		this.type = this.getIntent().getExtras().getInt("type");
		mode = this.getIntent().getExtras().getInt("which", 0);

		if (mode == 0) {
			this.setContentView(R.layout.product_detail_layout);
		} else {
			this.setContentView(R.layout.product_detail_footer_layout);
		}

		Gson parser = new Gson();
		String cartJson = null;
		// type 1 reads the shopping cart preference and every other type reads the takeaway cart.
		// A blank value leaves cartsByMerchant as the empty map created at its declaration.
		if (this.type == 1) {
			cartJson = PreferenceUtil.getString(this, "shopping_cart");
		} else {
			cartJson = PreferenceUtil.getString(this, "takeaway_cart");
		}

		if (StringUtils.isNotBlank(cartJson)) {
			cartsByMerchant = parser.fromJson(cartJson, new CartMapTypeToken8(this).getType());
		}

		// Runs last because it reads goodsInfo, merchantInfo, mode, type and cartsByMerchant, all
		// of which are set above.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (merchantInfo == null) {
			startBackgroundLoad();
		} else {
			// Only goods without variants get their stock here, as goodsCount minus the cart count
			// under goodsCode&goodsPropId, clamped at 0. Goods with variants get their stock from
			// onSelectionChanged.
			if (this.goodsInfo.goodsPropList == null || this.goodsInfo.goodsPropList.size() == 0) {
				stock = Integer.parseInt(goodsInfo.goods.goodsCount) -
						getCartCount(goodsInfo.goods.goodsCode + "&" + goodsInfo.goods.goodsPropId);
				stock = (stock < 0 ? 0 : stock);
				stockText.setText("库存" + String.valueOf(stock));
				refreshPriceAndButtons();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only mode 1 reacts. Each time the window gains focus it posts REFRESH_MESSAGE to the
		// handler after a 150 ms delay.
		if (hasFocus && this.mode == 1) {
			handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 150);
		}
	}
}
