/*
 * Drives ordering from takeaway shops and from the lunch screen end to end against a
 * StandInServer, then checks the orders, goods, balances and messages the server stored. Each test
 * opens the merchants it needs with openHours, logs in with startAs, fills the cart through
 * helpers that click rows found by their text, and submits from the confirm screen. The
 * WaitingSystemClock shadow makes SystemClock.sleep really wait, so the lunch banner thread cannot
 * flood the main looper, and the @After step ends that thread once a test is over. goods and check
 * throw an AssertionError when nothing matches.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.BillQueryActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.LunchHomeActivity;
import com.welmezo.android.sdy.activity.LunchProductActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.ProductDetailActivity;
import com.welmezo.android.sdy.activity.TakeawayBillDetailActivity;
import com.welmezo.android.sdy.activity.TakeawayRefundActivity;
import com.welmezo.android.sdy.activity.TakeawayCartActivity;
import com.welmezo.android.sdy.activity.TakeawayConfirmActivity;
import com.welmezo.android.sdy.activity.TakeawayProductActivity;
import com.welmezo.android.sdy.activity.TakeawaySellerActivity;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ordering takeaway from nearby shops, and the white-collar lunch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TakeawayTest.WaitingSystemClock.class)
public class TakeawayTest {
	StandInServer server;
	AppDriver app;

	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
	}

	@After
	public void stopServer() throws InterruptedException {
		server.stop();
		// Scans the stack of every live thread for the lunch banner runnable, which runs only
		// after a test has opened the lunch screen.
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (StackTraceElement e : t.getStackTrace())
				if (e.getClassName().endsWith("LunchProductKeepAliveRunnable")) {
					// The interrupt makes the shadowed sleep throw IllegalStateException out of
					// the runnable; the empty handler keeps that expected end from being reported.
					t.setUncaughtExceptionHandler((thread, end) -> { });
					t.interrupt(); // the banner thread never ends by itself: the clock below ends it when it is woken
					// Waits up to five seconds for the thread to end; break stops scanning that
					// thread's stack once it is handled.
					t.join(5000);
					break;
				}
	}

	@Test
	public void residentOrdersTakeawayPaysAndAsksForARefund() {
		// Opening hours of 00:00 to 23:59 keep the shop open whatever time the test runs.
		openHours("M002", "00:00", "23:59");
		app.startAs(server, "13800000001");
		assertTrue(app.click(R.id.takeaway_field) instanceof TakeawaySellerActivity);
		// Clicks the tag area of the shop's row, found by name, to open the shop's goods.
		app.clickInRow(R.id.v_listview, app.position(R.id.v_listview, "小区餐厅"), R.id.taglayout);
		assertTrue(app.top() instanceof TakeawayProductActivity);
		int rice = app.position(R.id.list, "红烧肉饭");
		// One tap on the cart icon and one on plus put two portions of the rice in the cart, which
		// become the x2 line of the order.
		app.clickInRow(R.id.list, rice, R.id.topPaymentImg);
		app.clickInRow(R.id.list, rice, R.id.addGoodsNum);
		assertTrue(app.clickItem(R.id.list, app.position(R.id.list, "青菜面")) instanceof ProductDetailActivity);
		// The small spec chosen for the noodles becomes the G004/P0041 line of the order.
		check("小份");
		assertTrue(app.click(R.id.product_detail_main_layout_shop) instanceof TakeawayProductActivity);
		assertTrue(app.texts().containsAll(List.of("￥48.00", "免运费"))); // 2 x 18.00 + 12.00; free delivery from 40.00
		assertTrue(app.click(R.id.checkout_layout) instanceof TakeawayCartActivity);
		selectMerchant(0);
		assertTrue(app.texts().contains("总价:￥51.00")); // with 1.00 packing a piece
		assertTrue(app.click(R.id.order_list_checkout_layout) instanceof TakeawayConfirmActivity);
		// Tapping the call area shows a toast, and the last intent the driver recorded in
		// app.outside must dial the shop.
		app.clickInRow(R.id.shopingListView, 0, R.id.callLayout);
		assertEquals("联系小区餐厅", ShadowToast.getTextOfLatestToast());
		assertEquals("tel:02580000002", app.outside.get(app.outside.size() - 1).intent.getDataString());
		app.clickInRow(R.id.shopingListView, 0, R.id.couponLayout);
		// Choosing the first coupon returns to the confirm screen: 51.00 minus 2.00 off gives
		// 49.00.
		assertTrue(app.clickItem(R.id.couponListView, 0) instanceof TakeawayConfirmActivity);
		assertTrue(app.texts().containsAll(List.of("外卖满15减2", "￥49.00")));
		app.click(R.id.addressLayout);
		// Without an address line the order is refused; once a line is typed, it goes through.
		assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
		app.type(R.id.lunchAddr2, "3号楼5层");
		assertTrue(app.click(R.id.addressLayout) instanceof PaymentConfirmActivity);
		assertEquals("订单已生成,请尽快支付", ShadowToast.getTextOfLatestToast());
		JsonObject order = lastOrder();
		// totalPrice 48.00 is the goods alone, while actAmt 49.00 adds 3.00 of packing and takes
		// off the 2.00 coupon.
		assertEquals("C M002 48.00 49.00 CP0002 3号楼5层", String.join(" ", str(order, "orderType"), str(order, "merchantCode"), str(order, "totalPrice"),
				str(order, "actAmt"), str(order, "couponId"), str(order, "addrDesc")));
		assertEquals(List.of("G003/0 x2", "G004/P0041 x1"), lines(order));
		// Once the order is created, the stored cart must hold nothing but empty JSON objects.
		assertEquals("", PreferenceUtil.getString(app.app, "takeaway_cart").replace("{}", ""));

		app.click(R.id.balance_filed);
		// Pays from the balance; order is the same object as the one in the server's table, so its
		// status is read fresh after payment.
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		assertEquals("B", str(order, "orderStatus"));
		// The second user row in the server's table must have 1.00 left after the 49.00 payment.
		assertEquals("1.00", str(server.db.getAsJsonArray("users").get(1).getAsJsonObject(), "balance"));
		assertTrue(app.click(R.id.next_btn) instanceof BillQueryActivity);
		// app.stack holds references to the open screens, and exactly one of them must be an order
		// list.
		assertEquals(1, app.stack.stream().filter(c -> c.get() instanceof BillQueryActivity).count()); // the order list opens once
		assertTrue(app.clickItem(R.id.segmentList, 1) instanceof TakeawayBillDetailActivity);
		assertTrue(app.texts().toString().contains(str(order, "orderId")));
		assertTrue(app.click(R.id.order_amount_layout) instanceof TakeawayRefundActivity);
		app.click(R.id.imageView2);
		// Picks the second reason in the refund dialog, then settles before the request is sent.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		app.settle();
		app.click(R.id.refund_btn);
		assertEquals("申请成功,请等待商家处理", ShadowToast.getTextOfLatestToast());
		assertEquals("E", str(order, "orderStatus"));
	}

	@Test
	public void residentOrdersLunchWithGiveawaysAndPaysForTheExchangeCode() {
		openHours("M003", "00:00", "23:59");
		app.startAs(server, "13800000002");
		assertTrue(app.click(R.id.lunch_field) instanceof LunchHomeActivity);
		// the area picked decides the lunch merchant (appUrl: areas 0,1,2 served by M003)
		assertTrue(app.clickItem(R.id.addresslist, 1) instanceof LunchProductActivity);
		assertTrue(app.texts().containsAll(List.of("木渎中小企业发展中心", "白领套餐A", "白领套餐B", "例汤")));
		// A giveaway tapped before any lunch is chosen only brings up the dialog whose message is
		// checked.
		giveaway(0);
		assertEquals("请先选择午餐，一份午餐可免费获得一份赠品", message());
		// Adds one lunch, then a second through the badge, so two giveaways are allowed.
		app.clickInRow(R.id.productListView, 0, R.id.productItemAddButton);
		app.clickInRow(R.id.productListView, 0, R.id.lunchProductdelBadge); // one more
		giveaway(0);
		giveaway(0);
		giveaway(0); // a third giveaway for two lunches: choose them again
		assertEquals("您要重新选择赠品吗？", message());
		// Confirming the prompt clears the chosen giveaways, so only the one tapped next stays:
		// the order holds G020 x2 and G022 x1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
		giveaway(0);
		assertTrue(app.texts().contains("￥30.00"));
		assertTrue(app.click(R.id.productCartBar) instanceof TakeawayConfirmActivity);
		app.type(R.id.lunchAddr2, "5楼前台");
		assertTrue(app.click(R.id.addressLayout) instanceof PaymentConfirmActivity);
		JsonObject order = lastOrder();
		// The area picked on the lunch home screen is put before the typed address line in
		// addrDesc.
		assertEquals("C M003 30.00 木渎中小企业发展中心5楼前台", String.join(" ", str(order, "orderType"), str(order, "merchantCode"), str(order, "actAmt"),
				str(order, "addrDesc")));
		assertEquals(List.of("G020/0 x2", "G022/0 x1"), lines(order));
		app.click(R.id.balance_filed);
		// This balance payment is made with the pay password typed into input_pwd.
		app.type(R.id.input_pwd, "112233");
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		// paid: waiting for its lunch code to be redeemed, which the buyer gets as a message
		assertEquals("N", str(order, "orderStatus"));
		// ext1 holds the six-character exchange code of the paid lunch.
		assertEquals(6, str(order, "ext1").length());
		assertTrue(server.db.getAsJsonArray("pushMsgs").toString().contains("白领午餐订单支付成功"));
	}

	@Test
	public void ordersFromTwoShopsArePaidTogetherAndLeaveTheTakeawayCart() {
		// Both merchants must be open, since a single merged order covers both shops.
		openHours("M002", "00:00", "23:59");
		openHours("M003", "00:00", "23:59");
		app.startAs(server, "13800000002");
		app.click(R.id.takeaway_field);
		openShop("小区餐厅");
		addGoods("红烧肉饭");
		// The back key on a shop returns to the shop list, with the rice still in the cart.
		app.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(app.settle() instanceof TakeawaySellerActivity);
		// the lunch screen, left without a lunch, keeps the other shop's cart
		app.launch(HomeActivity.class);
		app.click(R.id.lunch_field);
		assertTrue(app.clickItem(R.id.addresslist, 1) instanceof LunchProductActivity);
		app.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(app.settle() instanceof HomeActivity); // the area list closed as the lunch screen opened
		// After the lunch screen is left, the stored takeaway cart must still hold the rice.
		assertTrue(PreferenceUtil.getString(app.app, "takeaway_cart").contains("红烧肉饭"));
		app.click(R.id.takeaway_field);
		openShop("白领午餐");
		addGoods("白领套餐B");
		app.click(R.id.checkout_layout);
		// Ticking both merchant groups puts the goods of both shops into one checkout.
		selectMerchant(0);
		selectMerchant(1);
		app.click(R.id.order_list_checkout_layout);
		app.type(R.id.lunchAddr2, "2栋201室");
		assertTrue(app.click(R.id.addressLayout) instanceof PaymentConfirmActivity);
		JsonObject merged = lastOrder();
		// Two shops paid together give a single stored order of type Z.
		assertEquals("Z", str(merged, "orderType"));
		assertEquals("40.00", str(merged, "actAmt")); // 18.00 + 1.00 packing + 3.00 delivery, and 18.00
		assertEquals("", PreferenceUtil.getString(app.app, "takeaway_cart").replace("{}", ""));
	}

	@Test
	public void closedShopsTakeNoOrder() {
		// Picks a half-hour window the current time is outside of: before noon the window lies
		// late in the evening, and from noon on it lies just after midnight, so both shops are
		// closed now.
		String[] closed = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 12 ? new String[] { "23:00", "23:30" } : new String[] { "00:00", "00:30" };
		openHours("M003", closed[0], closed[1]);
		openHours("M002", closed[0], closed[1]);
		app.startAs(server, "13800000002");
		app.click(R.id.lunch_field);
		app.clickItem(R.id.addresslist, 0);
		app.clickInRow(R.id.productListView, 0, R.id.productItemAddButton);
		// The cart bar keeps the user on the lunch screen, and the toast names the hours that were
		// set.
		assertTrue(app.click(R.id.productCartBar) instanceof LunchProductActivity);
		assertEquals("店铺已打烊，请在" + closed[0] + "-" + closed[1] + "下单", ShadowToast.getTextOfLatestToast());
		app.launch(HomeActivity.class);
		app.click(R.id.takeaway_field);
		openShop("小区餐厅");
		addGoods("红烧肉饭");
		app.click(R.id.checkout_layout);
		selectMerchant(0);
		app.click(R.id.order_list_checkout_layout);
		app.type(R.id.lunchAddr2, "2栋201室");
		// The takeaway order is refused on the confirm screen, with a toast naming the shop.
		assertTrue(app.click(R.id.addressLayout) instanceof TakeawayConfirmActivity);
		assertEquals("超出商家小区餐厅的营业时间,无法下单", ShadowToast.getTextOfLatestToast());
		// No order is stored: the orders table is either absent or empty.
		assertEquals(0, server.db.has("orders") ? server.db.getAsJsonArray("orders").size() : 0);
	}

	@Test
	public void goodsSoldOutMeanwhileAreRefusedByTheServer() {
		openHours("M002", "00:00", "23:59");
		app.startAs(server, "13800000002");
		app.click(R.id.takeaway_field);
		openShop("小区餐厅");
		int rice = app.position(R.id.list, "红烧肉饭");
		app.clickInRow(R.id.list, rice, R.id.topPaymentImg);
		app.clickInRow(R.id.list, rice, R.id.addGoodsNum);
		app.click(R.id.checkout_layout);
		selectMerchant(0);
		app.click(R.id.order_list_checkout_layout);
		app.type(R.id.lunchAddr2, "2栋201室");
		// The server's stock is cut to one after the cart is built, so only the server can notice
		// that two portions are too many.
		goods("G003").addProperty("goodsCount", "1"); // another buyer took the rest
		assertTrue(app.click(R.id.addressLayout) instanceof TakeawayConfirmActivity);
		assertEquals("红烧肉饭 库存不足", ShadowToast.getTextOfLatestToast());
		// The refused order leaves the stock at one.
		assertEquals("1", str(goods("G003"), "goodsCount"));
	}

	/**
	 * Scans the server's goods table for the code and returns the first match.
	 */
	JsonObject goods(String code) {
		for (JsonElement e : server.db.getAsJsonArray("goods"))
			if (str(e.getAsJsonObject(), "goodsCode").equals(code))
				return e.getAsJsonObject();
		throw new AssertionError("no goods " + code);
	}

	/** From the takeaway shop list into a shop. */
	void openShop(String name) {
		// The row is found by the shop's name, so the test does not depend on the order of the
		// shop list.
		app.clickInRow(R.id.v_listview, app.position(R.id.v_listview, name), R.id.taglayout);
		assertTrue(app.top() instanceof TakeawayProductActivity);
	}

	/** In a takeaway shop, puts one piece of goods without specs in the cart. */
	void addGoods(String name) {
		app.clickInRow(R.id.list, app.position(R.id.list, name), R.id.topPaymentImg);
	}

	/**
	 * Reads the message of the latest alert dialog through its shadow.
	 */
	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * SystemClock.sleep waits on a device; Robolectric's only moves its clock, so the lunch screen's banner thread (a loop
	 * of sleep(3000) and a message) would flood the main looper without end.
	 */
	@Implements(SystemClock.class)
	public static class WaitingSystemClock extends ShadowPausedSystemClock {
		/**
		 * Sleeping for real makes the banner thread wait between its messages; an interrupt ends
		 * the thread through the exception thrown below.
		 */
		@Implementation
		protected static void sleep(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				throw new IllegalStateException("the test is over", e);
			}
		}
	}

	/** Taps a giveaway of the lunch screen's horizontal list. */
	void giveaway(int index) {
		// The first child of the giveaway list is the row that holds the items; index picks one
		// item in that row.
		ViewGroup row = (ViewGroup) ((ViewGroup) app.top().findViewById(R.id.productGiveawayListView)).getChildAt(0);
		row.getChildAt(index).findViewById(R.id.productItemRight).performClick();
		// Settles so that the click's effects, such as a dialog, are in place before the test
		// checks them.
		app.settle();
	}

	JsonObject lastOrder() {
		// The last stored order is the one just created; this throws if no order exists.
		JsonArray orders = server.db.getAsJsonArray("orders");
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	/** The order's lines as goodsCode/goodsPropId xcount, sorted. */
	static List<String> lines(JsonObject order) {
		List<String> out = new ArrayList<>();
		// Each line joins goodsCode and goodsPropId from the nested id with the count, so two
		// portions of G003 with prop 0 give "G003/0 x2".
		for (JsonElement e : order.getAsJsonArray("orderGoodsList"))
			out.add(str(e.getAsJsonObject().getAsJsonObject("id"), "goodsCode") + "/" + str(e.getAsJsonObject().getAsJsonObject("id"), "goodsPropId") + " x"
					+ str(e.getAsJsonObject(), "goodsCount"));
		// Sorting makes the comparison independent of the order in which the server stored the
		// lines.
		java.util.Collections.sort(out);
		return out;
	}

	/** Sets a merchant's opening hours in the store (the app checks them against the clock). */
	void openHours(String merchantCode, String start, String end) {
		// Every merchant with a matching code gets the new hours in its deliverySet; the others
		// keep theirs.
		for (JsonElement e : server.db.getAsJsonArray("merchants"))
			if (e.getAsJsonObject().get("merchantCode").getAsString().equals(merchantCode)) {
				e.getAsJsonObject().getAsJsonObject("deliverySet").addProperty("openStartTime", start);
				e.getAsJsonObject().getAsJsonObject("deliverySet").addProperty("openEndTime", end);
			}
	}

	/** Ticks a spec of the goods on the goods detail screen. */
	void check(String spec) {
		// Scans the detail screen's spec checkboxes for the one whose text equals spec, clicks it
		// and settles.
		ViewGroup g = (ViewGroup) app.top().findViewById(R.id.product_detail_select_one_text);
		for (int i = 0; i < g.getChildCount(); i++) {
			android.widget.CheckBox c = (android.widget.CheckBox) g.getChildAt(i).findViewById(R.id.single_select_chk);
			if (c.getText().toString().equals(spec)) {
				c.performClick();
				app.settle();
				return;
			}
		}
		throw new AssertionError("no spec " + spec);
	}

	/** Ticks a merchant (and so all its goods) in the cart. */
	void selectMerchant(int group) {
		android.widget.ExpandableListView l = (android.widget.ExpandableListView) app.top().findViewById(R.id.cart_dynamic_list_view);
		// Asks the adapter for the group's view and clicks its header, so the tick works through
		// the click handler set on that view; then settles.
		l.getExpandableListAdapter().getGroupView(group, true, null, l).findViewById(R.id.header_layout).performClick();
		app.settle();
	}

}
