/*
 * Drives the laundry screens end to end under Robolectric, with each test starting a fresh
 * StandInServer and AppDriver and stopping the server afterwards. Each test logs a user in through
 * AppDriver, clicks and types as a resident would, and checks toasts, dialogs, screen texts and
 * the server's store rows. Helpers prepare orders by calling the server directly, by a reflective
 * payment call or by a staff token, so a test can start from a paid or collected order without the
 * UI. Store rows read through order() or laundryOrders() are the server's live JSON objects, so
 * they show later changes without being read again.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.LaundryBillActivity;
import com.welmezo.android.sdy.activity.LaundryBillDetailActivity;
import com.welmezo.android.sdy.activity.LaundryBillQueryActivity;
import com.welmezo.android.sdy.activity.LaundryRefundActivity;
import com.welmezo.android.sdy.activity.MyOrderActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.LaundryCartActivity;
import com.welmezo.android.sdy.activity.LaundryNewHomeActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.SelectReceiveAddressActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Laundry: place an order, manage the laundry orders. */
@RunWith(RobolectricTestRunner.class)
public class LaundryTest {
	/**
	 * Created again for every test in startServer and read by the helpers below.
	 */
	StandInServer server;
	/**
	 * A new driver per test also clears the app's static order cache, so no basket state crosses
	 * tests.
	 */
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
	public void aBasketOfClothesIsPickedUpAtHomeAndPaidFromTheBalance() {
		assertTrue(openLaundry("13800000002") instanceof LaundryNewHomeActivity);
		app.click(R.id.laundrycartbutton);
		// With nothing in the basket, the basket button only shows a toast and stays on the home
		// screen.
		assertEquals("您还没有任何衣物加入到洗衣篮中", ShadowToast.getTextOfLatestToast());
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		assertEquals("衬衫加入到洗衣篮中", ShadowToast.getTextOfLatestToast());
		// The category strips are HorizontalListViews, not AdapterViews, so tab() clicks their
		// child views directly.
		tab(R.id.laundry_subtab, 1, R.id.subcategory_item); // 裤装
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		assertEquals("西裤加入到洗衣篮中", ShadowToast.getTextOfLatestToast());
		tab(R.id.laundry_toptab, 1, R.id.topcategory_item); // 洗鞋
		tab(R.id.laundry_subtab, 0, R.id.subcategory_item);
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		assertEquals("运动鞋加入到洗衣篮中", ShadowToast.getTextOfLatestToast());
		// Three pieces from three categories: the basket badge shows the count.
		assertTrue(app.texts().contains("3"));

		assertTrue(app.click(R.id.laundrycartbutton) instanceof LaundryCartActivity);
		// Three pieces are two short of the first discount tier.
		assertTrue(app.texts().toString(), app.texts().contains("还差2件可以享受9.0折优惠！"));
		// Each click on row 0's image adds one more of that piece, giving five.
		for (int i = 0; i < 2; i++)
			app.clickInRow(R.id.laundry_order_list, 0, R.id.goods_images);
		assertTrue(app.texts().toString(), app.texts().contains("已满5件,已享受9.0折优惠！再加5件可以享受8.0折优惠！"));
		app.click(R.id.cartlaundry_order_submit);
		assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
		assertTrue(app.click(R.id.address_row_id) instanceof SelectReceiveAddressActivity);
		// Picking an address finishes the chooser, and AppDriver hands its result back to the
		// basket screen.
		assertTrue(app.clickItem(R.id.listView_chose, 0) instanceof LaundryCartActivity);
		app.click(R.id.homedelivery_layout_id);
		app.click(R.id.cartlaundry_order_submit);
		assertEquals("请选择上门取件日期", ShadowToast.getTextOfLatestToast());
		app.click(R.id.date_row_edit_id);
		assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());
		app.click(R.id.userphoto_img_id2);
		// The calendar is an AlertDialog opened outside the driver's click path, so the latest
		// dialog is taken from ShadowAlertDialog.
		AlertDialog calendar = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择上门收件日期", shadowOf(calendar).getTitle().toString());
		calendar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A click on a dialog button does not go through AppDriver, so the app must be settled by
		// hand.
		app.settle();
		app.click(R.id.cartlaundry_order_submit);
		assertEquals("请选择上门取件时间", ShadowToast.getTextOfLatestToast());
		app.click(R.id.date_row_edit_id);
		AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
		// The label of the first time slot is kept to compare with what the server stores.
		String slot = shadowOf(times).getItems()[0].toString();
		shadowOf(times).clickOnItem(0);
		app.settle();

