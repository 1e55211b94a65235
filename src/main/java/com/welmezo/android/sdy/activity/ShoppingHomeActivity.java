/*
 * Builds the shopping home screen with three image carousels of special goods, a cart badge and
 * the delivery-address header. onCreate wires views and, if needed, opens an address dialog.
 * onResume rebuilds the cart badge from the locally stored cart JSON and starts loading goods
 * while the home list is empty. fillPagers turns the top, middle and bottom goods lists into pager
 * pages plus four fixed layout images per section, recording which list index each image shows.
 * Address picks come back through onActivityResult and are persisted to preferences.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.SpecialGoods;
import com.welmezo.android.sdy.dialog.AddressDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingHomeActivity extends BaseActivity{
	public static final String CATEGORY_CODE = "C000002";
	private RelativeLayout orderLayout;
	private ViewPager goodsPager1;
	private ViewPager goodsPager2;
	private ViewPager goodsPager3;
	private FrameLayout cartBadge;
	private RelativeLayout searchLayout;
	private TextView addressView;
	private RelativeLayout categoryLayout;
	private TextView cartCountView;
	private ImageView cartIcon;
	private TextView titleText;
	/**
	 * The top, mid and bottom lists feed the three sections in fillPagers, and onResume keeps
	 * starting a goods load while homeGoodsList is empty.
	 */
	ArrayList<SpecialGoods> homeGoodsList = new ArrayList<SpecialGoods>();
	ArrayList<SpecialGoods> topGoodsList = new ArrayList<SpecialGoods>();
	ArrayList<SpecialGoods> midGoodsList = new ArrayList<SpecialGoods>();
	ArrayList<SpecialGoods> bottomGoodsList = new ArrayList<SpecialGoods>();
	/**
	 * Each section has nine image slots: slots 0 to 4 are created in code and become pager pages,
	 * and slots 5 to 8 are images already in the layout.
	 */
	private ImageView[] pageImagesA = new ImageView[9];
	private ImageView[] pageImagesB = new ImageView[9];
	private ImageView[] pageImagesC = new ImageView[9];
	/**
	 * Maps each image slot to the index of the goods item it shows in its section list, or -1
	 * while the slot is unused.
	 */
	private int[] goodsIndexes1 = new int[9];
	private int[] goodsIndexes2 = new int[9];
	private int[] goodsIndexes3 = new int[9];
	private int[] imageIdsA = new int[] { R.id.iv_txt01, R.id.iv_txt02, R.id.iv_txt03, R.id.iv_txt04 };
	private int[] imageIdsB = new int[] { R.id.iv_txt11, R.id.iv_txt12, R.id.iv_txt13, R.id.iv_txt14 };
	private int[] imageIdsC = new int[] { R.id.iv_txt21, R.id.iv_txt22, R.id.iv_txt23, R.id.iv_txt24 };
	/**
	 * Keyed cart entries deserialized from the "shopping_cart" preference in onResume. Each
	 * entry's goodsMap contributes its goods counts to cartTotal.
	 */
	private HashMap<String, Cart> cartMap = new HashMap<String, Cart>();
	int cartTotal = 0;
	String userId, pendingAddress;
	private AddressDialog addressDialog;
	/**
	 * Request code for the address picker. onActivityResult also requires result code 1001 before
	 * it accepts the returned address.
	 */
	private static final int REQUEST_SELECT_ADDRESS = 1000;
	Context context;
	String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_home);
        context = this;
        initViews();
    }
    
    private void initViews() {
    	cartBadge = (FrameLayout)findViewById(R.id.cartBadge);
    	cartCountView = (TextView)findViewById(R.id.cart_badge);
    	cartIcon = (ImageView)findViewById(R.id.title_right_button);
    	titleText = (TextView)findViewById(R.id.title_text);
		addressView = (TextView)findViewById(R.id.home_layout);
		searchLayout = (RelativeLayout)findViewById(R.id.search);
		categoryLayout = (RelativeLayout)findViewById(R.id.category);
		orderLayout = (RelativeLayout)findViewById(R.id.title_left_layout);
		// the first five images of each pager are created here, the last four come from the layout
		for (int cnt = 0; cnt<5; cnt++) {
			pageImagesA[cnt] = new ImageView(this);
			pageImagesB[cnt] = new ImageView(this);
			pageImagesC[cnt] = new ImageView(this);
			goodsIndexes1[cnt] = -1;
			goodsIndexes2[cnt] = -1;
			goodsIndexes3[cnt] = -1;
		}
		// Offset 5 puts the four layout images after the five pager images, in slots 5 to 8.
		for (int cnt = 0; cnt<4; cnt++) {
			pageImagesA[cnt + 5] = (ImageView)findViewById(imageIdsA[cnt]);
			pageImagesB[cnt + 5] = (ImageView)findViewById(imageIdsB[cnt]);
			pageImagesC[cnt + 5] = (ImageView)findViewById(imageIdsC[cnt]);
			goodsIndexes1[cnt + 5] = -1;
			goodsIndexes2[cnt + 5] = -1;
			goodsIndexes3[cnt + 5] = -1;
		}
		goodsPager1 = (ViewPager)findViewById(R.id.txt_vp);
		goodsPager2 = (ViewPager)findViewById(R.id.txt_vp1);
		goodsPager3 = (ViewPager)findViewById(R.id.txt_vp2);
		((ImageView)findViewById(R.id.title_left_button)).setOnClickListener(new TitleLeftClickListener(this));
		setupListeners();
		// The stored city, district and street parts are concatenated into one display string.
		String address = PreferenceUtil.getString(context, "add_city") + 
				PreferenceUtil.getString(context, "add_district") +
				PreferenceUtil.getString(context, "add_addr");
		String notShow = PreferenceUtil.getString(context, "select_addr_not_show");
		// The dialog appears when the address is blank, or when the "select_addr_not_show" flag is
		// anything but the exact string "true". Only a non-blank address together with that flag
		// skips it. The dialog cannot be cancelled, and onActivityResult dismisses it once an
		// address is picked.
		if (!org.apache.commons.lang3.StringUtils.isNotBlank(address) || !org.apache.commons.lang3.StringUtils.equals("true", notShow)) {
			address = "请选择收货地址";
			addressDialog = new AddressDialog(context, "请选择收货地址", addressHandler);
			addressDialog.show();
			addressDialog.setCancelable(false);
		}
		addressView.setText(address);
		addressView.setOnClickListener(new PoiSearchClickListener(this));
	}
	
	Handler addressHandler = new ShoppingHomeHandler(this);
    
    final void fetchCartFromServer(String cityCode){
    	new GoodsInfoQueryThread(this, cityCode).start();
	}
    
    View.OnClickListener firstPageClick = new SpecialGoodsTypeAClickListener(this);
    View.OnClickListener secondPageClick = new SpecialGoodsTypeCClickListener(this);
    View.OnClickListener thirdPageClick = new SpecialGoodsTypeBClickListener(this);
    
    /**
     * Builds the three sections the same way. Items with an empty image are skipped, and at most
     * nine items are placed per section. Example: top list of 7 items where item 1 has no image
     * gives slots 0 to 5 holding indices 0, 2, 3, 4, 5, 6. Slots 0 to 4 become pages and slot 5 is
     * the first layout image.
     */
    final void fillPagers(){
		ArrayList<View> pages = new ArrayList<View>();
		CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		indicator.setCentered(false);
		int count = 0;
		// cnt walks the source list while count counts only the placed items, so the two differ
		// once any item is skipped.
		for (int cnt=0; 
				cnt < topGoodsList.size() && count < 9; cnt++) {
			SpecialGoods specialGoods = topGoodsList.get(cnt);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(specialGoods.specialImage)){
				// The image URL is built from the item's specialCode and specialImage.
				String url = "http://api.shop.example:9000/estate/file/download?attachType=E" + 
						"&idKey=" + specialGoods.specialCode + "&rd=" + specialGoods.specialImage;
				// The view id carries the list index, with offsets 0, 100 and 200 for the three
				// sections. For example, mid-list index 4 gets id 104.
				pageImagesA[count].setId(cnt);
				pageImagesA[count].setScaleType(ImageView.ScaleType.FIT_XY);
				pageImagesA[count].setOnClickListener(firstPageClick);
				goodsIndexes1[count] = cnt;
				com.bumptech.glide.Glide.with(this).load(url).placeholder(R.drawable.no_pic).into(pageImagesA[count]);
				// Only slots 0 to 4 are pages. Slots 5 to 8 already sit in the layout and are only
				// loaded in place.
				if (count < 5) {
					pages.add(pageImagesA[count]);
				}
				count++;
			}
		}
		// A fresh adapter and indicator binding per section replace any earlier pages when
		// fillPagers runs again.
		ShoppingHomeActivity$MyPagerAdapter vpPagerAdapter = new ShoppingHomeActivity$MyPagerAdapter(this, pages);
		goodsPager1.setAdapter(vpPagerAdapter);
		indicator.setViewPager(goodsPager1);
		
		pages = new ArrayList<View>();
		indicator = (CirclePageIndicator)findViewById(R.id.indicator1);
		indicator.setCentered(false);
		count = 0;
		for (int cnt=0; 
				cnt < midGoodsList.size() && count < 9; cnt++) {
			SpecialGoods specialGoods = midGoodsList.get(cnt);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(specialGoods.specialImage)){
				String url = "http://api.shop.example:9000/estate/file/download?attachType=E" + 
						"&idKey=" + specialGoods.specialCode + "&rd=" + specialGoods.specialImage;
				goodsIndexes2[count] = cnt;
				pageImagesB[count].setScaleType(ImageView.ScaleType.FIT_XY);
				pageImagesB[count].setId(cnt + 100);
				pageImagesB[count].setOnClickListener(secondPageClick);
				com.bumptech.glide.Glide.with(this).load(url).placeholder(R.drawable.no_pic).into(pageImagesB[count]);
				if (count < 5) {
					pages.add(pageImagesB[count]);
				}
				count++;
			}
		}
		vpPagerAdapter = new ShoppingHomeActivity$MyPagerAdapter(this, pages);
		goodsPager2.setAdapter(vpPagerAdapter);
		indicator.setViewPager(goodsPager2);
		
		pages = new ArrayList<View>();
		indicator = (CirclePageIndicator)findViewById(R.id.indicator2);
		indicator.setCentered(false);
		count = 0;
		for (int cnt=0; cnt < bottomGoodsList.size() && count < 9; cnt++) {
			SpecialGoods specialGoods = bottomGoodsList.get(cnt);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(specialGoods.specialImage)){
				String url = "http://api.shop.example:9000/estate/file/download?attachType=E" + 
						"&idKey=" + specialGoods.specialCode + "&rd=" + specialGoods.specialImage;
				pageImagesC[count].setId(cnt + 200);
				pageImagesC[count].setScaleType(ImageView.ScaleType.FIT_XY);
				goodsIndexes3[count] = cnt;
				pageImagesC[count].setOnClickListener(thirdPageClick);
				com.bumptech.glide.Glide.with(this).load(url).placeholder(R.drawable.no_pic).into(pageImagesC[count]);
				if (count < 5) {
					pages.add(pageImagesC[count]);
				}
				count++;
			}
		}
		vpPagerAdapter = new ShoppingHomeActivity$MyPagerAdapter(this, pages);
		goodsPager3.setAdapter(vpPagerAdapter);
		indicator.setViewPager(goodsPager3);
		Log.e("page count", goodsPager3.getChildCount() + "," + goodsPager2.getChildCount() + "," + goodsPager1.getChildCount());
	}
    
    /**
     * The search and category layouts get the SellerClickListener and CartClickListener as shown,
     * and the title's right icon is set to the search image.
     */
    private void setupListeners() {
    	cartIcon.setImageResource(R.drawable.ic_search);
    	titleText.setTextColor(getResources().getColor(R.color.foot_text));
        searchLayout.setOnClickListener(new SellerClickListener(this));
        categoryLayout.setOnClickListener(new CartClickListener(this));
        orderLayout.setOnClickListener(new OrderInfoClickListener(this));
    }
    
	private void startLoadingGoods() {
		new SpecialGoodsLoadThread(this).start();
	}
	
	/**
	 * Reads the "userInfo" preference as JSON and takes user.userId. On a JSONException the trace
	 * is printed and userId keeps its previous value.
	 */
	final void loadUserId(){
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject object = new JSONObject(userInfo).getJSONObject("user");
			userId = object.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code is ignored apart from the super call.
		if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == 1001) {
			// The six picked address fields are saved under the same "add_" keys that initViews
			// reads on the next start.
			Data[] d = {
					new Data("add_city", data.getExtras().getString("city")), 
					new Data("add_district", data.getExtras().getString("district")), 
					new Data("add_addr", data.getExtras().getString("addr")),
					new Data("add_latitude", data.getExtras().getString("latitude")),
					new Data("add_longitude", data.getExtras().getString("longitude")),
					new Data("add_detail", data.getExtras().getString("detail"))
			};
			PreferenceUtil.saveData(context, d);
			// Closes the mandatory address dialog opened in initViews, if it is still showing.
			if (addressDialog != null && addressDialog.isShowing()) {
				addressDialog.dismiss();
			}
			addressView.setText(data.getExtras().getString("city") + 
					data.getExtras().getString("district") + 
					data.getExtras().getString("addr"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String localCart = PreferenceUtil.getString(this, "shopping_cart");
		// The type token gives Gson the generic map type, so entries deserialize as Cart objects
		// and not as plain maps.
		Type type = new CartMapTypeToken(this).getType();
		// An empty stored cart clears the map, so the badge count drops to zero.
		if(!org.apache.commons.lang3.StringUtils.isEmpty(localCart)){
			cartMap = gson.fromJson(localCart, type);
		} else {
			cartMap.clear();
		}
		// The total is reset on every resume and summed over every goods count in every cart.
		// Example: two carts holding counts 3, 2 and 1 give 6.
		cartTotal = 0;
		for(Iterator<String> iterator = cartMap.keySet().iterator(); iterator.hasNext();){
			Cart cart = cartMap.get(iterator.next());
			HashMap<String, GoodsInfo> goodsMap = cart.goodsMap;
			Set<String> set = goodsMap.keySet();
			for(Iterator<String> ite = set.iterator(); ite.hasNext();){
				GoodsInfo info = goodsMap.get(ite.next());
				cartTotal += info.goods.goodsCnt;
			}
		}
		if(cartTotal > 0){
			// Counts above 99 are shown as "99+". A total of zero or less hides the badge.
			if(cartTotal <= 99){
				cartCountView.setText(String.valueOf(cartTotal));
			} else {
				cartCountView.setText("99+");
			}
			cartBadge.setVisibility(View.VISIBLE);
		} else {
			cartBadge.setVisibility(View.GONE);
		}
		// The load is started on every resume until homeGoodsList has items.
		if(homeGoodsList.size() == 0){
			startLoadingGoods();
		}
	}
}
