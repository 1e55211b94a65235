/*
 * Each test drives the resident app through AppDriver against a StandInServer that is started
 * fresh before it and stopped after it, so the JSON tables in server.db start from the same seed
 * every time. A test seeds or alters rows of server.db directly, taps views by id, and then checks
 * three things: what the top activity shows, the latest toast, and the rows the app left in
 * server.db. The helpers bill, user and workOrder each read one row of a table by a key field. row
 * renders one list row through its adapter. asStaff posts to the server over HTTP as a second
 * client, so a resident's screen can meet changes it did not make.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmezo.android.sdy.activity.AddRepairRequestActivity;
import com.welmezo.android.sdy.activity.AnnouncementDetailActivity;
import com.welmezo.android.sdy.activity.ChargeActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.PropertyBillActivity;
import com.welmezo.android.sdy.activity.PropertyManagementActivity;
import com.welmezo.android.sdy.activity.PropertyPaymentActivity;
import com.welmezo.android.sdy.activity.PropertyRepairActivity;
import com.welmezo.android.sdy.activity.RepairOrderDetailActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Property services: notices, property bills, repairs, the locksmith, wallet top-up. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
	/**
	 * Fresh for each test. Its db field holds the tables the app's requests are answered from, so
	 * an edit made here is seen by the app's next request.
	 */
	StandInServer server;
	AppDriver app;

	@Before
	public void startServer() {
		// start() returns the server itself, which is why the started instance can be kept in one
		// step.
		server = new StandInServer().start();
		app = new AppDriver();
	}

	@After
	public void stopServer() {
		// JUnit runs this even when the test failed, so each test's server is stopped before the
		// next test starts its own.
		server.stop();
	}

	// ---- notices ----

	@Test
	public void theCommunitysNoticesAreListedNewestFirstAndOneOpens() {
		// This resident has two unpaid bills and 50.00 in the wallet, and belongs to the community
		// whose two seeded notices are listed here.
		app.startAs(server, "13800000001");
		assertTrue(app.click(R.id.property_field) instanceof PropertyManagementActivity);
		assertTrue(app.texts().contains("金地花园"));
		ListView list = (ListView) app.top().findViewById(R.id.payment_list);
		// Row 0 is the newer of the two seeded notices; its detail shows the title, the time and
		// the full content.
		assertEquals(2, list.getCount());
		assertTrue(app.clickItem(R.id.payment_list, 0) instanceof AnnouncementDetailActivity);
		assertTrue(app.texts().containsAll(List.of("物业费缴纳提醒", "2026-12-05", "请于月底前缴纳物业费。")));
		// finish plus settle returns to the notice list, so the second row can be opened from the
		// same screen.
		app.top().finish();
		app.settle();
		assertTrue(app.clickItem(R.id.payment_list, 1) instanceof AnnouncementDetailActivity);
		assertTrue(app.texts().contains("停水通知"));
	}

	@Test
	public void onlyPublishedNoticesAreListedEvenMoreThanFourAndLongOnesCut() {
		// This text is longer than 40 characters, so the list row shows only its first 40
		// characters followed by "...", while the detail shows the whole text.
		String longText = "小区将于本月开展消防安全检查，请各位业主配合检查人员入户查看消防设施，并清理楼道内堆放的杂物，谢谢配合。";
		// Each entry is noticeSeq, procInd, title and time. The entry with procInd N is a draft
		// and must stay off the list. The other three join the two seeded notices, for five rows,
		// more than four.
		for (String[] n : new String[][] { { "3", "Y", "电梯维保", "2026-12-06" }, { "4", "Y", "消防检查", "2026-12-07" }, { "5", "N", "草稿", "2026-12-08" },
				{ "6", "Y", "垃圾分类", "2026-12-04" } }) {
			// Every added notice carries the seeded notices' community code and type, so only
			// procInd decides whether it is listed.
			JsonObject notice = JsonParser.parseString("{\"commCode\":\"CM01\",\"noticeType\":\"A\"}").getAsJsonObject();
			notice.addProperty("noticeSeq", n[0]);
			notice.addProperty("procInd", n[1]);
			notice.addProperty("noticeTitle", n[2]);
			notice.addProperty("noticeTime", n[3]);
			notice.addProperty("noticeContent", longText);
			server.db.getAsJsonArray("notices").add(notice);
		}
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		// 2 seeded + 3 published = 5 rows. The draft is left out even though its time is the
		// latest of all.
		assertEquals(5, ((ListView) app.top().findViewById(R.id.payment_list)).getCount());
		// The list is newest first, so the published notice with the latest time leads, with its
		// text cut to 40 characters. The short seeded text in row 4 is shown whole.
		assertEquals(List.of("消防检查", longText.substring(0, 40) + "..."), row(0));
		assertEquals(List.of("停水通知", "本周六9:00-12:00停水检修。"), row(4));
		// Row 3 is the added notice with the earliest time, just above the oldest seeded one, so
		// its detail must show the long text uncut.
		assertTrue(app.clickItem(R.id.payment_list, 3) instanceof AnnouncementDetailActivity);
		assertTrue(app.texts().contains(longText));
	}

	@Test
	public void aCommunityWithoutNoticesSaysSo() {
		// Moving every notice to another community code leaves this user's community with none.
		// The list stays empty and a toast says so.
		server.db.getAsJsonArray("notices").forEach(n -> n.getAsJsonObject().addProperty("commCode", "CM02"));
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		assertEquals("当前没有小区公告", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) app.top().findViewById(R.id.payment_list)).getCount());
	}

	// ---- property bills ----

	@Test
	public void aBillIsPaidFromTheWalletBalance() {
		// This resident has a single unpaid bill, EB0003 for 240.00, and a balance of 500.00.
		app.startAs(server, "13800000002");
		app.click(R.id.property_field);
		assertTrue(app.click(R.id.payment_layout) instanceof PropertyPaymentActivity);
		assertTrue(app.texts().containsAll(List.of("尊敬的2号201室业主李芳您好:", "2026年12月物业费", "240.00元")));
		app.click(R.id.bottom_layout);
		// Submitting with nothing selected only shows a toast and stays on the bill list.
		assertEquals("请至少选择一个账单进行支付", ShadowToast.getTextOfLatestToast());
		// Tapping the row selects the bill, and the total follows the selection.
		app.clickItem(R.id.payment_list, 0);
		assertTrue(app.texts().contains("总计:240.00元"));
		assertTrue(app.click(R.id.bottom_layout) instanceof PropertyBillActivity);
		assertTrue(app.texts().containsAll(List.of("2号201室李芳业主的物管缴费订单", "240.00元", "2026年12月物业费")));
		assertTrue(app.click(R.id.bottom_layout) instanceof PaymentConfirmActivity);
		assertTrue(app.texts().contains("沙丁鱼账户余额: ￥500.00"));
		// Paying from the balance asks for a code in input_pwd before positive pays.
		app.click(R.id.balance_filed);
		app.type(R.id.input_pwd, "112233");
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		// 500.00 - 240.00 = 260.00, shown on the success screen and written to the user row.
		assertTrue(app.texts().containsAll(List.of("支付金额:240.00元", "账户余额:260.00元")));
		// next_btn returns to the bill list, which is now empty because EB0003 is marked paid.
		assertTrue(app.click(R.id.next_btn) instanceof PropertyPaymentActivity);
		assertTrue(app.texts().contains("您当前没有有需要缴纳的费用"));
		assertEquals("Y", bill("EB0003").get("payedInd").getAsString());
		assertEquals("260.00", user("13800000002").get("balance").getAsString());
	}

	@Test
	public void aThirdPartyPaymentLeavesBothBillsUnpaid() {
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		app.click(R.id.payment_layout);
		// Select-all ticks both of this resident's bills, and their amounts add up to 356.00.
		app.click(R.id.select_all_icon);
		assertTrue(app.texts().contains("总计:356.00元"));
		app.click(R.id.bottom_layout);
		// the two bills of the same kind make one order line of two
		assertTrue(app.texts().containsAll(List.of("356.00元")));
		app.click(R.id.bottom_layout);
		// 50.00 does not cover 356.00: the balance is taken only with another way to pay the rest
		app.click(R.id.ali_field);
		app.click(R.id.positive);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(app.top() instanceof PaymentConfirmActivity);
		// The failure leaves both bills at N and the balance at 50.00.
		assertEquals("N", bill("EB0001").get("payedInd").getAsString());
		assertEquals("N", bill("EB0002").get("payedInd").getAsString());
		assertEquals("50.00", user("13800000001").get("balance").getAsString());
		// The order was written before payment was tried and stays in status A. Its extCode joins
		// both bill numbers with a comma, and its single goods line counts 2.
		JsonObject order = server.db.getAsJsonArray("orders").get(0).getAsJsonObject();
		assertEquals("A", order.get("orderStatus").getAsString());
		assertEquals("EB0001,EB0002", order.get("extCode").getAsString());
		assertEquals("2", order.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject().get("goodsCount").getAsString());
	}

	@Test
	public void aBillPaidMeanwhileAtTheOfficeIsNotOrderedAgain() {
		app.startAs(server, "13800000002");
		app.click(R.id.property_field);
		app.click(R.id.payment_layout);
		// The bill is marked paid on the server after the list has loaded, so the screen still
		// offers it.
		bill("EB0003").addProperty("payedInd", "Y");
		app.clickItem(R.id.payment_list, 0);
		// The check at submit refuses the order: the app stays on the bill list and the toast
		// names the bill.
		assertTrue(app.click(R.id.bottom_layout) instanceof PropertyPaymentActivity);
		assertEquals("账单EB0003已缴费，请勿重复缴费", ShadowToast.getTextOfLatestToast());
		// Either no orders table exists yet or it is empty, so no order row was written.
		assertFalse(server.db.has("orders") && server.db.getAsJsonArray("orders").size() > 0);
	}

	// ---- repairs ----

	@Test
	public void aRepairIsFiledWithAPhotoFromTheCamera() throws Exception {
		// This resident starts with no repair orders, hence the toast when the repair list opens.
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		assertTrue(app.click(R.id.repair_layout) instanceof PropertyRepairActivity);
		assertEquals("您当前没有报修单需要处理", ShadowToast.getTextOfLatestToast());
		assertTrue(app.click(R.id.add_btn) instanceof AddRepairRequestActivity);
		// Submitting the empty form is refused with a toast, and no work order is filed.
		app.click(R.id.submit_btn);
		assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
		app.type(R.id.edit_title, "厨房水管漏水");
		app.type(R.id.edit_situation, "下午有人在家");
		app.click(R.id.address);
		// Picks the first saved address. The second time option is picked a few lines below.
		app.clickItem(R.id.listView_chose, 0);
		app.click(R.id.confirm);
		app.click(R.id.time);
		app.clickItem(R.id.id_comlist, 1);
		app.click(R.id.id_confirm);
		// The chosen time is the second-to-last text on screen. It is kept so it can be matched
		// against the new list row later.
		String time = app.texts().get(app.texts().size() - 2);
		assertTrue(app.texts().contains("金地花园1号101室"));
		// the camera writes its shot where it was told, then the crop hands back the 250x375 picture
		app.click(R.id.selectPhoto);
		app.click(R.id.wrapper_take_photo);
		// AppDriver records intents sent out of the app; the last one is the camera request. Its
		// EXTRA_OUTPUT uri is the file the shot must be written to.
		Uri shot = app.outside.get(app.outside.size() - 1).intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = new FileOutputStream(shot.getPath())) {
			// A 500x750 PNG written to that path is the camera's shot.
			Bitmap.createBitmap(500, 750, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		// Answering OK to the camera makes the app send a crop request next.
		app.answer(Activity.RESULT_OK, null);
		assertEquals("com.android.camera.action.CROP", app.outside.get(app.outside.size() - 1).intent.getAction());
		// The crop result carries its bitmap in the data extra at 250x375, half of each side of
		// the shot, and returns to the form.
		assertTrue(app.answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 375, Bitmap.Config.ARGB_8888)))
				instanceof AddRepairRequestActivity);
		// The 删除 control appears once a picture is attached.
		assertTrue(app.texts().contains("删除"));
		assertTrue(app.click(R.id.submit_btn) instanceof PropertyRepairActivity);
		assertEquals("报修提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(app.texts().containsAll(List.of("厨房水管漏水", "新生成", time, "撤销")));
		// The stored work order is in status A, with the situation text as woMemo and merchant
		// M900. A non-empty attachment, plus a files row whose idKey is the work order id, shows
		// the photo was stored with the order.
		JsonObject wo = server.db.getAsJsonArray("workOrders").get(0).getAsJsonObject();
		assertEquals("A", wo.get("workOrderStatus").getAsString());
		assertEquals("下午有人在家", wo.get("woMemo").getAsString());
		assertEquals("M900", wo.get("merchantCode").getAsString());
		assertFalse(wo.get("attachment").getAsString().isEmpty());
		JsonObject photo = server.db.getAsJsonArray("files").get(0).getAsJsonObject();
		assertEquals(wo.get("workOrderId").getAsString(), photo.get("idKey").getAsString());
		// the order opens its detail
		assertTrue(app.clickItem(R.id.payment_list, 0) instanceof RepairOrderDetailActivity);
		assertTrue(app.texts().containsAll(List.of("厨房水管漏水", wo.get("workOrderId").getAsString(), "金地花园1号101室", "新生成")));
	}

	@Test
	public void aSecondRepairJoinsTheListAndRepairsAreRevokedThenDeleted() {
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		app.click(R.id.repair_layout);
		fileRepair("水管漏水");
		fileRepair("灯不亮");
		// The list is newest first, so the second filing leads. Both rows show the default time 立即
		// and the 撤销 action.
		assertEquals(List.of("灯不亮", "新生成", "立即", "撤销"), row(0));
		assertEquals(List.of("水管漏水", "新生成", "立即", "撤销"), row(1));
		// bottomLayout_2 holds the row's action. On a new order it revokes (status D) and the
		// action becomes 删除. On a revoked order it deletes (status E): the row leaves the list
		// while the server row stays.
		app.clickInRow(R.id.payment_list, 1, R.id.bottomLayout_2);
		assertEquals("D", workOrder("水管漏水").get("workOrderStatus").getAsString());
		assertEquals(List.of("水管漏水", "已撤销", "立即", "删除"), row(1));
		app.clickInRow(R.id.payment_list, 1, R.id.bottomLayout_2);
		assertEquals("E", workOrder("水管漏水").get("workOrderStatus").getAsString());
		assertEquals(1, ((ListView) app.top().findViewById(R.id.payment_list)).getCount());
		assertEquals("灯不亮", row(0).get(0));
	}

	@Test
	public void aRepairTheStaffProcessedMeanwhileCannotBeRevoked() throws Exception {
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		app.click(R.id.repair_layout);
		fileRepair("水管漏水");
		// The staff marks the order processed (C) behind the resident's list, which still shows
		// 撤销.
		asStaff("updateWorkOrderStatus", "{\"userId\":\"13900000001\",\"workOrderId\":\"" + workOrder("水管漏水").get("workOrderId").getAsString()
				+ "\",\"workOrderStatus\":\"C\"}");
		// The revoke is judged by the server's current status, not by the row the list still
		// shows, so the status stays C.
		app.clickInRow(R.id.payment_list, 0, R.id.bottomLayout_2);
		assertEquals("工单已处理，不能撤销", ShadowToast.getTextOfLatestToast());
		assertEquals("C", workOrder("水管漏水").get("workOrderStatus").getAsString());
	}

	@Test
	public void thePricedRepairIsPaidFromTheBalance() throws Exception {
		app.startAs(server, "13800000001");
		app.click(R.id.property_field);
		app.click(R.id.repair_layout);
		fileRepair("水管漏水");
		String id = workOrder("水管漏水").get("workOrderId").getAsString();
		// the estate's staff takes it, prices it (30 units of 1.00) and marks it processed
		asStaff("baoxiuOrderCreate", "{\"workOrderId\":\"" + id + "\",\"customerId\":\"C0001\",\"assignWorker\":\"E0001\"}");
		// orderType H, with extCode set to the work order id, ties the fee order to the repair: 30
		// × 1 = 30.00.
		asStaff("genOrderInfo", "{\"userId\":\"13800000001\",\"phoneNo\":\"13900000001\",\"orderType\":\"H\",\"freight\":\"0\",\"addrDesc\":\"金地花园1号101室\","
				+ "\"extCode\":\"" + id + "\",\"orderGoodsList\":[{\"id\":{\"goodsCode\":\"G900\",\"goodsPropId\":\"0\"},\"merchantCode\":\"M900\","
				+ "\"goodsDesc\":\"水管漏水\",\"goodsCount\":\"30\",\"price\":1,\"offAmt\":\"0.00\",\"totalPrice\":\"30\"}]}");
		asStaff("updateWorkOrderStatus", "{\"userId\":\"13900000001\",\"workOrderId\":\"" + id + "\",\"workOrderStatus\":\"C\"}");
		// Leaving and reopening the repair list reloads it, so the priced and processed state
		// shows.
		app.top().finish();
		app.settle();
		app.click(R.id.repair_layout);
		assertTrue(app.texts().containsAll(List.of("已处理", "￥30.00", "立即支付")));
		// On a processed order with a fee, bottomLayout_2 becomes 立即支付 and opens the payment
		// screen.
		assertTrue(app.clickInRow(R.id.payment_list, 0, R.id.bottomLayout_2) instanceof PaymentConfirmActivity);
		app.click(R.id.balance_filed);
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		assertTrue(app.click(R.id.next_btn) instanceof PropertyRepairActivity);
		assertTrue(app.texts().containsAll(List.of("已支付", "￥30.00", "删除")));
		// Paying moves the work order to F and leaves 50.00 - 30.00 = 20.00 in the wallet.
		assertEquals("F", workOrder("水管漏水").get("workOrderStatus").getAsString());
		assertEquals("20.00", user("13800000001").get("balance").getAsString());
	}

	// ---- locksmith ----

	@Test
	public void theLocksmithIsDialled() {
		app.startAs(server, "13800000001");
		app.click(R.id.openlock_field);
		// Tapping the top number shows a toast and starts a dial intent. ACTION_DIAL only fills in
		// the dialler; it does not place the call.
		app.click(R.id.openlock_text_top);
		assertEquals("呼叫统一开锁公司", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity returns the intent of the activity the app started last, as
		// Robolectric recorded it.
		Intent dial = shadowOf(app.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0512-61111111", dial.getData().toString());
	}

	// ---- top-up ----

	@Test
	public void aTopUpIsOrderedAndAThirdPartyPaymentLeavesTheBalanceAlone() {
		app.startAs(server, "13800000001");
		app.click(R.id.myself_field);
		// Item 2 of the list under the myself tab leads to the screen that holds
		// wallet_topup_panel.
		app.clickItem(R.id.myorder_common_list, 2);
		assertTrue(app.click(R.id.wallet_topup_panel) instanceof ChargeActivity);
		assertTrue(app.texts().containsAll(List.of("充值100元", "充值200元", "￥100.00")));
		// Choosing the second option, 200, updates both the title and the price.
		app.clickItem(R.id.goodsGrid, 1);
		assertTrue(app.texts().containsAll(List.of("充值200元到钱包", "￥200.00")));
		assertTrue(app.click(R.id.overlayLayout) instanceof PaymentConfirmActivity);
		// a top-up is not paid from the balance
		assertFalse(app.top().findViewById(R.id.balance_filed).isShown());
		// The balance way is hidden and nothing else is chosen yet, so positive only shows a
		// toast.
		app.click(R.id.positive);
		assertEquals("请先选择一种支付方式 ", ShadowToast.getTextOfLatestToast());
		app.click(R.id.ali_field);
		app.click(R.id.positive);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// The top-up order, type F for 200.00, stays in status A after the failure, and the
		// balance is left at 50.00.
		JsonObject order = server.db.getAsJsonArray("orders").get(0).getAsJsonObject();
		assertEquals("F", order.get("orderType").getAsString());
		assertEquals("200.00", order.get("actAmt").getAsString());
		assertEquals("A", order.get("orderStatus").getAsString());
		assertEquals("50.00", user("13800000001").get("balance").getAsString());
	}

	// ---- helpers ----

	/** The texts of a row of the top activity's list payment_list, as its adapter shows it. */
	private List<String> row(int position) {
		// getView is called with a null convertView, so it inflates a fresh row. The texts
		// therefore come from the adapter's data at that position, not from any row view currently
		// on screen.
		ListView list = (ListView) app.top().findViewById(R.id.payment_list);
		List<String> out = new java.util.ArrayList<>();
		AppDriver.collect(list.getAdapter().getView(position, null, list), out);
		return out;
	}

	/**
	 * Files a repair with only a title, the first saved address and the default time, with no
	 * situation or photo. The app is back on the repair list afterwards.
	 */
	private void fileRepair(String desc) {
		app.click(R.id.add_btn);
		app.type(R.id.edit_title, desc);
		app.click(R.id.address);
		app.clickItem(R.id.listView_chose, 0);
		app.click(R.id.confirm);
		app.click(R.id.time);
		app.click(R.id.id_confirm);
		app.click(R.id.submit_btn);
	}

	/** A call of the estate's staff (13900000001) to the server, as the staff app makes it; fails unless it succeeds. */
	private void asStaff(String method, String body) throws Exception {
		// Maps a token to the staff user in the server's token table, so the token header set
		// below signs the request as that user.
		server.tokens.put("staff-token", "13900000001");
		// The query parameter chooses the server method; the request body is the JSON that method
		// reads.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT + "/estate/api/platform.proc?method=" + method).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("token", "staff-token");
		// Writing the body sends the POST. getInputStream throws on an HTTP error status, which
		// also fails the test.
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			JsonObject r = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			// The whole response is the assertion message, so a failed call shows the server's
			// error.
			assertEquals(r.toString(), "00000000", r.get("errorCode").getAsString());
		}
	}

	/**
	 * Each lookup goes through AppDriver.row with a table, a key field and a value, reading
	 * server.db as it stands now, so the checks see what the server stored.
	 */
	private JsonObject bill(String no) {
		return AppDriver.row(server, "estateBills", "estateBillNo", no);
	}

	private JsonObject user(String id) {
		return AppDriver.row(server, "users", "userId", id);
	}

	private JsonObject workOrder(String desc) {
		return AppDriver.row(server, "workOrders", "woDesc", desc);
	}

}