		assertTrue(app.click(R.id.cartlaundry_order_submit) instanceof LaundryBillActivity);
		assertEquals("订单已生成,请尽快支付", ShadowToast.getTextOfLatestToast());
		// The newest laundry order of this user is the one just submitted; its status starts at A.
		JsonObject order = laundryOrders("13800000002").get(0);
		assertEquals("A", str(order, "orderStatus"));
		// Drops the first 11 characters of serviceTime, the date and a space in the yyyy-MM-dd
		// HH:mm:ss form, leaving the time part to match the slot label.
		assertEquals(slot, str(order, "serviceTime").substring(11));
		// five pieces: the 9.0 tier
		assertEquals(String.format("%.2f", Double.parseDouble(str(order, "totalPrice")) * 0.9), str(order, "actAmt"));
		// Reads the row's texts straight from the adapter, so the row need not be on screen.
		assertTrue(rowTexts(R.id.billList, 0).toString(), rowTexts(R.id.billList, 0).contains("待支付"));

		assertTrue(app.clickInRow(R.id.billList, 0, R.id.laundry_bill_pay_one) instanceof PaymentConfirmActivity);
		app.click(R.id.balance_filed);
		app.type(R.id.input_pwd, "112233");
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		// order is the live store row read before paying, so it shows the status the server set on
		// payment.
		assertEquals("B", str(order, "orderStatus"));
		assertTrue(app.click(R.id.next_btn) instanceof LaundryBillActivity);
		assertTrue(rowTexts(R.id.billList, 0).contains("揽件中"));
	}

	@Test
	public void aCouponIsDroppedBelowItsMinimumAndAnOrderLeftAtTheShopIsPricedWithIt() {
		openLaundry("13800000001");
		app.clickInRow(R.id.laundry_goods_grid, 1, R.id.griditem_layout); // 羽绒服 30.00
		app.click(R.id.laundrycartbutton);
		app.click(R.id.coupon_row_id);
		app.clickItem(R.id.couponListView, 0); // 洗衣满50减10
		// A single down-jacket is below the coupon's minimum, so the coupon is refused with a
		// toast.
		assertEquals("满50.00元可用", ShadowToast.getTextOfLatestToast());
		// Finishing the coupon list by hand lets settle() pop it and bring the basket back.
		app.top().finish();
		app.settle();
		app.clickInRow(R.id.laundry_order_list, 0, R.id.goods_images);
		app.click(R.id.coupon_row_id);
		assertTrue(app.clickItem(R.id.couponListView, 0) instanceof LaundryCartActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("洗衣满50减10", "总价:￥50.00")));
		// one down-jacket less: below the minimum, the coupon is dropped
		app.clickInRow(R.id.laundry_order_list, 0, R.id.cart_remove);
		assertTrue(app.texts().containsAll(Arrays.asList("请选择优惠券", "总价:￥30.00")));
		// back at the minimum the coupon is taken again; the order, left at the shop, is priced by the server
		app.clickInRow(R.id.laundry_order_list, 0, R.id.goods_images);
		app.click(R.id.coupon_row_id);
		app.clickItem(R.id.couponListView, 0);
		app.click(R.id.address_row_id);
		app.clickItem(R.id.listView_chose, 0);
		assertTrue(app.click(R.id.cartlaundry_order_submit) instanceof LaundryBillActivity);
		JsonObject order = laundryOrders("13800000001").get(0);
		// The server's price for the order left at the shop, with the coupon applied.
		assertEquals("50.00", str(order, "actAmt"));
		assertEquals("", str(order, "serviceTime"));
		// The coupon chosen is the third entry of the store's coupons table, which is marked used.
		assertEquals("Y", str(server.db.getAsJsonArray("coupons").get(2).getAsJsonObject(), "useInd"));
		assertTrue(rowTexts(R.id.billList, 0).contains("￥50.00"));
	}

	@Test
	public void emptyingTheBasketOrAClosedServiceSendsTheResidentBack() {
		openLaundry("13800000001");
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		app.click(R.id.laundrycartbutton);
		// Removing the only piece empties the basket, and the basket screen goes back to the home
		// screen.
		assertTrue(app.clickInRow(R.id.laundry_order_list, 0, R.id.cart_remove) instanceof LaundryNewHomeActivity);
		assertEquals("洗衣篮已清空,请重新选择衣物", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, app.top().findViewById(R.id.cart_badge_layout).getVisibility());
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		app.click(R.id.laundrycartbutton);
		app.click(R.id.time_id);
		AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要清空洗衣篮?", shadowOf(clear).getMessage().toString());
		clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The clear dialog's button bypasses AppDriver, so settle() runs the app and returns the
		// home screen.
		assertTrue(app.settle() instanceof LaundryNewHomeActivity);
		app.click(R.id.laundrycartbutton);
		assertEquals("您还没有任何衣物加入到洗衣篮中", ShadowToast.getTextOfLatestToast());

		app.top().finish();
		app.settle();
		// With the laundryEmps table gone from the store, the laundry entry on the home screen
		// only shows a toast.
		server.db.remove("laundryEmps"); // nobody washes for the community any more
		app.click(R.id.laundry_field);
		assertEquals("洗衣功能目前不可用,请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWashedOrderIsDeliveredAtAChosenTimeWhichCanBeChangedOrCancelled() throws Exception {
		String orderId = paidOrder("13800000002");
		// The staff collection moves the order from B to C.
		collect(orderId);
		// A wash time of zero makes the collected order washed at once, ready to be picked up.
		server.db.addProperty("laundryWashSeconds", 0);
		openLaundryOrders("13800000002");
		assertTrue(rowTexts(R.id.laundry_query_list, 0).containsAll(Arrays.asList("待取件", "您的衣物已到达海鸥驿站，您可自行前往领取或者请求派送")));
		app.clickInRow(R.id.laundry_query_list, 0, R.id.pickup_layout);
		AlertDialog slots = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择派送时间", shadowOf(slots).getTitle().toString());
		String slot = shadowOf(slots).getItems()[0].toString();
		shadowOf(slots).clickOnItem(0);
		app.settle();
		assertEquals("请求派件成功,请等待晴川洗衣坊员工上门送件", ShadowToast.getTextOfLatestToast());
		// Asking for delivery sets the order to L.
		assertEquals("L", str(order(orderId), "orderStatus"));
		assertTrue(rowTexts(R.id.laundry_query_list, 0).containsAll(Arrays.asList("待派送", "您的衣物将在" + slot + "进行派送")));

		app.clickInRow(R.id.laundry_query_list, 0, R.id.delivery_layout);
		slots = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("更改派送时间", shadowOf(slots).getTitle().toString());
		// The last slot is chosen so the stored serviceTime differs from the first choice.
		int last = shadowOf(slots).getItems().length - 1;
		slot = shadowOf(slots).getItems()[last].toString();
		shadowOf(slots).clickOnItem(last);
		app.settle();
		assertEquals("更改派件时间成功,请等待晴川洗衣坊员工上门送件", ShadowToast.getTextOfLatestToast());
		assertEquals(slot, str(order(orderId), "serviceTime"));

		app.clickInRow(R.id.laundry_query_list, 0, R.id.delivery_layout);
		// Once delivery is booked, the first option of the delivery dialog is cancelling it.
		assertEquals("取消派送", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		app.settle();
		assertEquals("已取消派件，请自行前往晴川洗衣坊领取衣物", ShadowToast.getTextOfLatestToast());
		// Cancelling delivery sets the order to K, to be picked up at the shop.
		assertEquals("K", str(order(orderId), "orderStatus"));
		// the detail has the QR the staff scans when handing the clothes over
		assertTrue(app.clickItem(R.id.laundry_query_list, 0) instanceof LaundryBillDetailActivity);
		assertTrue(app.texts().containsAll(Arrays.asList("订单编号:" + orderId, "待取件", "领取时请扫描二维码")));
		// The QR text is fields joined by semicolons: the orderId, the status K and the community
		// code.
		assertEquals("laundry_detail;" + orderId + ";K;CM01", qrText(R.id.bill_detail_qr_image));
	}

	@Test
	public void theWashingStatesFollowTheTimeSinceCollection() throws Exception {
		String orderId = paidOrder("13800000002");
		openLaundryOrders("13800000002");
		// The tab for orders waiting to be collected.
		app.click(R.id.laundry_billquery_items_3_layout); // 揽件中
		assertTrue(rowTexts(R.id.laundry_query_list, 0).contains("请将衣物送至海鸥驿站"));
		assertTrue(app.clickItem(R.id.laundry_query_list, 0) instanceof LaundryBillDetailActivity);
		assertTrue(app.texts().contains("揽件时请扫描二维码"));
		assertEquals("laundry_detail;" + orderId + ";B;CM01", qrText(R.id.bill_detail_qr_image));
		// delivery is only for washed clothes
		assertEquals("衣物尚未洗好，不能预约送衣", AppDriver.call(server, "xySend", "{\"orderId\":\"" + orderId + "\",\"customerId\":\"C0002\",\"serviceTime\":\"明天\"}",
				"13800000002").get("errorMsg").getAsString());
		app.top().finish();
		app.settle();

		// With the default 120-second wash, a collect time 70 seconds ago falls inside the washing
		// state.
		collect(orderId); // the washing takes laundryWashSeconds (120): half-way it is washing
		order(orderId).addProperty("collectTime", ago(70));
		app.click(R.id.laundry_billquery_items_4_layout); // 洗衣中
		// Only this one order is shown while washing.
		assertEquals(1, rows(R.id.laundry_query_list));
		assertTrue(rowTexts(R.id.laundry_query_list, 0).contains("洗衣中"));
		// 120 seconds after collection the wash is over, so the order moves to the pick-up tab.
		order(orderId).addProperty("collectTime", ago(120));
		app.click(R.id.laundry_billquery_items_5_layout); // 待取件
		assertTrue(rowTexts(R.id.laundry_query_list, 0).contains("待取件"));
		// Seeing the wash complete, the server records a push message naming the order.
		assertTrue(server.db.get("pushMsgs").toString().contains("您的洗衣订单" + orderId + "已清洗完成"));
		app.click(R.id.laundry_billquery_items_4_layout);
		assertEquals("没有订单信息", ShadowToast.getTextOfLatestToast());
		// The washing tab is now empty, and the app shows a toast saying there are no orders.
		assertEquals(0, rows(R.id.laundry_query_list));
	}

	@Test
	public void anUnpaidOrderIsCancelledAndDeletedAPaidOneRefunded() throws Exception {
		String unpaid = placeOrder("13800000002", "");
		String paid = paidOrder("13800000002");
		openLaundryOrders("13800000002");
		// The unpaid order was placed first, so with the newest on top it is the second row.
		assertTrue(rowTexts(R.id.laundry_query_list, 1).contains("待支付"));
		app.clickInRow(R.id.laundry_query_list, 1, R.id.laundry_bill_pay_two);
		// That row button cancels an unpaid order (status I).
		assertEquals("I", str(order(unpaid), "orderStatus"));
		assertTrue(rowTexts(R.id.laundry_query_list, 1).contains("已取消"));
		app.clickInRow(R.id.laundry_query_list, 1, R.id.action_layout);
		// Deleting the cancelled order sets J and removes it from the list, leaving only the paid
		// one.
		assertEquals("J", str(order(unpaid), "orderStatus"));
		assertEquals(1, rows(R.id.laundry_query_list));

		// On a paid order the row button opens the refund screen.
		assertTrue(app.clickInRow(R.id.laundry_query_list, 0, R.id.urge_layout) instanceof LaundryRefundActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("海鸥驿站洗衣", "￥8.00", "衬衫 ￥8.00 x 1\n")));
		app.click(R.id.selectrefundreason);
		// Picks the second refund reason in the dialog, whose text the screen then shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		app.settle();
		assertTrue(app.texts().contains("等不到上门收件"));
		assertTrue(app.click(R.id.laundryrefundsubmit) instanceof LaundryBillQueryActivity);
		assertEquals("申请成功,请等待商家处理", ShadowToast.getTextOfLatestToast());
		// The reason chosen is stored as the order's memo.
		assertEquals("等不到上门收件", str(order(paid), "memo"));
		assertTrue(rowTexts(R.id.laundry_query_list, 0).contains("退款中"));
		// a refund asked once cannot be asked again
		assertEquals("该订单不能申请退款", AppDriver.call(server, "updateOrderStatus", "{\"userId\":\"13800000002\",\"orderId\":\"" + paid + "\",\"orderStatus\":\"E\"}",
				"13800000002").get("errorMsg").getAsString());
	}

	// ---- helpers ----

	private Activity openLaundry(String userId) {
		// startAs logs in with autoLogin, so the splash screen leads to the home screen.
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		return app.click(R.id.laundry_field);
	}

	/** Clicks a view in the item at position of a category strip (HorizontalListView) of the top activity. */
	private Activity tab(int stripId, int position, int viewId) {
		// The strip's first child holds the items, so position counts only the items laid out in
		// it.
		ViewGroup row = (ViewGroup) ((ViewGroup) app.top().findViewById(stripId)).getChildAt(0);
		row.getChildAt(position).findViewById(viewId).performClick();
		return app.settle();
	}

	/** The user's laundry orders in the store, newest first. */
	private List<JsonObject> laundryOrders(String userId) {
		// Inserting each match at the front reverses the store's order, so the row appended last
		// comes first.
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : server.db.getAsJsonArray("orders"))
			if (str(e.getAsJsonObject(), "orderType").equals("X") && str(e.getAsJsonObject(), "userId").equals(userId))
				out.add(0, e.getAsJsonObject());
		return out;
	}

	private List<String> rowTexts(int listId, int position) {
		// Casts directly, so it serves lists that are not inside a pull-to-refresh view.
		AdapterView<?> list = (AdapterView<?>) app.top().findViewById(listId);
		List<String> out = new ArrayList<>();
		AppDriver.collect(list.getAdapter().getView(position, null, list), out);
		return out;
	}

	/** A laundry order of one shirt placed through the server's own genXiyiOrderInfo (serviceTime empty: brought to the shop); returns its id. */
	private String placeOrder(String userId, String serviceTime) {
		// One shirt, goods X001 at 8.00, for merchant code ...03 in community CM01; an empty
		// serviceTime means the clothes are brought to the shop.
		JsonObject r = AppDriver.call(server, "genXiyiOrderInfo", "{\"userId\":\"" + userId + "\",\"orderType\":\"X\",\"commCode\":\"CM01\",\"addrDesc\":\"金地花园 2号201室\","
				+ "\"serviceTime\":\"" + serviceTime + "\",\"merchantOrderSetList\":[{\"merchantCode\":\"00000000000000000003\"}],"
				+ "\"orderGoodsList\":[{\"id\":{\"goodsCode\":\"X001\"},\"merchantCode\":\"00000000000000000003\",\"goodsCount\":\"1\",\"price\":\"8.00\"}]}", userId);
		// On failure the message shows the whole reply.
		assertEquals(r.toString(), "00000000", r.get("errorCode").getAsString());
		// The new id is read from genOrderList[0].order.orderId.
		return r.getAsJsonArray("genOrderList").get(0).getAsJsonObject().getAsJsonObject("order").get("orderId").getAsString();
	}

	/** An order the outside payment service reports paid (B, to be collected). */
	private String paidOrder(String userId) throws Exception {
		String orderId = placeOrder(userId, "");
		// thirdPartyPaid is static and not public, so it is looked up by name, made accessible and
		// called with a null target.
		Method paid = Class.forName("com.welmezo.android.sdy.server.WalletCalls").getDeclaredMethod("thirdPartyPaid", StandInServer.class, String.class);
		paid.setAccessible(true);
		// The call must report true, which leaves the order paid (B).
		assertTrue((Boolean) paid.invoke(null, server, orderId));
		return orderId;
	}

	/** The laundry staff scans the order's QR and takes the clothes (B -> C), as AdminLaundryActivity does. */
	private void collect(String orderId) {
		// The call uses the token of user 13900000001 and customerId E0001, acting as staff.
		JsonObject r = AppDriver.call(server, "xyGetConfirm", "{\"customerId\":\"E0001\",\"orderId\":\"" + orderId + "\"}", "13900000001");
		// Fails with the whole reply when the server rejects the collection.
		assertEquals(r.toString(), "00000000", r.get("errorCode").getAsString());
	}

	/** Starts the app as the user and opens 我的订单 > 洗衣 (LaundryBillQueryActivity). */
	private Activity openLaundryOrders(String userId) {
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		assertTrue(app.click(R.id.myself_field) instanceof MyselfActivity);
		// Position 1 of the profile list opens the order list; position 5 there opens the laundry
		// orders.
		assertTrue(app.clickItem(R.id.myorder_common_list, 1) instanceof MyOrderActivity);
		assertTrue(app.clickItem(R.id.myorder_common_list, 5) instanceof LaundryBillQueryActivity);
		return app.top();
	}

	private JsonObject order(String orderId) {
		// Returns null when no store row has that orderId.
		return AppDriver.row(server, "orders", "orderId", orderId);
	}

	private static String ago(int seconds) {
		// Multiplying by 1000L keeps the product in long arithmetic; the text uses the default
		// time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000L));
	}

	private int rows(int listId) {
		AdapterView<?> list = (AdapterView<?>) app.top().findViewById(listId);
		// A list that never got an adapter counts as having no rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The text of the QR code an image view of the top activity shows. */
	private String qrText(int imageId) throws Exception {
		// Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
		Bitmap bm = ((BitmapDrawable) ((ImageView) app.top().findViewById(imageId)).getDrawable()).getBitmap();
		int[] pixels = new int[bm.getWidth() * bm.getHeight()];
		// Copies the pixels row by row, with the image width as the stride, into one ARGB array.
		bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		// ZXing binarizes the luminance and looks for any supported code; it throws when none is
		// found, hence the throws clause.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), pixels)))).getText();
	}

}
