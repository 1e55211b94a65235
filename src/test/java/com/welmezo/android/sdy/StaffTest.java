/*
 * Robolectric tests that drive the staff side of the app through AppDriver against a
 * StandInServer, whose db JSON the tests both seed and read back. Each test gets a fresh server
 * and driver, signs in by mobile number, and walks a staff screen by clicks, typing and scans. It
 * then checks the toasts, views or server rows that result. Several tests sign in again as the
 * resident concerned to see the change from their side. The private helpers add rows to server.db,
 * so they run before the screen that lists those rows is opened, and scan needs the scanner screen
 * on top.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.AdminActivity;
import com.welmezo.android.sdy.activity.AdminExchangeActivity;
import com.welmezo.android.sdy.activity.AdminExchangeLaunchActivity;
import com.welmezo.android.sdy.activity.AdminExpressCollectionActivity;
import com.welmezo.android.sdy.activity.AdminExpressDetailActivity;
import com.welmezo.android.sdy.activity.AdminExpressFixPriceActivity;
import com.welmezo.android.sdy.activity.AdminExpressIdentifyActivity;
import com.welmezo.android.sdy.activity.AdminExpressSendActivity;
import com.welmezo.android.sdy.activity.InputExpressInfoActivity;
import com.welmezo.android.sdy.activity.AdminInExpressActivity;
import com.welmezo.android.sdy.activity.AdminLaundryActivity;
import com.welmezo.android.sdy.activity.AdminRepairActivity;
import com.welmezo.android.sdy.activity.AdminRepairDetailActivity;
import com.welmezo.android.sdy.activity.AdminRepairFixPriceActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.SelectCompanyActivity;
import com.welmezo.android.sdy.activity.TakeawayBillDetailActivity;
import com.welmezo.android.sdy.decoding.CaptureActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Staff jobs, from the home screen's 员工 entry. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
	/**
	 * Replaced before every test, so rows one test seeds or changes never reach another.
	 */
	StandInServer server;
	/**
	 * Holds the app session and the current top activity that click, type and settle act on.
	 */
	AppDriver app;

	@Before
	public void startServer() {
		// start() hands back the server itself, so building and starting it fit in one assignment.
		server = new StandInServer().start();
		app = new AppDriver();
	}

	/**
	 * Paired with startServer so each test's server is stopped even when an assertion fails.
	 */
	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theStaffMenuFollowsTheScopes() {
		// This mobile number is the staff user every staff test signs in as.
		app.startAs(server, "13900000001");
		// The staff entry is only on the home screen, and click returns whatever activity ends up
		// on top.
		assertTrue(app.click(R.id.admin_field) instanceof AdminActivity);
		// one entry per scope, in the scopes' order
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("水电报修", "代收快递", "我的店铺", "洗衣订单", "特惠兑换", "午餐兑换")));
		// In the full menu flower_button leads to the incoming-parcel list, which the parcel tests
		// rely on through openStaffEntry.
		assertTrue(app.click(R.id.flower_button) instanceof AdminInExpressActivity);
	}

	@Test
	public void aResidentSeesNoStaffEntry() {
		// A resident number lands on HomeActivity with the staff field hidden, not merely
		// disabled.
		assertTrue(app.startAs(server, "13800000001") instanceof HomeActivity);
		assertEquals(View.GONE, app.top().findViewById(R.id.admin_field).getVisibility());
		// a staff user with one scope gets one entry
		user("13900000001").add("scope", com.google.gson.JsonParser.parseString("[\"C000018\"]"));
		app.startAs(server, "13900000001");
		app.click(R.id.admin_field);
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.friend_layout).getVisibility());
		assertEquals(View.GONE, app.top().findViewById(R.id.flower_layout).getVisibility());
		assertTrue(app.texts().contains("洗衣订单"));
	}

	@Test
	public void aParcelIsCollectedForAResidentWhoThenSeesIt() {
		openStaffEntry(R.id.flower_button);
		// The parcel list already holds a parcel the server starts with, before anything is
		// collected.
		assertTrue(app.rowTexts(R.id.lvAddressList).contains("单号：SF1234567890"));
		assertTrue(app.click(R.id.btnExpressInCollCode) instanceof AdminExpressCollectionActivity);
		assertTrue(app.texts().contains("金地花园"));
		app.click(R.id.express_collection_submit_layout);
		// The submit checks run in a fixed order, each toast naming only the first missing value:
		// company, then parcel number, then phone.
		assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
		assertTrue(app.click(R.id.express_collection_company_layout) instanceof SelectCompanyActivity);
		// Index 1 of the company list is the company whose code is later read back from the
		// parcel's companyNo.
		app.clickItem(R.id.listView_chose, 1);
		app.click(R.id.confirm);
		app.click(R.id.express_collection_submit_layout);
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		assertTrue(app.click(R.id.express_collection_scan_icon) instanceof CaptureActivity);
		scan("ZT2025121101");
		// Ten digits fail the phone check, while the eleven-digit number that follows passes it.
		app.type(R.id.express_collection_name_input, "1380000000");
		app.click(R.id.express_collection_submit_layout);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		app.type(R.id.express_collection_name_input, "13800000002");
		JsonObject resident = AppDriver.row(server, "users", "userId", "13800000002");
		resident.addProperty("customerId", ""); // a resident the server holds no customer for is refused
		app.click(R.id.express_collection_submit_layout);
		assertEquals("代收快递失败，未获取到customerId！", ShadowToast.getTextOfLatestToast());
		resident.addProperty("customerId", "C0002");
		// Both fields are typed again before the retry, so success does not depend on what the
		// refused submit left in them.
		app.type(R.id.express_collection_number_input, "ZT2025121101");
		app.type(R.id.express_collection_name_input, "13800000002");
		app.click(R.id.express_collection_submit_layout);
		assertEquals("代收快递成功", ShadowToast.getTextOfLatestToast());
		// The collected parcel is stored for the resident's customer id, which was just set back,
		// with the chosen company and status A.
		JsonObject parcel = AppDriver.row(server, "inExpresses", "expNo", "ZT2025121101");
		assertEquals("C0002", str(parcel, "RCustomerId"));
		assertEquals("ZTO", str(parcel, "companyNo"));
		assertEquals("A", str(parcel, "expStatus"));
		// Collecting also writes an SMS row keyed by the resident's mobile number, and its message
		// names the estate.
		JsonObject sms = AppDriver.row(server, "smsLog", "mobileNo", "13800000002");
		assertTrue(str(sms, "message").startsWith("您的快递已到金地花园"));
		app.top().finish(); // back on the parcel list: each parcel once
		// settle returns the activity left on top once the collection screen has finished.
		assertTrue(app.settle() instanceof AdminInExpressActivity);
		// Returning to the list must reload it, not append to it, so the parcel seeded earlier
		// appears exactly once.
		assertEquals(1, Collections.frequency(app.rowTexts(R.id.lvAddressList), "单号：SF1234567890"));

		// Signing in again as the receiving resident shows the newly collected parcel under their
		// own parcels.
		app.startAs(server, "13800000002");
		app.click(R.id.myexpress_field);
		assertTrue(app.texts().toString(), app.texts().toString().contains("ZT2025121101"));
	}

	@Test
	public void aParcelIsHandedOverByItsPickupQrOrItsCode() {
		openStaffEntry(R.id.flower_button);
		assertTrue(app.click(R.id.btnIdentify) instanceof AdminExpressIdentifyActivity);
		// Confirming with nothing ticked is refused before any way is set.
		app.click(R.id.btnExpressType);
		app.click(R.id.confirm);
		assertEquals("请至少选择一种签收方式", ShadowToast.getTextOfLatestToast());
		app.clickItem(R.id.listView_chose, 1);
		app.clickItem(R.id.listView_chose, 0); // one way only: the last one tapped
		app.click(R.id.confirm);
		// The label confirms that index 0 won, not index 1 tapped before it.
		assertTrue(app.texts().contains("上门派件"));
		app.click(R.id.btnExpressType);
		app.clickItem(R.id.listView_chose, 1);
		app.click(R.id.confirm);
		assertTrue(app.texts().contains("客户自取"));
		app.click(R.id.btnScan);
		scan("SF1234567890");
		// A bare parcel number is refused, because the pickup code must be three pipe-separated
		// fields.
		assertEquals("您扫描的二维码不是正确的取件二维码", ShadowToast.getTextOfLatestToast());
		app.click(R.id.btnScan);
		// The accepted code starts with the parcel number, and handing over sets that parcel's
		// status to C and, with the second way chosen, confirmType to B.
		scan("SF1234567890|482913|C0001");
		assertEquals("快递已签收成功", ShadowToast.getTextOfLatestToast());
		assertEquals("C", str(AppDriver.row(server, "inExpresses", "expNo", "SF1234567890"), "expStatus"));
		assertEquals("B", str(AppDriver.row(server, "inExpresses", "expNo", "SF1234567890"), "confirmType"));

		assertTrue(app.click(R.id.btnExpressTwoCode) instanceof InputExpressInfoActivity);
		app.click(R.id.confirm);
		// With both fields empty the entry screen refuses and stays open.
		assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
		app.type(R.id.edit_express, "YT5566778899");
		app.type(R.id.edit_code, "930000");
		// A wrong code still closes the entry screen and returns to the identify screen, which is
		// why the button is pressed again before the second try.
		assertTrue(app.click(R.id.confirm) instanceof AdminExpressIdentifyActivity);
		assertEquals("取件码不正确", ShadowToast.getTextOfLatestToast());
		app.click(R.id.btnExpressTwoCode);
		app.type(R.id.edit_express, "YT5566778899");
		app.type(R.id.edit_code, "930461");
		app.click(R.id.confirm);
		assertEquals("快递已签收成功", ShadowToast.getTextOfLatestToast());
		assertEquals("C", str(AppDriver.row(server, "inExpresses", "expNo", "YT5566778899"), "expStatus"));
		// a signed parcel is not handed over twice
		app.click(R.id.btnScan);
		scan("SF1234567890|482913|C0001");
		assertEquals("该快递已签收", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOutgoingParcelIsPricedForTheResidentToPayOrCancelled() {
		// Two outgoing parcels an hour apart, the first created earlier.
		outParcel("W2026121100000001", "赵六", "2026-12-11 08:00:00");
		outParcel("W2026121100000002", "钱七", "2026-12-11 09:00:00");
		openStaffEntry(R.id.flower_button);
		assertTrue(app.click(R.id.btnSend) instanceof AdminExpressSendActivity);
		// The counter shows both pending parcels.
		assertEquals("2", ((android.widget.TextView) app.top().findViewById(R.id.tvCount)).getText().toString());
		// Index 1 opens the earlier-created parcel, so the rows run newest first.
		assertTrue(app.clickItem(R.id.lvAddressList, 1) instanceof AdminExpressDetailActivity);
		assertTrue(app.texts().containsAll(Arrays.asList("王小明", "赵六", "上门收件")));
		app.click(R.id.back_button);

		// Row 1 is again the earlier parcel, so it is the one priced here.
		assertTrue(app.clickInRow(R.id.lvAddressList, 1, R.id.fix_btn) instanceof AdminExpressFixPriceActivity);
		app.click(R.id.re_button);
		assertEquals("请输入快递费用", ShadowToast.getTextOfLatestToast());
		// An empty price is refused before the goods-checked mark is looked at.
		app.type(R.id.etPrice, "12");
		app.click(R.id.linearLayout7); // the goods-checked mark, on at first, off
		app.click(R.id.re_button);
		assertEquals("请确认已经检查过待快递物品", ShadowToast.getTextOfLatestToast());
		app.click(R.id.linearLayout7);
		// A successful pricing returns to the send list with a toast saying the resident must now
		// pay.
		assertTrue(app.click(R.id.re_button) instanceof AdminExpressSendActivity);
		assertEquals("揽件成功,等待用户支付费用", ShadowToast.getTextOfLatestToast());
		// Pricing sets the parcel to B and links it to a new fee order through orderId.
		JsonObject priced = AppDriver.row(server, "outExpresses", "workOrderId", "W2026121100000001");
		assertEquals("B", str(priced, "expStatus"));
		JsonObject fee = AppDriver.row(server, "orders", "orderId", str(priced, "orderId"));
		// The typed price 12 is stored as 12.00, charged to the sender's customer id, with order
		// status A.
		assertEquals("12.00", str(fee, "actAmt"));
		assertEquals("C0001", str(fee, "customerId"));
		assertEquals("A", str(fee, "orderStatus"));

		// Row 0 is the newer parcel, and cancelling it sets the parcel to F and its pickup work
		// order to D.
		app.clickInRow(R.id.lvAddressList, 0, R.id.cancel_btn);
		assertEquals("F", str(AppDriver.row(server, "outExpresses", "workOrderId", "W2026121100000002"), "expStatus"));
		assertEquals("D", str(AppDriver.row(server, "workOrders", "workOrderId", "W2026121100000002"), "workOrderStatus"));
		assertEquals("1", ((android.widget.TextView) app.top().findViewById(R.id.tvCount)).getText().toString()); // the priced one waits for its fee
	}

	@Test
	public void repairsAreDonePricedOrRevokedAndTheResidentSeesTheirState() {
		// Two repairs in status A and a later one in status B, created an hour apart.
		repair("W2026121100000011", "A", "水管漏水", "2026-12-11 08:00:00");
		repair("W2026121100000012", "A", "电灯不亮", "2026-12-11 09:00:00");
		repair("W2026121100000013", "B", "空调不制冷", "2026-12-11 10:00:00");
		openStaffEntry(R.id.friend_button);
		// Index 2 reaches the earliest-created repair, so this list also runs newest first.
		assertTrue(app.clickItem(R.id.project_common_listview, 2) instanceof AdminRepairDetailActivity);
		assertTrue(app.texts().contains("水管漏水"));
		// Accepting from the detail marks the repair finished (work order status C) and returns to
		// the repair list.
		assertTrue(app.click(R.id.project_canper_accept) instanceof AdminRepairActivity);
		assertEquals("维修已完成", ShadowToast.getTextOfLatestToast());
		assertEquals("C", str(AppDriver.row(server, "workOrders", "workOrderId", "W2026121100000011"), "workOrderStatus"));

		app.clickItem(R.id.project_common_listview, 1);
		// Index 1 is the middle repair, and this button opens its price screen instead of
		// finishing it at once.
		assertTrue(app.click(R.id.project_canper_complete) instanceof AdminRepairFixPriceActivity);
		app.type(R.id.priceInput, "35");
		// With only the first price typed, the empty confirmation field is refused.
		app.click(R.id.overlayLayout);
		assertEquals("请输入正确的费用", ShadowToast.getTextOfLatestToast());
		// A confirmation of -35 against 35 is refused with the same toast.
		app.type(R.id.confirmPriceInput, "-35");
		app.click(R.id.overlayLayout);
		assertEquals("请输入正确的费用", ShadowToast.getTextOfLatestToast());
		app.type(R.id.confirmPriceInput, "35");
		assertTrue(app.click(R.id.overlayLayout) instanceof AdminRepairActivity);
		assertEquals("定价成功,等待用户支付费用", ShadowToast.getTextOfLatestToast());
		// Pricing also sets the work order to C and assigns it to the signed-in staff member's
		// worker id.
		JsonObject priced = AppDriver.row(server, "workOrders", "workOrderId", "W2026121100000012");
		assertEquals("C", str(priced, "workOrderStatus"));
		assertEquals("E0001", str(priced, "assignWorker"));
		// The fee order points back to the repair through extCode, with 35 written as 35.00 and
		// charged to the resident who asked.
		JsonObject fee = AppDriver.row(server, "orders", "extCode", "W2026121100000012");
		assertEquals("35.00", str(fee, "actAmt"));
		assertEquals("13800000001", str(fee, "userId"));

		// Row 0 is the newest repair, the one seeded in status B, and cancelling it revokes it to
		// D.
		app.clickInRow(R.id.project_common_listview, 0, R.id.cancel_btn);
		assertEquals("D", str(AppDriver.row(server, "workOrders", "workOrderId", "W2026121100000013"), "workOrderStatus"));

		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		app.click(R.id.repair_layout);
		// On the resident's repair list the revoked, finished and priced repairs all appear, the
		// priced one with its fee and a pay button.
		assertTrue(app.rowTexts(R.id.payment_list).toString(), app.rowTexts(R.id.payment_list).containsAll(Arrays.asList("已撤销", "已处理", "￥35.00", "立即支付")));
		// the priced repair among the resident's repair orders: its detail splits the fee
		app.launch(HomeActivity.class);
		app.click(R.id.myself_field);
		// These item indices step through the resident's order menus down to the list holding the
		// priced repair.
		app.clickItem(R.id.myorder_common_list, 1);
		app.clickItem(R.id.myorder_common_list, 4);
		assertTrue(app.clickItem(R.id.segmentList, 1) instanceof TakeawayBillDetailActivity);
		assertTrue(app.texts().toString(), app.texts().toString().contains("维修人工费:￥35"));
	}

	@Test
	public void redemptionCodesAreVerifiedOnceAndCounted() {
		// One order of type G for the first entry and two of type C for the launch entry, each
		// waiting on its own six-digit code in ext1.
		codeOrder("G0101", "G", "M001", "G006", "5.90", "123456");
		codeOrder("C0102", "C", "M003", "G020", "15.00", "654321");
		codeOrder("C0103", "C", "M003", "G020", "15.00", "777777");
		assertTrue(openStaffEntry(R.id.more_button) instanceof AdminExchangeActivity);
		// Ten digits fail the phone check before the code is looked at.
		app.type(R.id.exchange_query_first_code, "1380000000");
		app.click(R.id.exchange_query_submit);
		assertEquals("手机号码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		app.type(R.id.exchange_query_first_code, "13800000001");
		// Five digits fail the code check, while the six-digit code that follows passes.
		app.type(R.id.exchange_query_second_code, "12345");
		app.click(R.id.exchange_query_submit);
		assertEquals("验证码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		app.type(R.id.exchange_query_second_code, "123456");
		app.click(R.id.exchange_query_submit);
		assertEquals("商品兑换成功！", ShadowToast.getTextOfLatestToast());
		// A redeemed code moves its order from N to D.
		assertEquals("D", str(AppDriver.row(server, "orders", "orderId", "G0101"), "orderStatus"));
		app.click(R.id.exchange_query_scan);
		// The scanned exchangecode carries the same phone and code, so it hits the
		// already-redeemed order and is refused.
		scan("exchangecode:13800000001,123456");
		assertEquals("兑换失败，兑换码已使用！", ShadowToast.getTextOfLatestToast());
		app.click(R.id.exchange_query_scan);
		// A lunchcode QR is refused on this entry, although the launch entry later accepts the
		// same text.
		scan("lunchcode:13800000001,654321,C0102");
		assertEquals("您扫描的二维码不是正确的兑换二维码", ShadowToast.getTextOfLatestToast());

		app.click(R.id.exchange_query_submit_label);
		// Querying before both dates are picked is refused.
		assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
		app.click(R.id.exchange_query_start);
		// Each date button opens a dialog that confirmDialog accepts with its preset date.
		confirmDialog("请选择开始日期");
		app.click(R.id.exchange_query_end);
		confirmDialog("请选择截止日期");
		app.click(R.id.exchange_query_submit_label);
		// Once both dates are confirmed the query runs, and the view checked then holds 1.
		assertEquals("1", ((android.widget.TextView) app.top().findViewById(R.id.exchange_query_start_date_text)).getText().toString());

		app.click(R.id.back_button);
		// The launch entry is reached from the staff menu after going back.
		assertTrue(app.click(R.id.setting_button) instanceof AdminExchangeLaunchActivity);
		app.click(R.id.exchange_query_scan);
		// The lunchcode QR names its order as the third field, and that order is redeemed here.
		scan("lunchcode:13800000001,654321,C0102");
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("兑换成功", org.robolectric.Shadows.shadowOf(done).getTitle().toString());
		// The success dialog names the goods of the redeemed order.
		assertTrue(org.robolectric.Shadows.shadowOf(done).getMessage().toString().contains("白领套餐A"));
		assertEquals("D", str(AppDriver.row(server, "orders", "orderId", "C0102"), "orderStatus"));
		// codes typed by hand after a scan do not carry the scanned order
		app.type(R.id.exchange_query_first_code, "13800000001");
		app.type(R.id.exchange_query_second_code, "777777");
		app.click(R.id.exchange_query_submit);
		// The hand-typed code still redeems its own order, so a scan leaves nothing behind that
		// overrides typed input.
		assertEquals("D", str(AppDriver.row(server, "orders", "orderId", "C0103"), "orderStatus"));
	}

	@Test
	public void laundryIsPickedUpDeliveredOrRejected() {
		// Three laundry orders in statuses B, L and A, an hour apart.
		laundryOrder("X0001", "B", "2026-12-11 10:00:00");
		laundryOrder("X0002", "L", "2026-12-11 11:00:00");
		laundryOrder("X0003", "A", "2026-12-11 12:00:00");
		assertTrue(openStaffEntry(R.id.mine_button) instanceof AdminLaundryActivity);
		// Each of the three statuses shows its own label on the list.
		assertTrue(app.rowTexts(R.id.project_common_listview).containsAll(Arrays.asList("待支付", "待派送", "揽件中")));
		// the pull-to-refresh list has its header row first
		app.clickInRow(R.id.project_common_listview, 3, R.id.project_order_confirm);
		assertEquals("洗衣揽件成功", ShadowToast.getTextOfLatestToast());
		assertEquals("C", str(AppDriver.row(server, "orders", "orderId", "X0001"), "orderStatus"));
		// Row 2 is the L order, delivered through the secondary button and set to D.
		app.clickInRow(R.id.project_common_listview, 2, R.id.project_order_secondary);
		assertEquals("洗衣派送成功", ShadowToast.getTextOfLatestToast());
		assertEquals("D", str(AppDriver.row(server, "orders", "orderId", "X0002"), "orderStatus"));
		// Row 1 is the newest order, and the same secondary button opens a reason dialog for it.
		app.clickInRow(R.id.project_common_listview, 1, R.id.project_order_secondary);
		AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择理由", org.robolectric.Shadows.shadowOf(reasons).getTitle().toString());
		org.robolectric.Shadows.shadowOf(reasons).clickOnItem(0);
		// The item is clicked through the dialog's shadow, outside the driver, so settle is called
		// before the toast is read.
		app.settle();
		assertEquals("拒绝订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals("I", str(AppDriver.row(server, "orders", "orderId", "X0003"), "orderStatus"));
		assertEquals("洗衣服务不可用", str(AppDriver.row(server, "orders", "orderId", "X0003"), "memo"));

		// This button leads to the scanner screen that scan fills.
		app.click(R.id.project_common_refresh);
		scan("laundry_detail;X0001;B;CM02");
		// The scanned code's last field differs from the estate code CM01 the orders carry, so the
		// order is refused as another estate's.
		assertEquals("该洗衣订单不是您所在小区的", ShadowToast.getTextOfLatestToast());
		app.click(R.id.project_common_refresh);
		// A bare order id without the laundry_detail prefix and fields is refused.
		scan("X0001");
		assertEquals("您扫描的二维码不是正确的洗衣二维码", ShadowToast.getTextOfLatestToast());
		app.click(R.id.project_common_refresh);
		// With the right estate the code reaches the order, which was already picked up above.
		scan("laundry_detail;X0001;B;CM01");
		assertEquals("该订单已揽件", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	/** An outgoing parcel resident 13800000001 asked to send, with its pickup work order for the estate's staff. */
	private void outParcel(String workOrderId, String receiver, String time) {
		// Gson's JsonParser parses leniently, which is what lets these literals use bare words and
		// single quotes. The per-call fields are set afterwards with addProperty.
		JsonObject x = com.google.gson.JsonParser.parseString("{expNo:'', companyNo:SF, companyName:'顺丰速运', SName:'王小明', SSmsNo:'13800000001',"
				+ "SAddressLine:'金地花园 1栋101室', SCustomerId:C0001, RSmsNo:'13900001111', RAddressLine:'北京市朝阳区1号', expStatus:A, receiveType:A,"
				+ "commCode:CM01, orderId:'', history:[]}").getAsJsonObject();
		x.addProperty("workOrderId", workOrderId);
		x.addProperty("RName", receiver);
		x.addProperty("createTime", time);
		// The outExpresses and workOrders arrays are used directly, while codeOrder and
		// laundryOrder create orders if it is absent.
		server.db.getAsJsonArray("outExpresses").add(x);
		// The pickup work order shares the parcel's workOrderId, is already assigned to worker
		// E0001 and starts in status B. This is the row the cancel test later finds set to D.
		JsonObject wo = com.google.gson.JsonParser.parseString("{workOrderStatus:B, createCuts:C0001, customerId:C0001, createUserId:'', woType:F,"
				+ "workTime:'立即', woDesc:'代发快递：顺丰速运', woMemo:'上门收件', addrDesc:'金地花园 1栋101室', merchantCode:M900, assignWorker:E0001,"
				+ "finishTime:'', finishInd:'', feeInd:'', feeOrderId:'', orderId:'', attachment:''}").getAsJsonObject();
		wo.addProperty("workOrderId", workOrderId);
		wo.addProperty("workOrderTime", time);
		wo.addProperty("assignTime", time);
		server.db.getAsJsonArray("workOrders").add(wo);
	}

	/** A repair resident 13800000001 asked for, for the estate's staff. */
	private void repair(String workOrderId, String status, String desc, String time) {
		// Left unassigned with no assign time, so pricing a repair fills in assignWorker.
		JsonObject wo = com.google.gson.JsonParser.parseString("{createCuts:C0001, customerId:C0001, createUserId:'13800000001', woType:A,"
				+ "workTime:'今天下午', woMemo:'', addrDesc:'金地花园1栋101室', merchantCode:M900, assignWorker:'', assignTime:'',"
				+ "finishTime:'', finishInd:'', feeInd:'', feeOrderId:'', orderId:'', attachment:''}").getAsJsonObject();
		wo.addProperty("workOrderId", workOrderId);
		wo.addProperty("workOrderStatus", status);
		wo.addProperty("woDesc", desc);
		wo.addProperty("workOrderTime", time);
		server.db.getAsJsonArray("workOrders").add(wo);
	}

	/** A paid order of resident 13800000001 waiting for its exchange code to be redeemed (status N). */
	private void codeOrder(String orderId, String type, String merchant, String goods, String amt, String code) {
		// The amount and goods code are spliced into the JSON text, so they must not contain
		// quotes, and the bare goods code relies on lenient parsing.
		JsonObject o = com.google.gson.JsonParser.parseString("{customerId:C0001, userId:'13800000001', phoneNo:'13800000001', orderStatus:N,"
				+ "offAmt:'0', payedAmt:'" + amt + "', totalPrice:'" + amt + "', actAmt:'" + amt + "', orderTime:'2026-12-10 12:00:00', cashOnInd:N,"
				+ "orderGoodsList:[{id:{orderId:'" + orderId + "', goodsCode:" + goods + ", goodsPropId:''}, goodsCount:'1', price:'" + amt + "'}]}")
				.getAsJsonObject();
		o.addProperty("orderId", orderId);
		o.addProperty("orderType", type);
		o.addProperty("merchantCode", merchant);
		// The redemption code is kept in ext1, which the typed and scanned codes must match.
		o.addProperty("ext1", code);
		// The orders array is created only when missing, so orders from earlier calls in the same
		// test are kept.
		if (!server.db.has("orders"))
			server.db.add("orders", new com.google.gson.JsonArray());
		server.db.getAsJsonArray("orders").add(o);
	}

	/** Checks the title of the date dialog shown and confirms its date. */
	private void confirmDialog(String title) {
		// Only the most recently shown dialog is checked, so this must follow the click that
		// opened the date dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		// The positive button takes the dialog's preset date, with no date chosen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
	}

	/** A laundry order of resident 13800000001 in 金地花园 (CM01). */
	private void laundryOrder(String orderId, String status, String time) {
		// Every laundry order gets commCode CM01, the code the laundry scan compares with.
		JsonObject o = com.google.gson.JsonParser.parseString("{orderType:X, merchantCode:'00000000000000000003', commCode:CM01, customerId:C0001,"
				+ "userId:'13800000001', phoneNo:'13800000001', addrDesc:'金地花园1栋101室', offAmt:'0', totalPrice:'30.00', actAmt:'30.00',"
				+ "payedAmt:'30.00', serviceTime:'2026-12-12 10:00', memo:'', orderGoodsList:[]}").getAsJsonObject();
		o.addProperty("orderId", orderId);
		o.addProperty("orderStatus", status);
		o.addProperty("orderTime", time);
		if (!server.db.has("orders"))
			server.db.add("orders", new com.google.gson.JsonArray());
		server.db.getAsJsonArray("orders").add(o);
	}

	/** Starts as the staff user and opens an entry of the staff menu. */
	private Activity openStaffEntry(int button) {
		// Always signs in as the staff user, so any rows must be seeded before this call for the
		// opened screen to list them.
		app.startAs(server, "13900000001");
		app.click(R.id.admin_field);
		// Returns the activity the entry opened, for the caller's type check.
		return app.click(button);
	}

	/** Types a code into the scanner stand-in and confirms it. */
	private Activity scan(String code) {
		// Expects the top activity's content view to hold a layout whose first child is the text
		// field and second the confirm button. Otherwise the casts fail.
		ViewGroup content = (ViewGroup) ((ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
		((EditText) content.getChildAt(0)).setText(code);
		((Button) content.getChildAt(1)).performClick();
		// Hands back the activity on top after the scan has been handled.
		return app.settle();
	}

	private JsonObject user(String userId) {
		// Looks up a users row by userId, as the scope test does before changing it.
		return AppDriver.row(server, "users", "userId", userId);
	}

}
