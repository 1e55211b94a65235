/*
 * Robolectric tests that drive the app's wallet, coupon, sardine-point and message screens through
 * AppDriver against a StandInServer, whose JSON tables in server.db they both seed and read back.
 * Each test gets a fresh server and driver, walks the screens by clicks, list taps and synthetic
 * touches, then checks the texts on screen and the rows the server recorded. Outside payments and
 * pushed messages are injected by reflective calls into static server methods, so a test decides
 * exactly when a payment lands or a message arrives. The private helpers shift list positions past
 * pull-to-refresh headers, read row texts, decode QR bitmaps and place orders through the server's
 * genOrderInfo call.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welmezo.android.sdy.activity.Bill99ViewActivity;
import com.welmezo.android.sdy.activity.BillQueryActivity;
import com.welmezo.android.sdy.activity.ChargeActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.LaundryCartActivity;
import com.welmezo.android.sdy.activity.MyCouponActivity;
import com.welmezo.android.sdy.activity.MyFishActivity;
import com.welmezo.android.sdy.activity.MyMessageActivity;
import com.welmezo.android.sdy.activity.MyMessageDetailActivity;
import com.welmezo.android.sdy.activity.MyOrderActivity;
import com.welmezo.android.sdy.activity.MyWalletActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.ShoppingProductActivity;
import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, coupons, sardine points and push messages. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * User ids of two residents the server already knows: the expectations below rely on RESIDENT
	 * starting at 50.00 and PAYER at 500.00 with no sardine points.
	 */
	static final String RESIDENT = "13800000001", PAYER = "13800000002";
	/**
	 * Replaced before every test, so rows seeded or written by one test never reach the next.
	 */
	StandInServer server;
	AppDriver app;

	/**
	 * Runs before each test: a new server and a new driver mean no activity stack or session
	 * carries over.
	 */
	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
	}

	@After
	public void stopServer() {
		// Stops the server even when the test failed, so the next test can start its own.
		server.stop();
	}

	// ---- wallet ----

	@Test
	public void theWalletShowsTheBalanceAndATopUpPaidOutsideRaisesIt() throws Exception {
		// Row 2 of 我的 is the wallet, and RESIDENT's starting balance is 50.00.
		assertTrue(menu(RESIDENT, 2) instanceof MyWalletActivity);
		assertTrue(app.texts().contains("50.00元"));
		// 充值: the top-up goods the wallet fetched are offered
		assertTrue(app.click(R.id.wallet_topup_panel) instanceof ChargeActivity);
		// Index 1 of goodsGrid is the 200 top-up, which is why the next check expects 充值200元到钱包.
		assertTrue(app.texts().containsAll(Arrays.asList("充值100元", "充值200元", "￥100.00")));
		app.clickItem(R.id.goodsGrid, 1);
		assertTrue(app.texts().containsAll(Arrays.asList("充值200元到钱包", "￥200.00")));
		assertTrue(app.click(R.id.overlayLayout) instanceof PaymentConfirmActivity);
		// a top-up is not paid from the balance: only the outside services are offered
		assertEquals(View.GONE, app.top().findViewById(R.id.balance_filed).getVisibility());
		app.click(R.id.positive);
		// Pressing confirm with no service chosen must stay on the page and only toast.
		assertEquals("请先选择一种支付方式 ", ShadowToast.getTextOfLatestToast());
		app.click(R.id.kuai_field);
		assertTrue(app.click(R.id.positive) instanceof Bill99ViewActivity);
		JsonObject order = last("orders");
		// The order is created with type F, status A and 200.00 before any money moves, which is
		// why the balance below is still 50.00.
		assertEquals("F A 200.00", str(order, "orderType") + " " + str(order, "orderStatus") + " " + str(order, "actAmt"));
		assertEquals("50.00", str(user(RESIDENT), "balance"));
		// Reports payment from the outside service; the balance only changes after this call.
		servicePays(str(order, "orderId"));
		// Closing the Bill99 page and settling is what makes the app land on PaySuccessActivity.
		app.top().finish();
		assertTrue(app.settle() instanceof PaySuccessActivity);
		// 完成 leads back to the wallet, which reads the new balance
		assertTrue(app.click(R.id.next_btn) instanceof MyWalletActivity);
		// 50.00 + 200.00 = 250.00, read fresh by the wallet on return.
		assertTrue(app.texts().contains("250.00元"));
		// The last ledger row is the credit: type C, amount 200.00, resulting balance 250.00.
		JsonObject ledger = last("acctTrxns");
		assertEquals("C 200.00 250.00 账户充值", str(ledger, "trxnType") + " " + str(ledger, "trxnAmt") + " " + str(ledger, "balance") + " "
				+ str(ledger, "reason"));
	}

	@Test
	public void anOrderPaidFromTheBalanceLowersTheWallet() {
		// Two G001 at 2.00 give a total of 4.00, formatted by placeOrder.
		String orderId = placeOrder(PAYER, "G", "M001", "G001", 2, "2.00");
		assertTrue(menu(PAYER, 2) instanceof MyWalletActivity);
		assertTrue(app.texts().contains("500.00元"));
		// Leaves the wallet back to 我的, whose row 1 opens the order list.
		app.top().finish();
		app.settle();
		assertTrue(app.clickItem(R.id.myorder_common_list, 1) instanceof MyOrderActivity);
		assertTrue(app.clickItem(R.id.myorder_common_list, 1) instanceof BillQueryActivity);
		// Pays the first segment of the bill; clickInRow adds the list's header count to 0.
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.pay_btn) instanceof PaymentConfirmActivity);
		app.click(R.id.balance_filed);
		// Balance payment asks for the pay password before confirming.
		app.type(R.id.input_pwd, "112233");
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		// After paying from the balance the order's status is B with no outside call needed.
		assertEquals("B", str(AppDriver.row(server, "orders", "orderId", orderId), "orderStatus"));
		// back to 我的 and into the wallet again
		while (!(app.top() instanceof MyselfActivity)) {
			app.top().finish();
			app.settle();
		}
		assertTrue(app.clickItem(R.id.myorder_common_list, 2) instanceof MyWalletActivity);
		// 500.00 − 4.00 = 496.00, and the ledger row is a debit D of 4.00.
		assertTrue(app.texts().contains("496.00元"));
		assertEquals("D 4.00 订单支付", str(last("acctTrxns"), "trxnType") + " " + str(last("acctTrxns"), "trxnAmt") + " "
				+ str(last("acctTrxns"), "reason"));
	}

	// ---- coupons ----

	@Test
	public void myCouponsShowUsedAndExpiredOnesGreyedAndTheShopCouponIsClaimedOnce() {
		// useInd Y makes this one used although its period is still open.
		coupon("CP0101", "洗衣满30减5", "C", "", "Y", "2026-01-01 00:00:00", "2027-12-31 23:59:59");
		// useInd N but its period has ended, so it counts as expired.
		coupon("CP0102", "洗衣满40减8", "C", "", "N", "2025-01-01 00:00:00", "2025-06-30 23:59:59");
		assertTrue(menu(RESIDENT, 3) instanceof MyCouponActivity);
		// Five rows: the two seeded here plus those already on the server for RESIDENT.
		assertEquals(5, rows(R.id.couponListView));
		assertCoupon("购物满20减3", R.drawable.coupon, View.GONE); // usable
		assertCoupon("洗衣满30减5", R.drawable.uninactive_coupon, View.GONE); // used
		// Used and expired share the grey background; only the expired one shows the stamp.
		assertCoupon("洗衣满40减8", R.drawable.uninactive_coupon, View.VISIBLE); // expired: stamped
		// The validity line shows only the date part of start and end times.
		assertTrue(rowTexts(R.id.couponListView, find(R.id.couponListView, "洗衣满40减8")).contains("有效期：2025-01-01至2025-06-30"));

		// the shop M001 hands its coupon to a resident who opens its goods page
		assertTrue(app.launch(shop("M001"), -1) instanceof ShoppingProductActivity);
		// CouponDialog instances are counted across everything shown since the test began, so one
		// means the visit handed exactly one coupon.
		assertEquals(1, couponDialogs().size());
		Dialog dialog = couponDialogs().get(0);
		List<String> shown = new ArrayList<>();
		AppDriver.collect(dialog.getWindow().getDecorView(), shown);
		assertTrue(shown.containsAll(Arrays.asList("恭喜您获得优惠券", "便利店满30减5", "·限尾号0001的手机使用")));
		// Closes the dialog through its button labelled 关闭, found among its touchable views.
		for (View v : dialog.getWindow().getDecorView().getTouchables())
			if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().equals("关闭"))
				v.performClick();
		assertFalse(dialog.isShowing());
		app.top().finish();
		app.settle();
		// a second visit hands nothing more
		app.launch(shop("M001"), -1);
		// Still one in total: the second visit showed no further coupon dialog.
		assertEquals(1, couponDialogs().size());
		app.top().finish();
		app.settle();
		app.top().finish(); // back to 我的, and into the coupons again
		app.settle();
		assertTrue(app.clickItem(R.id.myorder_common_list, 3) instanceof MyCouponActivity);
		// One more row than before: the claimed shop coupon is now listed and usable.
		assertEquals(6, rows(R.id.couponListView));
		assertCoupon("便利店满30减5", R.drawable.coupon, View.GONE);
		// The claim is stored once on the server, not once per visit.
		assertEquals(1, count("coupons", "templateId", "CT01"));
	}

	@Test
	public void atCheckOutOnlyUsableCouponsAreOfferedAndEachRuleSpeaks() {
		// CP0101 used, CP0102 expired, CP0103 bound to shop M001, CP0104 of type E starting far in
		// the future.
		coupon("CP0101", "洗衣满30减5", "C", "", "Y", "2026-01-01 00:00:00", "2027-12-31 23:59:59");
		coupon("CP0102", "洗衣满40减8", "C", "", "N", "2025-01-01 00:00:00", "2025-06-30 23:59:59");
		coupon("CP0103", "便利店洗衣券", "C", "M001", "N", "2026-01-01 00:00:00", "2027-12-31 23:59:59");
		coupon("CP0104", "新年洗衣券", "E", "", "N", "2099-01-01 00:00:00", "2099-12-31 23:59:59");
		assertTrue(app.startAs(server, RESIDENT) instanceof HomeActivity);
		app.click(R.id.laundry_field);
		tab(R.id.laundry_toptab, 0, R.id.topcategory_item);
		// Item 1 of the grid is a 30.00 piece; the tap on goods_images below raises it to two,
		// 60.00.
		app.clickInRow(R.id.laundry_goods_grid, 1, R.id.griditem_layout); // 羽绒服 30.00
		app.click(R.id.laundrycartbutton);
		app.clickInRow(R.id.laundry_order_list, 0, R.id.goods_images); // two: 60.00
		assertTrue(app.click(R.id.coupon_row_id) instanceof MyCouponActivity);
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < rows(R.id.couponListView); i++)
			offered.add(rowTexts(R.id.couponListView, i).get(1));
		// neither the used nor the expired one; the shopping and takeaway ones neither
		assertEquals(Arrays.asList("新年洗衣券", "洗衣满50减10", "便利店洗衣券"), offered);
		app.clickItem(R.id.couponListView, 0);
		// A coupon whose period has not begun is listed but refuses selection with a toast.
		assertEquals("现在还不能使用，请耐心等待", ShadowToast.getTextOfLatestToast());
		app.clickItem(R.id.couponListView, 2);
		assertEquals("该店铺无法使用此优惠券", ShadowToast.getTextOfLatestToast());
		// The general coupon is accepted and returns to the cart, which shows its name.
		assertTrue(app.clickItem(R.id.couponListView, 1) instanceof LaundryCartActivity);
		assertTrue(app.texts().contains("洗衣满50减10"));
		// the server holds the same rules for a coupon the app would not offer
		assertEquals("优惠券已使用或已过期", AppDriver.call(server, "genOrderInfo", "{\"userId\":\"" + RESIDENT + "\",\"orderType\":\"G\",\"phoneNo\":\"" + RESIDENT
				+ "\",\"addrDesc\":\"金地花园1号\",\"merchantOrderSetList\":[{\"merchantCode\":\"M001\",\"couponId\":\"CP0101\"}],"
				+ "\"orderGoodsList\":[{\"id\":{\"goodsCode\":\"G001\"},\"merchantCode\":\"M001\",\"goodsDesc\":\"G001\",\"goodsCount\":\"20\","
				+ "\"price\":\"2.00\",\"offAmt\":\"0\",\"totalPrice\":\"40.00\"}]}", RESIDENT).get("errorMsg").getAsString());
	}

	// ---- sardine points ----

	@Test
	public void theSardineListShowsEachMoveAndAPaidOrderAddsPoints() throws Exception {
		// 13 × 2.00 = 26.00; once paid, the list shows a 26条 row.
		String orderId = placeOrder(RESIDENT, "G", "M001", "G001", 13, "2.00");
		servicePays(orderId);
		assertTrue(menu(RESIDENT, 4) instanceof MyFishActivity);
		// 100 − 20 + 26 = 106, the sum of the three rows checked below.
		assertTrue(app.texts().contains("106条沙丁鱼"));
		assertEquals(3, rows(R.id.listView));
		assertTrue(rowTexts(R.id.listView, 0).containsAll(Arrays.asList("订单" + orderId + "消费积分", "26条")));
		assertTrue(rowTexts(R.id.listView, 1).containsAll(Arrays.asList("积分兑换", "2026-11-20 18:30:00", "-20条")));
		assertTrue(rowTexts(R.id.listView, 2).containsAll(Arrays.asList("注册赠送积分", "100条")));
		// a resident without points: no count, no rows
		app = new AppDriver();
		assertTrue(menu(PAYER, 4) instanceof MyFishActivity);
		// With no points the empty view stays hidden and the list holds no rows.
		assertEquals(View.GONE, app.top().findViewById(R.id.emptyView).getVisibility());
		assertEquals(0, rows(R.id.listView));
	}

	// ---- push messages ----

	@Test
	public void messagesAreListedOpenedDeletedAndANewOneArrives() throws Exception {
		assertTrue(menu(RESIDENT, 0) instanceof MyMessageActivity);
		assertEquals(2, rows(R.id.listView));
		assertTrue(rowTexts(R.id.listView, 0).containsAll(Arrays.asList("您有一条来自金地物业的消息", "备注:服务资讯", "信息通知")));
		assertTrue(rowTexts(R.id.listView, 1).containsAll(Arrays.asList("您有一条来自系统的消息", "广播")));
		// clickRow adds the pull-to-refresh header count, so 1 is the second message row.
		assertTrue(clickRow(R.id.listView, 1) instanceof MyMessageDetailActivity);
		assertTrue(app.texts().containsAll(Arrays.asList("欢迎使用", "发件人:系统", "发送时间:2026-11-01 10:00:00")));
		app.click(R.id.left_back_btn);
		// Deleting row 0 keeps the list page on top and marks MS0002 with status D on the server.
		assertTrue(clickInRow(R.id.listView, 0, R.id.del_btn) instanceof MyMessageActivity);
		assertEquals("消息删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("D", str(AppDriver.row(server, "pushMsgs", "msgSeq", "MS0002"), "msgStatus"));
		assertEquals(1, rows(R.id.listView));
		// a message arrives while the list is open: pulling down shows it on top
		push(RESIDENT, "B", "物业通知", "明天停水", "停水通知");
		pull(true);
		assertEquals(2, rows(R.id.listView));
		assertTrue(rowTexts(R.id.listView, 0).containsAll(Arrays.asList("备注:停水通知", "私信")));
		// the server refuses to delete another user's message
		assertEquals("消息不存在", AppDriver.call(server, "updatePushMsgStatus", "{\"userId\":\"" + PAYER + "\",\"msgSeq\":\"MS0001\",\"msgStatus\":\"D\"}", PAYER)
				.get("errorMsg").getAsString());
	}

	@Test
	public void aPaidExchangeOrderSendsItsCodeAsAMessageWithAQr() throws Exception {
		// G006 is the goods whose paid order produces a payment message with a QR code.
		String eggs = placeOrder(RESIDENT, "G", "M001", "G006", 1, "5.90");
		servicePays(eggs);
		assertTrue(menu(RESIDENT, 0) instanceof MyMessageActivity);
		assertTrue(rowTexts(R.id.listView, 0).containsAll(Arrays.asList("备注:特惠商品订单支付成功", "支付通知")));
		assertTrue(clickRow(R.id.listView, 0) instanceof MyMessageDetailActivity);
		assertTrue(app.texts().contains("领取时请扫描二维码"));
		// The QR payload is exchangecode:, the user id, a comma and the order's ext1 trimmed.
		assertEquals("exchangecode:" + RESIDENT + "," + str(AppDriver.row(server, "orders", "orderId", eggs), "ext1").trim(), qrText(R.id.my_message_qr));
	}

	@Test
	@Config(qualifiers = "h1200dp") // a tall phone: a whole row fits in the list once it is scrolled to its end
	public void theMessageTabPagesItsListAndItsTabsLeadOn() throws Exception {
		// none yet
		assertTrue(app.startAs(server, PAYER) instanceof HomeActivity);
		// PAYER has no messages yet, so opening the tab only toasts.
		assertTrue(app.click(R.id.information_field) instanceof MyMessageActivity);
		assertEquals("当前没有消息", ShadowToast.getTextOfLatestToast());
		// Twelve messages, one more page than a single load shows.
		for (int i = 1; i <= 12; i++)
			push(PAYER, "F", "资讯" + i, "内容" + i, "资讯" + i);
		pull(true);
		// The first load shows ten rows; pulling up at the end loads the remaining two.
		assertEquals(10, rows(R.id.listView));
		pull(false);
		assertEquals(12, rows(R.id.listView));
		// The last row holds the first message pushed, so the list puts newest first.
		assertTrue(rowTexts(R.id.listView, 11).contains("备注:资讯1"));
		pull(false);
		// A third pull finds nothing more and only toasts.
		assertEquals("所有数据已加载", ShadowToast.getTextOfLatestToast());
		// Each tab id paired with the activity class its click must open.
		Object[][] tabs = { { R.id.tabOne, HomeActivity.class }, { R.id.tabTwo, MyOrderActivity.class }, { R.id.tabThree, MyselfActivity.class } };
		for (Object[] tab : tabs) {
			// Restarts from the home page each round, so every tab is tried from a fresh message
			// list.
			app.launch(HomeActivity.class);
			assertTrue(app.click(R.id.information_field) instanceof MyMessageActivity);
			assertEquals(tab[1], app.click((Integer) tab[0]).getClass());
		}
	}

	@Test
	public void aGuestIsAskedToLogInFirst() {
		// Launching from the splash screen without startAs leaves the app with no user logged in.
		assertTrue(app.launch(SplashActivity.class) instanceof HomeActivity);
		assertTrue(app.click(R.id.myself_field) instanceof MyselfActivity);
		// The messages row refuses a guest: 我的 stays on top and a toast asks for login.
		assertTrue(app.clickItem(R.id.myorder_common_list, 0) instanceof MyselfActivity);
		assertTrue(ShadowToast.showedToast("请先登录后再查看消息"));
	}

	// ---- helpers ----

	/** Starts the app as the user and opens the row of 我的 (0 messages, 2 wallet, 3 coupons, 4 sardines). */
	private Activity menu(String userId, int row) {
		// Logs in as the user against this test's server before any screen is opened.
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		assertTrue(app.click(R.id.myself_field) instanceof MyselfActivity);
		return app.clickItem(R.id.myorder_common_list, row);
	}

	/** The intent for a shop's goods page (ShoppingProductActivity), with the shop as the server lists it. */
	private Intent shop(String merchantCode) {
		JsonObject info = new JsonObject();
		// Wraps the server's own merchant row under the key merchant and passes it as a JSON
		// string extra.
		info.add("merchant", AppDriver.row(server, "merchants", "merchantCode", merchantCode).deepCopy());
		return new Intent(app.app, ShoppingProductActivity.class).putExtra("merchant", info.toString());
	}

	private List<Dialog> couponDialogs() {
		List<Dialog> out = new ArrayList<>();
		// Robolectric keeps every dialog shown during the test, including ones already dismissed,
		// so this counts shows, not open dialogs.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof com.welmezo.android.sdy.dialog.CouponDialog)
				out.add(d);
		return out;
	}

	/**
	 * Writes a coupon straight into the server's coupons table for RESIDENT, always worth 5.00 off
	 * a 30.00 minimum whatever its name says; used is the useInd flag.
	 */
	private void coupon(String id, String name, String type, String merchant, String used, String start, String end) {
		JsonObject c = new JsonObject();
		for (String[] kv : new String[][] { { "couponId", id }, { "userId", RESIDENT }, { "customerId", "C0001" }, { "couponName", name },
				{ "couponValue", "5.00" }, { "minValue", "30.00" }, { "couponType", type }, { "couponDesc", name }, { "merchantCode", merchant },
				{ "statusInd", "Y" }, { "useInd", used }, { "startTime", start }, { "endTime", end } })
			c.addProperty(kv[0], kv[1]);
		// Appended last, so the app sees it on its next coupon request.
		server.db.getAsJsonArray("coupons").add(c);
	}

	private void assertCoupon(String name, int background, int stamp) {
		ListView list = app.top().findViewById(R.id.couponListView);
		// Builds the row with a null convertView, so its state comes only from the adapter's data.
		View v = list.getAdapter().getView(find(R.id.couponListView, name), null, list);
		// Both the expected resource and the row background must be GradientDrawable, or the cast
		// fails; their colours are compared.
		int expected = ((GradientDrawable) app.app.getDrawable(background)).getColor().getDefaultColor();
		assertEquals(name, expected, ((GradientDrawable) v.findViewById(R.id.coupon_item_layout).getBackground()).getColor().getDefaultColor());
		assertEquals(name, stamp, v.findViewById(R.id.organic_coupon_useImg).getVisibility());
	}

	/** A message placed on the server as the push service delivers it. */
	private void push(String userId, String type, String title, String content, String memo) throws Exception {
		// MessageCalls.push is looked up by its six parameter types and called statically with a
		// null receiver.
		Method push = Class.forName("com.welmezo.android.sdy.server.MessageCalls").getDeclaredMethod("push", StandInServer.class, String.class,
				String.class, String.class, String.class, String.class);
		push.setAccessible(true);
		// Holding the server's monitor serializes this write with any server code that
		// synchronizes on the same object.
		synchronized (server) {
			push.invoke(null, server, userId, type, title, content, memo);
		}
	}

	/** The test's own hook: the outside service reports the order paid. */
	private void servicePays(String orderId) throws Exception {
		// thirdPartyPaid returns whether the order was marked paid; a false makes the test fail
		// here.
		Method paid = Class.forName("com.welmezo.android.sdy.server.WalletCalls").getDeclaredMethod("thirdPartyPaid", StandInServer.class, String.class);
		paid.setAccessible(true);
		assertTrue((Boolean) paid.invoke(null, server, orderId));
	}

	/** Pulls the top activity's pull-to-refresh list down (reload) or, scrolled to its end, up (next page), by touch. */
	private void pull(boolean down) {
		// The list is the PullToRefreshBase itself; its inner ListView is what scrolls.
		PullToRefreshBase<?> p = app.top().findViewById(R.id.listView);
		ListView l = (ListView) p.getRefreshableView();
		if (!down) {
			// For a pull up the list is first scrolled near its end, so the gesture starts at the
			// bottom as a next-page pull needs.
			l.setSelection(l.getAdapter().getCount() - 2);
			app.settle();
		}
		// Ten moves of 60 pixels from the centre, 600 pixels in all, downward for a reload or
		// upward for the next page.
		float x = p.getWidth() / 2f, y = p.getHeight() / 2f, step = down ? 60 : -60;
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		// The UP event ends where the last move stopped, 120 ms after DOWN, so the library sees
		// one continuous drag.
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
		app.settle();
	}

	private String placeOrder(String userId, String type, String merchant, String goods, int count, String price) {
		// Total is price times count to two decimals, such as 13 × 2.00 giving 26.00.
		String total = String.format("%.2f", Double.parseDouble(price) * count);
		JsonObject r = AppDriver.call(server, "genOrderInfo", "{\"userId\":\"" + userId + "\",\"orderType\":\"" + type + "\",\"phoneNo\":\"" + userId
				+ "\",\"addrDesc\":\"金地花园1号\",\"merchantOrderSetList\":[{\"merchantCode\":\"" + merchant + "\"}],\"orderGoodsList\":[{\"id\":{\"goodsCode\":\""
				+ goods + "\"},\"merchantCode\":\"" + merchant + "\",\"goodsDesc\":\"" + goods + "\",\"goodsCount\":\"" + count + "\",\"price\":\"" + price
				+ "\",\"offAmt\":\"0\",\"totalPrice\":\"" + total + "\"}]}", userId);
		// Any error code other than all zeros fails with the whole response as the message.
		assertEquals(r.toString(), "00000000", r.get("errorCode").getAsString());
		// Takes the id of the first generated order; the request names only one merchant.
		return r.getAsJsonArray("genOrderList").get(0).getAsJsonObject().getAsJsonObject("order").get("orderId").getAsString();
	}

	private JsonObject user(String userId) {
		return AppDriver.row(server, "users", "userId", userId);
	}

	private JsonObject last(String table) {
		// The last row appended to the table; on an empty table the index −1 makes JsonArray.get
		// throw.
		return server.db.getAsJsonArray(table).get(server.db.getAsJsonArray(table).size() - 1).getAsJsonObject();
	}

	private int count(String table, String key, String value) {
		int n = 0;
		for (JsonElement e : server.db.getAsJsonArray(table))
			if (str(e.getAsJsonObject(), key).equals(value))
				n++;
		return n;
	}

	private ListView list(int listId) {
		View v = app.top().findViewById(listId);
		// Unwraps a pull-to-refresh list to its inner ListView; a plain ListView is returned as
		// found.
		return (ListView) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
	}

	/** Rows of a list of the top activity, without the headers and footers a pull-to-refresh list adds. */
	private int rows(int listId) {
		ListView l = list(listId);
		// Adapter count minus header and footer views, so a pull-to-refresh list with no data
		// gives 0.
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private List<String> rowTexts(int listId, int position) {
		ListView l = list(listId);
		List<String> out = new ArrayList<>();
		// Positions count from the first data row, so the header count is added before asking the
		// adapter.
		AppDriver.collect(l.getAdapter().getView(position + l.getHeaderViewsCount(), null, l), out);
		return out;
	}

	/** The position of the row showing the text. */
	private int find(int listId, String text) {
		// Returns the first matching row, so with two rows showing the same text only the first is
		// found.
		for (int i = 0; i < rows(listId); i++)
			if (rowTexts(listId, i).contains(text))
				return i;
		// A missing row fails the test here rather than returning an index.
		throw new AssertionError("no row " + text);
	}

	private Activity clickRow(int listId, int position) {
		return app.clickItem(listId, position + list(listId).getHeaderViewsCount());
	}

	private Activity clickInRow(int listId, int position, int viewId) {
		return app.clickInRow(listId, position + list(listId).getHeaderViewsCount(), viewId);
	}

	private String qrText(int imageId) throws Exception {
		// The image must hold a BitmapDrawable; its pixels are read row by row into one array of
		// width × height.
		Bitmap bm = ((BitmapDrawable) ((ImageView) app.top().findViewById(imageId)).getDrawable()).getBitmap();
		int[] pixels = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		// ZXing binarizes the pixels and decodes the code; with no readable code decode throws and
		// the test fails.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), pixels))))
				.getText();
	}

	/** Clicks a view in the item at position of a category strip (HorizontalListView) of the top activity. */
	private Activity tab(int stripId, int position, int viewId) {
		// The strip's first child holds the items, so position indexes among those already laid
		// out.
		android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) app.top().findViewById(stripId)).getChildAt(0);
		row.getChildAt(position).findViewById(viewId).performClick();
		// Settles after the click so the activity has reacted before the caller checks it.
		return app.settle();
	}
}
