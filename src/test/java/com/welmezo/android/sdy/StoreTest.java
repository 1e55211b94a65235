/*
 * Checks the merchant side of the app against a StandInServer whose JSON tables the tests seed and
 * read directly. A resident fills in the open-a-store form, passing its validation toasts and its
 * city and service pickers, and the test checks the merchant row the server stored and the pending
 * entry in his store list. A second resident is refused a store name that is already taken. For
 * the owner, order() seeds orders into the server's orders table, which are then accepted, refused
 * or refunded from the owner's order list. A statement over the chosen days counts only paid
 * orders.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmezo.android.sdy.activity.AdminBillActivity;
import com.welmezo.android.sdy.activity.AdminBillCheckActivity;
import com.welmezo.android.sdy.activity.AdminBillDetailActivity;
import com.welmezo.android.sdy.activity.AdminMyStoreActivity;
import com.welmezo.android.sdy.activity.AdminRefuseBillActivity;
import com.welmezo.android.sdy.activity.MyStoreActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.NewStoreActivity;
import com.welmezo.android.sdy.activity.SelectCityActivity;
import com.welmezo.android.sdy.activity.SelectServiceTypeActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Merchant jobs: apply to open a store, my stores, their orders and statements. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	StandInServer server;
	AppDriver app;

	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void aResidentAppliesToOpenAStoreAndSeesItPending() {
		// In the personal list, the item at index 6 opens the store application form.
		app.startAs(server, "13800000001");
		app.click(R.id.myself_field);
		assertTrue(app.clickItem(R.id.myorder_common_list, 6) instanceof NewStoreActivity);
		// Submitting the empty form is refused with a toast, and the form stays open.
		app.click(R.id.right_tick_btn);
		assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());

		assertTrue(app.click(R.id.myStore_city_click_panel) instanceof SelectCityActivity);
		// Confirming the city picker before a row is chosen is refused; the row at index 1 is then
		// chosen.
		app.click(R.id.confirm);
		assertEquals("请先选择一个城市", ShadowToast.getTextOfLatestToast());
		app.clickItem(R.id.listView_chose, 1);
		assertTrue(app.click(R.id.confirm) instanceof NewStoreActivity);
		assertTrue(app.click(R.id.myStore_service_click_panel) instanceof SelectServiceTypeActivity);
		app.clickItem(R.id.listView_chose, 1);
		app.click(R.id.confirm);
		// The chosen city and service must both show on the form once the two pickers return.
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("苏州市", "到店自提")));
		app.type(R.id.apply_store_name, "小明水果");
		app.type(R.id.apply_store_phone, "13800000001");
		app.type(R.id.apply_store_address, "金地花园1栋底商");
		app.type(R.id.apply_store_description, "应季水果");
		assertTrue(app.click(R.id.right_tick_btn) instanceof MyselfActivity);
		assertEquals("开店申请已经提交,请等待审核", ShadowToast.getTextOfLatestToast());
		// The stored merchant row is found by name; status A and service type B are what the
		// server holds for a new application with the second service row chosen.
		JsonObject store = merchant("小明水果");
		assertEquals("13800000001", str(store, "userId"));
		assertEquals("A", str(store, "merStatus"));
		assertEquals("B", str(store, "serviceType"));
		assertEquals("苏州市", str(store, "cityName"));
		assertEquals("13800000001", str(store, "contactMobileNo"));
		assertEquals("金地花园1栋底商", str(store, "storeAddress"));
		assertEquals("应季水果", str(store, "merchantDesc"));

		// The item at index 5 of the same list opens the user's store list, which must show the
		// new store as pending.
		assertTrue(app.clickItem(R.id.myorder_common_list, 5) instanceof MyStoreActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("小明水果", "待审核")));
	}

	@Test
	public void aStoreNameIsTakenOnce() {
		app.startAs(server, "13800000002");
		app.click(R.id.myself_field);
		// The form is filled with the first city and service rows and a name the server already
		// holds, so the submit keeps the form open and shows the taken-name toast.
		app.clickItem(R.id.myorder_common_list, 6);
		app.click(R.id.myStore_city_click_panel);
		app.clickItem(R.id.listView_chose, 0);
		app.click(R.id.confirm);
		app.click(R.id.myStore_service_click_panel);
		app.clickItem(R.id.listView_chose, 0);
		app.click(R.id.confirm);
		app.type(R.id.apply_store_name, "鲜果园");
		app.type(R.id.apply_store_phone, "13800000002");
		app.type(R.id.apply_store_description, "水果");
		assertTrue(app.click(R.id.right_tick_btn) instanceof NewStoreActivity);
		assertEquals("该店铺名称已存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOwnerAcceptsRefusesAndRefundsOrdersOfHisStore() {
		// Three paid orders and one unpaid order (status A) for the same store; order() gives each
		// a later time than the one before, so the list shows G0003, G0002, G0001 from the top.
		order("G0001", "B", "N", "12.00");
		order("G0002", "B", "N", "8.00");
		order("G0003", "E", "N", "6.00");
		order("G0004", "A", "N", "5.00");
		app.startAs(server, "13900000001");
		app.click(R.id.admin_field);
		// The owner's store list must show both stores as approved; its row at index 1 opens that
		// store's order list.
		assertTrue(app.click(R.id.camera_button) instanceof AdminMyStoreActivity);
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("海鸥驿站洗衣", "金地便利店", "审核通过")));
		assertTrue(app.clickItem(R.id.project_common_listview, 1) instanceof AdminBillActivity);
		// the unpaid order G0004 is not the merchant's to handle; newest first
		assertEquals(3, ((android.widget.ListView) app.top().findViewById(R.id.order_list)).getAdapter().getCount());
		app.clickInRow(R.id.order_list, 2, R.id.sub_button_a1); // G0001 paid: accept
		assertEquals("C", status("G0001"));
		app.clickInRow(R.id.order_list, 0, R.id.sub_button_b2); // G0003 refund asked: refuse the refund
		assertEquals("G", status("G0003"));

		// Row 1 is G0002, and its detail screen must show its 8.00 amount.
		assertTrue(app.clickItem(R.id.order_list, 1) instanceof AdminBillDetailActivity); // G0002
		assertTrue(app.texts().toString(), app.texts().contains("￥8.00"));
		assertTrue(app.click(R.id.express_more) instanceof AdminRefuseBillActivity);
		// Picks the second refusal reason and submits it; the order becomes H, with that reason
		// saved as its memo.
		app.clickItem(R.id.project_common_listview, 1);
		assertTrue(app.click(R.id.common_list_action) instanceof AdminBillDetailActivity);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("H", status("G0002"));
		assertEquals("商品已售完", str(AppDriver.row(server, "orders", "orderId", "G0002"), "memo"));
		// The buyer's balance is read from the server after the refusal; order() recorded G0002 as
		// paid from his balance.
		assertEquals("58.00", str(AppDriver.row(server, "users", "userId", "13800000001"), "balance"));
	}

	@Test
	public void theStatementCountsThePaidOrdersOfTheChosenDays() {
		// One paid order (B), one in status D and one unpaid order (A); the statement must count
		// two orders worth 12.00 + 8.50 = 20.50 and leave out the unpaid 6.00.
		order("G0001", "B", "N", "12.00");
		order("G0002", "D", "N", "8.50");
		order("G0003", "A", "N", "6.00");
		// the statement button takes the owner's first store, the laundry here
		server.db.getAsJsonArray("orders").forEach(o -> o.getAsJsonObject().addProperty("merchantCode", "00000000000000000003"));
		app.startAs(server, "13900000001");
		app.click(R.id.admin_field);
		app.click(R.id.camera_button);
		assertTrue(app.click(R.id.project_add) instanceof AdminBillCheckActivity);
		app.click(R.id.confirm);
		assertEquals("请选择对账日期", ShadowToast.getTextOfLatestToast());
		app.click(R.id.start_date_wrapper);
		assertEquals("请选择账单开始日期", shadowTitle());
		// Accepts the date dialog as offered, then settles so the start date reaches the screen
		// before the end date is picked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
		app.click(R.id.end_date_wrapper);
		assertEquals("请选择账单截止日期", shadowTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
		app.click(R.id.confirm);
		assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("2", "20.50")));
	}

	// ---- helpers ----

	private String shadowTitle() {
		// Reads the title of the latest alert dialog through its Robolectric shadow.
		return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** A takeaway order of resident 13800000001 at 金地便利店 (M001), paid from his balance unless unpaid. */
	private void order(String id, String status, String cashOnInd, String amt) {
		// id.charAt(4) is the digit as a char, so for G0001 the offset is 1000 × (10 − 49) =
		// −39000 ms, which puts the order 39 s after now; each higher digit adds one more second,
		// which fixes the newest-first order the tests rely on.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000L * (10 - id.charAt(4))));
		// Only status A is seeded as unpaid; every other status is seeded as fully paid from the
		// buyer's balance.
		boolean paid = !status.equals("A");
		// Gson parses this lenient JSON with unquoted keys and values; the single G001 goods line
		// carries the order id and the amount.
		JsonObject o = JsonParser.parseString("{orderType:G, customerId:C0001, userId:'13800000001', offAmt:'0', freight:'0', merchantCode:M001,"
				+ "phoneNo:'13800000001', addrDesc:'金地花园1栋101室', deliveryTime:'尽快', leaveMsg:'', memo:'', ext1:'', ext3:'', judged:N,"
				+ "orderGoodsList:[{id:{orderId:'" + id + "', goodsCode:G001, goodsPropId:''}, goodsCount:'1', price:'" + amt + "', totalPrice:'" + amt
				+ "', merchantCode:M001}]}").getAsJsonObject();
		o.addProperty("orderId", id);
		o.addProperty("orderStatus", status);
		o.addProperty("cashOnInd", cashOnInd);
		o.addProperty("totalPrice", amt);
		o.addProperty("actAmt", amt);
		o.addProperty("payedAmt", paid ? amt : "0.00");
		o.addProperty("orderTime", now);
		o.addProperty("payedTime", paid ? now : "");
		o.addProperty("balPaidAmt", paid ? amt : "0");
		o.addProperty("balPaidUserId", paid ? "13800000001" : "");
		// The orders table is created on the first call if the server's data has none.
		if (!server.db.has("orders"))
			server.db.add("orders", new com.google.gson.JsonArray());
		server.db.getAsJsonArray("orders").add(o);
	}

	/**
	 * Reads the status from the server's table, so it sees the changes the app made through the
	 * server.
	 */
	private String status(String orderId) {
		return str(AppDriver.row(server, "orders", "orderId", orderId), "orderStatus");
	}

	/**
	 * Looks up the merchant row the server stored under that store name.
	 */
	private JsonObject merchant(String name) {
		return AppDriver.row(server, "merchants", "merchantName", name);
	}

}
