/*
 * Drives the app under Robolectric through the shopping mall against a StandInServer whose JSON db
 * each test reads back or edits in place. The tests cover browsing and filtering shops, filling
 * the cart, checking out one or two shops, and paying. Each test starts a fresh server and
 * AppDriver in startServer and resets the app's static caches. It then moves between screens with
 * helpers that must run in order, because each expects the screen the previous one left on top:
 * openMall, then openShop, then addGoods. Assertions read toasts, visible texts and the server's
 * orders, goods, users and addresses. The place field switches chooseAddress from the first saved
 * address to a searched place.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.AdminExchangeActivity;
import com.welmezo.android.sdy.activity.FastLoginActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.ProductDetailActivity;
import com.welmezo.android.sdy.activity.ShoppingCartActivity;
import com.welmezo.android.sdy.activity.ShoppingConfirmActivity;
import com.welmezo.android.sdy.activity.ShoppingProductSdymallActivity;
import com.welmezo.android.sdy.activity.ShoppingSellerActivity;
import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.dialog.AddressDialog;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing the mall and filling the cart, and checking the cart out. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
	/**
	 * These view ids are written as number literals rather than R.id names. The shop list helpers
	 * and the sort, class and search steps find views by them, so they must match the ids the shop
	 * list layouts really carry.
	 */
	static final int SHOP_LIST = 2131427387, SHOP_ROW = 2131428263, SHOP_SEARCH = 2131427885, SHOP_SEARCH_TEXT = 2131428011, SORT_POPULAR = 2131427496,
			SHOP_CLASSES = 2131428019, SHOP_CLASS_LIST = 2131428013, SHOP_NAME = 2131428259;
	/**
	 * A new server is built for each test. Its db JsonObject is both inspected and changed
	 * mid-test to alter prices, stock and scores.
	 */
	StandInServer server;
	/**
	 * Some tests replace the driver partway through, to start the app again or to log in a second
	 * user while the same server keeps its data.
	 */
	AppDriver app;
	/** The place the user searches as his address; none: he takes his first saved address. */
	String place;

	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
		SdyApplication.cache.clear(); // the app's in-memory lists outlive one test in this JVM
		// The goods cache is replaced together with the cleared cache, so no goods state carries
		// over from an earlier test in the same JVM.
		SdyApplication.goodsCache = new GoodsCache();
	}

	@After
	public void stopServer() {
		// The server is stopped after every test, so the next test's startServer begins from a new
		// one.
		server.stop();
	}

	@Test
	public void residentFillsTheCartWithCountsAndSpecsAndKeepsIt() {
		app.startAs(server, "13800000001");
		openMall();
		openShop("金地便利店");
		// Searching the shop for goods it lacks must only toast, which leaves the product list in
		// place for addGoods.
		app.type(R.id.shopping_product_search_edttext, "咖啡");
		app.click(R.id.shopping_product_search);
		assertEquals("未找到商品", ShadowToast.getTextOfLatestToast());
		addGoods("矿泉水", 3);
		assertEquals("矿泉水已加入到购物车中", ShadowToast.getTextOfLatestToast());
		addGoods("薯片", 2, "150g", "原味");
		assertTrue(app.texts().contains("5")); // cart badge: goods pieces
		assertTrue(app.texts().contains("总价￥31.00")); // 3 x 2.00 + 2 x 11.00 + freight 3.00 (free from 30.00)
		app.click(R.id.rl_cart_checkout);
		assertTrue(app.top() instanceof ShoppingCartActivity);
		assertTrue(cartRows().containsAll(List.of("金地便利店", "矿泉水", "薯片")));
		// the app starts again: the cart is still there
		app = new AppDriver();
		// The same user logs in on a new driver. Only state the app keeps outside the old
		// activities can satisfy the cart checks that follow.
		app.startAs(server, "13800000001");
		openMall();
		// The cart shows a spec pair as one text joined by two spaces, and the counts 3 and 2 as
		// texts of their own.
		assertTrue(app.click(R.id.category) instanceof ShoppingCartActivity);
		assertTrue(cartRows().containsAll(List.of("矿泉水", "规格:150g  原味", "3", "2")));
	}

	@Test
	public void residentChecksOutWithTimeCouponPickupAndRemark() {
		app.startAs(server, "13800000001");
		openMall();
		openShop("金地便利店");
		addGoods("矿泉水", 10);
		addGoods("薯片", 1, "70g", "番茄");
		app.click(R.id.rl_cart_checkout);
		// The merchant must be ticked before the bottom bar opens the confirm screen; group 0 is
		// the only shop in this cart.
		selectMerchant(0);
		assertTrue(app.click(R.id.shopping_cart_bottom_bar) instanceof ShoppingConfirmActivity);
		// An empty detail address must stop the order with a toast before anything is sent.
		app.type(R.id.shopping_address_edit2, "");
		app.click(R.id.shopping_confirm_button);
		assertEquals("请填写详细的收货地址", ShadowToast.getTextOfLatestToast());
		app.type(R.id.shopping_address_edit2, "2栋202室"); // not saved yet: it is added to his addresses
		// delivery time: the last slot offered
		app.clickInRow(R.id.shopping_confirm_cart_list, 0, R.id.shopping_confirm_rl3);
		// The time picker's children are the offered slots. The last slot's text is read before it
		// is clicked, so the order's deliveryTime can be compared with it.
		ViewGroup slots = (ViewGroup) app.top().findViewById(R.id.time_picker);
		String slot = ((TextView) slots.getChildAt(slots.getChildCount() - 1)).getText().toString();
		slots.getChildAt(slots.getChildCount() - 1).performClick();
		app.click(R.id.confirm);
		// coupon: 3.00 off from 20.00
		app.clickInRow(R.id.shopping_confirm_cart_list, 0, R.id.shopping_confirm_add_rl);
		app.clickItem(R.id.couponListView, 0);
		assertTrue(app.top() instanceof ShoppingConfirmActivity);
		// Choosing pickup here is what the order later records as ext3 equal to Y.
		app.clickInRow(R.id.shopping_confirm_cart_list, 0, R.id.shopping_confirm_self_yes);
		// The remark field lives in a list row, so it is set through the adapter's view. The
		// remark reaches the order as leaveMsg.
		typeInRow(R.id.shopping_confirm_cart_list, 0, R.id.shopping_confirm_et_comment, "放门卫");
		assertTrue(app.texts().contains("￥23.00")); // 26.00 - 3.00, no freight when fetched
		assertTrue(app.click(R.id.shopping_confirm_button) instanceof PaymentConfirmActivity);
		assertTrue(ShadowToast.showedToast("订单已生成,请尽快支付") && ShadowToast.showedToast("添加地址成功!"));
		JsonObject order = lastOrder();
		assertEquals("G", str(order, "orderType"));
		assertEquals("M001", str(order, "merchantCode"));
		// The 26.00 is 10 x 2.00 of water plus 6.00 for the 70g tomato chips, before the coupon
		// and freight are applied.
		assertEquals("26.00", str(order, "totalPrice"));
		assertEquals("23.00", str(order, "actAmt"));
		assertEquals("CP0001", str(order, "couponId"));
		assertEquals(slot, str(order, "deliveryTime"));
		assertEquals("放门卫", str(order, "leaveMsg"));
		assertEquals("Y", str(order, "ext3"));
		assertTrue(str(order, "addrDesc").endsWith("2栋202室"));
		// The typed address was not saved before, so checking out adds it to the server's
		// receiveAddrs.
		assertTrue(server.db.getAsJsonArray("receiveAddrs").toString().contains("\"addressLineDetail\":\"2栋202室\""));
		List<String> lines = new ArrayList<>();
		// Each order line is rendered as goodsCode/goodsPropId xcount. Goods without specs carry
		// the prop id 0.
		for (JsonElement e : order.getAsJsonArray("orderGoodsList"))
			lines.add(str(e.getAsJsonObject().getAsJsonObject("id"), "goodsCode") + "/" + str(e.getAsJsonObject().getAsJsonObject("id"), "goodsPropId") + " x"
					+ str(e.getAsJsonObject(), "goodsCount"));
		assertTrue(lines.containsAll(List.of("G001/0 x10", "G005/P0052 x1")) && lines.size() == 2);
		// the ordered goods left the cart
		assertEquals("", PreferenceUtil.getString(app.app, "shopping_cart").replace("{}", ""));
	}

	@Test
	public void aGuestCheckingOutLogsInFirst() {
		// Launching from the splash screen without startAs leaves no user logged in.
		app.launch(SplashActivity.class);
		place = "鼓楼广场"; // a guest has no saved address: he searches one
		openMall();
		openShop("金地便利店");
		addGoods("面包", 2);
		app.click(R.id.rl_cart_checkout);
		selectMerchant(0);
		// A guest's checkout goes to fast login instead of the confirm screen.
		assertTrue(app.click(R.id.shopping_cart_bottom_bar) instanceof FastLoginActivity);
		app.type(R.id.edit_phonenumber, "13800000002");
		app.click(R.id.get_verification_rl);
		// The code is read from the server db, where asking for it stored it under the phone
		// number.
		app.type(R.id.input_verification, server.db.getAsJsonObject("smsCodes").get("13800000002").getAsString());
		assertTrue(app.click(R.id.next_step) instanceof ShoppingConfirmActivity);
		assertTrue(app.texts().contains("13800000002"));
		assertTrue(app.texts().contains("￥16.00")); // 2 x 6.50 + freight 3.00
	}

	@Test
	public void theShopListSortsByPopularityFiltersByClassAndSaysWhenNoShopIsFound() {
		// An attentionScore of 500 makes this far shop win the popularity sort, while it still
		// loses the distance sort.
		server.db.getAsJsonArray("merchants").get(4).getAsJsonObject().addProperty("attentionScore", "500"); // 鲜果园, far away
		app.startAs(server, "13800000001");
		openMall();
		app.click(R.id.search);
		assertTrue(app.position(SHOP_LIST, "金地便利店") < app.position(SHOP_LIST, "鲜果园")); // nearest first
		app.click(SORT_POPULAR);
		assertTrue(app.position(SHOP_LIST, "鲜果园") < app.position(SHOP_LIST, "金地便利店"));
		app.click(SHOP_CLASSES);
		// The class filter opens as a popup window, so its list is looked up by SHOP_CLASS_LIST
		// inside Robolectric's latest popup.
		AdapterView<?> classes = (AdapterView<?>) org.robolectric.Shadows.shadowOf(app.app).getLatestPopupWindow().getContentView().findViewById(SHOP_CLASS_LIST);
		classes.performItemClick(null, 2, 2); // 全部分类, 超市便利, 水果生鲜
		// settle lets the filtered shop list arrive before the names are read.
		app.settle();
		assertEquals(List.of("鲜果园"), shopNames());
		// A name that no shop has ends in a toast instead of an empty list.
		app.type(SHOP_SEARCH_TEXT, "花店");
		app.click(SHOP_SEARCH);
		assertEquals("未找到商铺", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCountStopsAtTheStockLeftAndAnEmptiedCartSaysSo() {
		app.startAs(server, "13800000001");
		openMall();
		openShop("金地便利店");
		addGoods("薯片", 8, "150g", "原味"); // 10 in stock
		assertTrue(app.clickItem(R.id.shopping_product_list, app.position(R.id.shopping_product_list, "薯片")) instanceof ProductDetailActivity);
		check("150g");
		check("原味");
		// 10 in stock minus the 8 already in the cart leaves 2 for this spec.
		assertTrue(app.texts().contains("库存2"));
		app.type(R.id.product_detail_amount, ""); // emptied by the user, + starts again at 1
		app.click(R.id.product_detail_plus);
		assertEquals("1", ((TextView) app.top().findViewById(R.id.product_detail_amount)).getText().toString());
		// Three more clicks starting from 1 stop at the remaining 2.
		for (int i = 0; i < 3; i++)
			app.click(R.id.product_detail_plus);
		assertEquals("2", ((TextView) app.top().findViewById(R.id.product_detail_amount)).getText().toString());
		// Adding these 2 brings the cart row to 10, the whole stock.
		app.click(R.id.product_detail_main_layout_shop);
		app.click(R.id.rl_cart_checkout);
		assertTrue(cartRows().contains("10"));
		ExpandableListView l = (ExpandableListView) app.top().findViewById(R.id.shopping_cart_list);
		// Deleting the only group empties the cart, which toasts and goes back to the shop.
		l.getExpandableListAdapter().getGroupView(0, true, null, l).findViewById(R.id.first_delete_icon).performClick();
		assertEquals("购物车被清空,请重新选择商品", ShadowToast.getTextOfLatestToast());
		assertTrue(app.settle() instanceof ShoppingProductSdymallActivity);
		// Once the cart is emptied the stored value is an empty string, with not even the {} that
		// remains after checkout.
		assertEquals("", PreferenceUtil.getString(app.app, "shopping_cart"));
	}

	@Test
	public void twoShopsCannotShareOneCouponAndTheirTwoOrdersArePaidAsOne() {
		app.startAs(server, "13800000001");
		openMall();
		openShop("金地便利店");
		addGoods("矿泉水", 10);
		// Going back returns to the shop list, where the second shop is opened. That shop's screen
		// asks for the address again.
		app.click(R.id.back_img);
		app.clickInRow(SHOP_LIST, app.position(SHOP_LIST, "鲜果园"), SHOP_ROW);
		chooseAddress();
		addGoods("苹果", 3);
		app.click(R.id.rl_cart_checkout);
		selectMerchant(0);
		selectMerchant(1);
		app.click(R.id.shopping_cart_bottom_bar);
		// Both rows take the first coupon in their list, which is the same coupon for both shops.
		for (int row = 0; row < 2; row++) {
			app.clickInRow(R.id.shopping_confirm_cart_list, row, R.id.shopping_confirm_add_rl);
			app.clickItem(R.id.couponListView, 0);
		}
		// The order count is taken before submitting, to prove that the refused submit created
		// nothing.
		int orders = orders();
		app.click(R.id.shopping_confirm_button);
		assertEquals("一张优惠券只能使用一次，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, orders());
		assertTrue(app.click(R.id.shopping_confirm_button) instanceof PaymentConfirmActivity); // the coupons were taken off
		JsonObject merged = lastOrder();
		// Paying the two shops together gives one Z order that lists both sub-orders.
		assertEquals("Z", str(merged, "orderType"));
		assertEquals(2, merged.getAsJsonArray("subOrderIds").size());
		assertEquals("54.40", str(merged, "actAmt")); // 20.00 + freight 3.00 (free from 30.00), 26.40 + freight 5.00
		// The index orders picks the first order the accepted submit created, and it carries no
		// coupon.
		assertEquals("", str(server.db.getAsJsonArray("orders").get(orders).getAsJsonObject(), "couponId"));
	}

	@Test
	public void aCouponUnderItsMinimumAChangedPriceAndGoneStockAreRefused() {
		app.startAs(server, "13800000001");
		openMall();
		openShop("金地便利店");
		addGoods("矿泉水", 3);
		app.click(R.id.rl_cart_checkout);
		selectMerchant(0);
		app.click(R.id.shopping_cart_bottom_bar);
		app.clickInRow(R.id.shopping_confirm_cart_list, 0, R.id.shopping_confirm_add_rl);
		// Three waters come to 6.00, under the coupon's 20.00 minimum, so the choice is refused
		// with a toast.
		app.clickItem(R.id.couponListView, 0);
		assertEquals("满20.00元可用", ShadowToast.getTextOfLatestToast());
		app.click(R.id.btn_close);
		// Goods index 7 is the water. Changing this object changes what the server checks when the
		// order is submitted.
		JsonObject water = server.db.getAsJsonArray("goods").get(7).getAsJsonObject();
		int orders = orders();
		// The price is raised after the cart was priced, so the submit must fail with the
		// price-changed toast.
		water.addProperty("goodsCost", "2.50");
		app.click(R.id.shopping_confirm_button);
		assertEquals("商品价格已变化，请重新下单", ShadowToast.getTextOfLatestToast());
		water.addProperty("goodsCost", "2.00");
		// A stock of 2 is below the 3 ordered.
		water.addProperty("goodsCount", "2");
		app.click(R.id.shopping_confirm_button);
		assertEquals("矿泉水 库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, orders());
		assertTrue(app.top() instanceof ShoppingConfirmActivity);
		water.addProperty("goodsCount", "200");
		assertTrue(app.click(R.id.shopping_confirm_button) instanceof PaymentConfirmActivity);
		// The accepted order takes its 3 pieces off the 200 in stock.
		assertEquals("197", str(water, "goodsCount"));
		// The 9.00 is 3 x 2.00 plus 3.00 freight, with no coupon.
		assertEquals("9.00", str(lastOrder(), "actAmt"));
	}

	@Test
	public void aSpecialGoodFromTheMallHomeIsBoughtAndItsCodeRedeemedByStaff() {
		app.startAs(server, "13800000001");
		openMall();
		((ViewPager) app.top().findViewById(R.id.txt_vp)).getChildAt(0).performClick(); // the first special offer
		// The special offer opens a product detail whose pay button goes straight to confirmation,
		// skipping the cart.
		assertTrue(app.settle() instanceof ProductDetailActivity);
		assertTrue(app.texts().contains("特惠鸡蛋10枚"));
		assertTrue(app.click(R.id.product_detail_main_layout_pay) instanceof ShoppingConfirmActivity);
		assertTrue(app.click(R.id.shopping_confirm_button) instanceof PaymentConfirmActivity);
		// Paying from the balance takes 8.90 off the user's balance: 41.10 + 8.90 gives a starting
		// balance of 50.00.
		app.click(R.id.balance_filed);
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		JsonObject order = lastOrder();
		assertEquals("N", str(order, "orderStatus"));
		assertEquals("8.90", str(order, "actAmt")); // 5.90 and the shop's freight under 30.00
		assertEquals("41.10", str(AppDriver.row(server, "users", "userId", "13800000001"), "balance"));
		// ext1 holds the six-character redemption code that the staff type in.
		String code = str(order, "ext1");
		assertEquals(6, code.length());
		// the shop's staff redeem the code the resident shows
		app = new AppDriver();
		// A second driver logs in as the shop's staff user on the same server, so the order object
		// above sees the status the redemption sets.
		app.startAs(server, "13900000001");
		app.click(R.id.admin_field);
		assertTrue(app.click(R.id.more_button) instanceof AdminExchangeActivity);
		app.type(R.id.exchange_query_first_code, "13800000001");
		app.type(R.id.exchange_query_second_code, code);
		app.click(R.id.exchange_query_submit);
		assertEquals("商品兑换成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("D", str(order, "orderStatus"));
	}

	// ---- helpers ----

	/** The names of the shops the shop list shows. */
	List<String> shopNames() {
		AdapterView<?> list = app.list(SHOP_LIST);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter with no convert view. Rows without a name
			// view add nothing.
			View row = list.getAdapter().getView(i, null, (ViewGroup) list);
			View name = row.findViewById(SHOP_NAME);
			if (name != null)
				names.add(((TextView) name).getText().toString());
		}
		return names;
	}

	int orders() {
		// The result is 0 when the db has no orders array yet.
		return server.db.has("orders") ? server.db.getAsJsonArray("orders").size() : 0;
	}

	JsonObject lastOrder() {
		// The latest order is the last element of the array; this needs at least one order to
		// exist.
		com.google.gson.JsonArray orders = server.db.getAsJsonArray("orders");
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	/** Ticks a merchant (and so all its goods) in the cart. */
	void selectMerchant(int group) {
		ExpandableListView l = (ExpandableListView) app.top().findViewById(R.id.shopping_cart_list);
		// The group view is rebuilt from the adapter and its list_first_layout is clicked, as
		// tapping the shown row would do.
		l.getExpandableListAdapter().getGroupView(group, true, null, l).findViewById(R.id.list_first_layout).performClick();
		app.settle();
	}

	/** Types into a text field of a list row (the row's adapter watches it). */
	void typeInRow(int listId, int position, int fieldId, String text) {
		AdapterView<?> list = app.list(listId);
		((TextView) list.getAdapter().getView(position, null, (ViewGroup) list).findViewById(fieldId)).setText(text);
		// settle lets the adapter's text watcher update the screen before the test reads it.
		app.settle();
	}

	/** From home into the mall, choosing the saved address in the dialog the mall opens with. */
	void openMall() {
		// The mall screen opens with an address dialog, so entering it must always answer that
		// dialog.
		app.click(R.id.shopping_field);
		chooseAddress();
	}

	/**
	 * Answers the address dialog the mall screens open with: its button opens the address search, where the first saved
	 * address is chosen, or the first place found in Nanjing for the place.
	 */
	void chooseAddress() {
		// The last AddressDialog in the shown list is taken, because earlier screens may have
		// shown one too.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog d = null;
		for (Dialog each : shown)
			if (each instanceof AddressDialog)
				d = each;
		// If no AddressDialog was shown, d is null and this line throws.
		assertTrue(d.isShowing());
		button(d.getWindow().getDecorView()).performClick();
		app.settle();
		// Only the guest test sets place; a signed-in user picks from saved addresses.
		if (place != null) {
			app.type(R.id.main_centreAdress, "南京");
			app.type(R.id.poi_search_activity_keyword, place);
			app.settle();
		}
		clickRow(R.id.poi_search_activity_list, 0);
		// Choosing a row must close the dialog.
		assertTrue(!d.isShowing());
	}

	/** From the mall home through the shop list into a shop. */
	void openShop(String name) {
		assertTrue(app.click(R.id.search) instanceof ShoppingSellerActivity);
		app.clickInRow(SHOP_LIST, app.position(SHOP_LIST, name), SHOP_ROW);
		assertTrue(app.top() instanceof ShoppingProductSdymallActivity);
		// Each shop screen asks for the address again, just as the mall screen does.
		chooseAddress();
	}

	/** In a shop: opens the goods, picks its specs, raises its count and adds it to the cart. */
	void addGoods(String name, int count, String... specs) {
		// The goods row is found by its name text, and clicking it must open the detail screen.
		assertTrue(app.clickItem(R.id.shopping_product_list, app.position(R.id.shopping_product_list, name)) instanceof ProductDetailActivity);
		for (String spec : specs)
			check(spec);
		// The loop clicks plus count - 1 times, relying on the amount starting at 1. A count of 0
		// or 1 clicks nothing.
		for (int i = 1; i < count; i++)
			app.click(R.id.product_detail_plus);
		app.click(R.id.product_detail_main_layout_shop);
	}

	void check(String spec) {
		// The three spec groups are searched in order, and the first checkbox whose text equals
		// spec is clicked. If two groups share a text, the earlier group wins.
		for (int id : new int[] { R.id.product_detail_select_one_text, R.id.product_detail_select_two_text, R.id.product_detail_select_three_text }) {
			ViewGroup g = (ViewGroup) app.top().findViewById(id);
			for (int i = 0; i < g.getChildCount(); i++) {
				CheckBox c = (CheckBox) g.getChildAt(i).findViewById(R.id.single_select_chk);
				if (c.getText().toString().equals(spec)) {
					c.performClick();
					app.settle();
					return;
				}
			}
		}
		throw new AssertionError("no spec " + spec);
	}

	/** Clicks a row whose adapter gives the row view itself a click listener. */
	void clickRow(int listId, int position) {
		AdapterView<?> list = app.list(listId);
		// A freshly built row view is clicked, so the listener that getView set on it runs.
		list.getAdapter().getView(position, null, (ViewGroup) list).performClick();
		app.settle();
	}

	/** The texts of every group and child row of the cart. */
	List<String> cartRows() {
		ExpandableListView l = (ExpandableListView) app.top().findViewById(R.id.shopping_cart_list);
		List<String> texts = new ArrayList<>();
		for (int g = 0; g < l.getExpandableListAdapter().getGroupCount(); g++) {
			// Groups are built expanded and their children follow them, so each shop's texts come
			// before its goods' texts.
			AppDriver.collect(l.getExpandableListAdapter().getGroupView(g, true, null, l), texts);
			for (int c = 0; c < l.getExpandableListAdapter().getChildrenCount(g); c++)
				AppDriver.collect(l.getExpandableListAdapter().getChildView(g, c, false, null, l), texts);
		}
		return texts;
	}

	/**
	 * Searches depth first for the first Button under v and returns null if there is none. It
	 * finds the address dialog's button.
	 */
	static View button(View v) {
		if (v instanceof Button)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View b = button(((ViewGroup) v).getChildAt(i));
				if (b != null)
					return b;
			}
		return null;
	}
}
