/*
 * Offers recharge goods, passed as a JSON array under the "goodsList" extra, in a grid where one
 * item is selected at a time. Each element holds a "goods" object and a "goodsDiscountList". The
 * first element is preselected; its code, image and description are stored, and computeTotal shows
 * its price. Each onResume passes the selected image and code to createCharge, which starts a
 * download thread, and submitCharge starts an order thread for a chosen element. ChargeHandler
 * receives the results.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.ChargeAdapter;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class ChargeActivity extends BaseActivity {

	JSONArray goodsArray = new JSONArray();
	/**
	 * Placeholders that initViews replaces with arrays sized to goodsArray.
	 */
	String[] goodsNames = new String[] { "" };
	String goodsImage;
	private TextView priceText;
	String sdCardPath;
	Float totalPrice;
	ImageView iconView;
	TextView descText;
	int selectedIndex;
	String goodsCode;
	boolean[] selectedStates = new boolean[] { false };
	String userId;
	Order order;
	ChargeAdapter adapter;

	Handler handler = new ChargeHandler(this);

	/**
	 * 初始化点击事件
	 */
	private void initViews() {

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.overlayLayout);
		this.iconView = (ImageView) findViewById(R.id.goodsIcon);
		this.descText = (TextView) findViewById(R.id.goodsDesc);
		GridView goodsGrid = (GridView) findViewById(R.id.goodsGrid);
		this.priceText = (TextView) findViewById(R.id.totalText);
		layout.setOnClickListener(new ChargeBuyClickListener(this));
		((ImageView) findViewById(R.id.back_icon))
				.setOnClickListener(new ChargeBackListener(this));
		// With an empty goodsArray, both arrays have length 0, nothing is selected, and goodsCode
		// and goodsImage stay null for onResume.
		this.goodsNames = new String[this.goodsArray.length()];
		this.selectedStates = new boolean[this.goodsArray.length()];
		for (int i = 0; i < this.goodsNames.length; i++) {
			// A malformed element is skipped silently, leaving its name null and its state false.
			try {
				JSONObject goodsJson = this.goodsArray.getJSONObject(i);
				String goodsName = goodsJson.getJSONObject("goods").getString(
						"goodsName");
				this.goodsNames[i] = goodsName;
				if (i == 0) {
					this.selectedIndex = 0;
					this.selectedStates[i] = true;
					this.goodsCode = goodsJson.getJSONObject("goods")
							.getString("goodsCode");
					this.goodsImage = goodsJson.getJSONObject("goods")
							.getString("goodsImage");
					String goodsDesc = goodsJson.getJSONObject("goods")
							.getString("goodsDesc");
					this.descText.setText(goodsDesc);
					computeTotal(goodsJson);
				} else {
					this.selectedStates[i] = false;
				}
			} catch (JSONException e) {
			}
		}
		this.adapter = new ChargeAdapter(this);
		this.adapter.setStateDataSource(this.selectedStates);
		this.adapter.setTextDataSource(this.goodsNames);
		goodsGrid.setAdapter(this.adapter);
		AdapterView.OnItemClickListener onGoodsItemClick = new ChargeGoodsItemClickListener(
				this);
		goodsGrid.setOnItemClickListener(onGoodsItemClick);
	}

	final void createCharge(String goodsImage, String goodsCode) {
		GoodsImageDownloadThread thread = new GoodsImageDownloadThread(this,
				goodsImage, goodsCode);
		thread.start();
	}

	/**
	 * Starts from goodsCost and applies each discount in order: type "A" adds cost times
	 * discountScale, type "B" adds discountAmt, and other types are ignored. Cost 100 with A 0.1
	 * then B -5 gives 100 + 10 - 5 = 105, shown as "￥105.00". On a parse error, totalPrice may
	 * hold a partial sum and the text is not updated.
	 */
	final void computeTotal(JSONObject goodsJson) {
		try {
			Float originalCost = Float.parseFloat(goodsJson
					.getJSONObject("goods").getString("goodsCost"));
			this.totalPrice = originalCost;
			JSONArray discounts = goodsJson.getJSONArray("goodsDiscountList");
			for (int j = 0; j < discounts.length(); j++) {
				JSONObject discount = discounts.getJSONObject(j);
				if (org.apache.commons.lang3.StringUtils.equals("A", discount.getString("discountType"))) {
					Float discountValue = Float.parseFloat(discount
							.getString("discountScale"));
					// The scale is applied to the original cost, not the running total, so two A
					// discounts do not compound.
					this.totalPrice = Float.valueOf(this.totalPrice.floatValue()
							+ originalCost.floatValue() * discountValue
									.floatValue());
				} else if (org.apache.commons.lang3.StringUtils.equals("B",
						discount.getString("discountType"))) {
					Float discountValue = Float.parseFloat(discount
							.getString("discountAmt"));
					this.totalPrice = Float.valueOf(this.totalPrice.floatValue()
							+ discountValue.floatValue());
				}
			}
			this.priceText.setText("￥" + String.format("%.2f", totalPrice));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject data = new JSONObject(userInfo);
			JSONObject json = data.getJSONObject("user");
			this.userId = json.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the whole goods JSON element rather than the stored goodsCode.
	 */
	final void submitCharge(JSONObject goodsJson) {
		GenerateOrderThread2 thread = new GenerateOrderThread2(this, goodsJson);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge);

		Bundle extras = getIntent().getExtras();
		String goodsList = extras.getString("goodsList");
		try {
			// On a parse error goodsArray keeps its empty default, so initViews builds an empty
			// grid.
			this.goodsArray = new JSONArray(goodsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sdCardPath = Environment.getExternalStorageDirectory().getPath();
		this.selectedIndex = 0;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate, with whichever goods are selected
		// at that moment.
		createCharge(this.goodsImage, this.goodsCode);
	}
}
