/*
 * Drives the app through Robolectric against a new StandInServer to check the order payment flows
 * end to end: balance payment behind the payment password, the outside payment options, a balance
 * too short for the order, paying several takeaway orders at once, order history and detail with
 * its QR, cash on delivery, refunds and rating. Each test places its orders straight on the server
 * with placeOrder and walks the screens through AppDriver. It then reads the server's rows through
 * order and user to check status, amounts and balance. The list helpers shift row positions past
 * any ListView header views, so tests count data rows only.
 */
package com.welmezo.android.sdy;

import static com.welmezo.android.sdy.AppDriver.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welmezo.android.sdy.activity.Bill99ViewActivity;
import com.welmezo.android.sdy.activity.BillQueryActivity;
import com.welmezo.android.sdy.activity.ConfirmPayActivity;
import com.welmezo.android.sdy.activity.EvaluationSuccessActivity;
import com.welmezo.android.sdy.activity.GonghangViewActivity;
import com.welmezo.android.sdy.activity.PayEvaluationActivity;
import com.welmezo.android.sdy.activity.ShoppingBillActivity;
import com.welmezo.android.sdy.activity.TakeawayBillActivity;
import com.welmezo.android.sdy.activity.TakeawayBillDetailActivity;
import com.welmezo.android.sdy.activity.TakeawayRefundActivity;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.MyOrderActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an order, merged payment, order history and detail, confirm, refund, rating. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * A new instance is started before every test and stopped after it; tests also post to it and
	 * read its rows directly, beside what the app sends.
	 */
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
	public void payFromTheBalanceWithThePaymentPassword() {
		// 2 × 2.00 makes a 4.00 order, which the payment screen shows as ￥4.00 beside the 500.00
		// balance.
		String orderId = placeOrder("13800000002", "G", "M001", "G001", 2, "2.00");
		toPayment(openOrders("13800000002", 1));
		assertTrue(app.texts().containsAll(Arrays.asList("￥4.00", "沙丁鱼账户余额: ￥500.00")));
		app.click(R.id.positive);
		// Confirming with no payment method picked is refused with a toast.
		assertEquals("请先选择一种支付方式 ", ShadowToast.getTextOfLatestToast());
		app.click(R.id.balance_filed);
		app.click(R.id.positive);
		assertEquals("您选择了余额支付且未设置免密支付,请先输入支付密码 ", ShadowToast.getTextOfLatestToast());
		app.type(R.id.input_pwd, "111111");
		// A wrong password keeps the payment screen on top and leaves the order at status A and
		// the balance untouched.
		assertTrue(app.click(R.id.positive) instanceof PaymentConfirmActivity);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("A", str(order(orderId), "orderStatus"));
		assertEquals("500.00", str(user("13800000002"), "balance"));

		app.type(R.id.input_pwd, "112233");
		// With the right password 4.00 is taken from the balance, 500.00 − 4.00 = 496.00, and the
		// order moves from A to B.
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		assertTrue(app.texts().containsAll(Arrays.asList("支付金额:4.00元", "账户余额:496.00元")));
		assertEquals("B", str(order(orderId), "orderStatus"));
		assertEquals("496.00", str(user("13800000002"), "balance"));
		// 完成 goes back to the mall orders
		assertTrue(app.click(R.id.next_btn) instanceof BillQueryActivity);
	}

	@Test
	public void theOutsideServicesAnswerNotPaidUntilOneReportsPaid() throws Exception {
		// 3 × 2.00 makes a 6.00 order; each outside method below is tried in turn on this same
		// order.
		String orderId = placeOrder("13800000002", "G", "M001", "G001", 3, "2.00");
		toPayment(openOrders("13800000002", 1));
		app.click(R.id.ali_field);
		app.click(R.id.positive);
		// The first outside method answers not paid, yet its choice is still stored on the order
		// as payMethod.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("alipay", str(order(orderId), "payMethod"));
		app.click(R.id.weixin_field);
		// The second keeps the payment screen on top and records its own payMethod over the first.
		assertTrue(app.click(R.id.positive) instanceof PaymentConfirmActivity);
		assertEquals("weixinpay", str(order(orderId), "payMethod"));
		app.click(R.id.tianyi_field);
		app.click(R.id.positive);
		// This option is refused on the phone with a toast.
		assertEquals("即将开放，敬请期待", ShadowToast.getTextOfLatestToast());
		app.click(R.id.kuai_field);
		// This choice and the next open a bank web page activity; finishing it returns to the
		// payment screen while the order is still unpaid.
		assertTrue(app.click(R.id.positive) instanceof Bill99ViewActivity);
		assertEquals("bill99Pay", str(order(orderId), "payMethod"));
		app.top().finish();
		assertTrue(app.settle() instanceof PaymentConfirmActivity);
		app.click(R.id.gonghang_field);
		assertTrue(app.click(R.id.positive) instanceof GonghangViewActivity);
		assertEquals("icbcepay", str(order(orderId), "payMethod"));
		// None of the attempts moved the order past A or touched the 500.00 balance.
		assertEquals("A", str(order(orderId), "orderStatus"));
		assertEquals("500.00", str(user("13800000002"), "balance"));
		// the bank reports it paid while its page is open
		servicePays(orderId);
		app.top().finish();
		assertTrue(app.settle() instanceof PaySuccessActivity);
		assertEquals("B", str(order(orderId), "orderStatus"));
	}

	@Test
	public void aShortBalanceIsHeldForTheRestAndGivenBackWhenTheOrderIsCancelled() {
		// 10 × 6.50 makes 65.00, more than this user's 50.00 balance, so the balance covers part
		// and an outside method the rest.
		String orderId = placeOrder("13800000001", "G", "M001", "G002", 10, "6.50");
		openShoppingBills("13800000001");
		// Ticks the first bill; clicking id_searchlayout then opens the payment screen for it.
		clickInRow(R.id.id_comlist, 0, R.id.id_checklayout);
		assertTrue(app.click(R.id.id_searchlayout) instanceof PaymentConfirmActivity);
		// no payment password set: no password asked
		app.click(R.id.balance_filed);
		// Picking the balance covers only 50.00 of the 65.00, so a second method is asked for.
		assertEquals("余额不足,剩余部分请选择其他方式进行支付 ", ShadowToast.getTextOfLatestToast());
		app.click(R.id.kuai_field);
		assertTrue(app.click(R.id.positive) instanceof Bill99ViewActivity);
		// Going to the bank page already holds the whole 50.00 balance on the order as balPaidAmt,
		// leaving the user at 0.00.
		assertEquals("50.00", str(order(orderId), "balPaidAmt"));
		assertEquals("0.00", str(user("13800000001"), "balance"));
		// back from the bank page the order is polled: still unpaid
		app.top().finish();
		assertTrue(app.settle() instanceof PaymentConfirmActivity);
		assertEquals("支付未完成,请重新尝试", ShadowToast.getTextOfLatestToast());
		assertEquals("A", str(order(orderId), "orderStatus"));

		app.top().finish();
		// A second finish goes back to the shopping bills list.
		assertTrue(app.settle() instanceof ShoppingBillActivity);
		clickInRow(R.id.id_comlist, 0, R.id.id_deleteicon);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要取消该订单?", shadowOf(dialog).getMessage().toString());
		// Confirming the cancel dialog sets the order to I, gives the held 50.00 back to the
		// balance and empties the list.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
		assertEquals("I", str(order(orderId), "orderStatus"));
		assertEquals("50.00", str(user("13800000001"), "balance"));
		assertEquals(0, rows(R.id.id_comlist));
	}

	@Test
	public void severalTakeawayOrdersArePaidTogether() {
		// One 18.00 takeaway order carrying 3.00 delivery and 1.00 packing in its merchant
		// settings, then a second of 2 × 18.00 = 36.00 with neither.
		String first = placeOrder("13800000002", "C", "M002", "G003", 1, "18.00", ",\"masFreight\":\"3.00\",\"packCharge\":\"1.00\"");
		String second = placeOrder("13800000002", "C", "M002", "G003", 2, "18.00");
		assertTrue(app.startAs(server, "13800000002") instanceof HomeActivity);
		app.click(R.id.takeaway_field);
		assertTrue(app.click(R.id.order_linear) instanceof TakeawayBillActivity);
		clickInRow(R.id.orderListView, 0, R.id.order_check_layout);
		clickInRow(R.id.orderListView, 1, R.id.order_check_layout);
		// Ticking both rows offers a merged payment of 18.00 + 36.00 + 3.00 + 1.00 = 58.00.
		assertTrue(app.texts().containsAll(Arrays.asList("合并支付", "￥58.00")));
		assertTrue(app.click(R.id.pay_layout) instanceof PaymentConfirmActivity);
		// The payment screen gets a new merged order of type Z; its id is read from the intent's
		// order extra and looked up on the server.
		JsonObject merged = order(((Order) app.top().getIntent().getSerializableExtra("order")).orderId);
		assertEquals("Z", str(merged, "orderType"));
		assertEquals("58.00", str(merged, "actAmt"));
		assertEquals("1.00", str(merged, "packCharge"));
		// 54.00 is the goods of both orders, 3.00 the delivery, and 58.00 what is paid, the 1.00
		// packing included.
		assertTrue(app.texts().containsAll(Arrays.asList("￥54.00", "￥3.00", "￥58.00"))); // goods, delivery, paid
		app.click(R.id.balance_filed);
		app.type(R.id.input_pwd, "112233");
		// Paying the merged order marks both source orders B and takes 58.00 from the balance:
		// 500.00 − 58.00 = 442.00.
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		assertEquals("B", str(order(first), "orderStatus"));
		assertEquals("B", str(order(second), "orderStatus"));
		assertEquals("442.00", str(user("13800000002"), "balance"));
		assertTrue(app.click(R.id.next_btn) instanceof TakeawayBillActivity);
		// Back on the takeaway bills nothing is left to pay, which the screen reports by toast.
		assertEquals("没有待支付订单信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderHistoryByStatusWithDetailAndTheRedemptionQr() throws Exception {
		// One order stays unpaid and one is paid through the service hook, so the list holds one
		// of each status.
		placeOrder("13800000001", "G", "M001", "G001", 1, "2.00");
		String eggs = placeOrder("13800000001", "G", "M001", "G006", 1, "5.90");
		servicePays(eggs);
		openOrders("13800000001", 1);
		assertEquals(2, rows(R.id.segmentList));
		// The paid order is row 0 and the unpaid one row 1.
		assertTrue(rowTexts(R.id.segmentList, 0).contains("待兑换"));
		assertTrue(rowTexts(R.id.segmentList, 1).contains("待付款"));
		app.click(R.id.orderTypeProperty); // the second status tab: A, unpaid
		assertEquals(1, rows(R.id.segmentList));
		assertTrue(rowTexts(R.id.segmentList, 0).contains("￥2.00"));
		app.click(R.id.orderTypeRepair); // paid, not yet sent: none
		assertEquals("没有订单信息", ShadowToast.getTextOfLatestToast());
		app.click(R.id.orderTypeAll);
		// clickItem is not shifted here by the header count as rowTexts and clickInRow are; the
		// detail it opens is the paid order's.
		assertTrue(app.clickItem(R.id.segmentList, 1) instanceof TakeawayBillDetailActivity);
		assertTrue(app.texts().contains("兑换时请扫描二维码"));
		assertTrue(app.texts().toString().contains(eggs));
		// The QR text is the exchangecode: prefix, the user id and the order's ext1, read back by
		// decoding the image's pixels.
		assertEquals("exchangecode:13800000001," + str(order(eggs), "ext1"), qrText(R.id.order_detail_qr_image));
	}

	@Test
	public void cashOnDeliveryIsConfirmedWithThePaymentPassword() throws Exception {
		// A cash-on-delivery order, flagged by cashOnInd Y in its merchant settings.
		String orderId = placeOrder("13800000002", "G", "M001", "G001", 1, "2.00", ",\"cashOnInd\":\"Y\"");
		// The server refuses an online payment call for this order with an error message.
		assertEquals("货到付款订单无需在线支付", AppDriver.call(server, "alipay", "{\"userId\":\"13800000002\",\"orderId\":\"" + orderId
				+ "\",\"totalAmt\":\"2.00\",\"balPaidInd\":\"N\",\"balPaidAmt\":\"0.00\",\"thirdPaidAmt\":\"2.00\"}", "13800000002").get("errorMsg").getAsString());
		// the shop accepts it and brings it
		AppDriver.post(server, "updateOrderStatus", "{\"userId\":\"13900000001\",\"orderId\":\"" + orderId + "\",\"orderStatus\":\"C\"}", "13900000001");
		// Status C shows as the delivery state in row 0, which then offers the confirm button.
		openOrders("13800000002", 1);
		assertTrue(rowTexts(R.id.segmentList, 0).contains("配送中"));
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.confirm_btn) instanceof ConfirmPayActivity);
		assertTrue(app.texts().contains("￥2.00"));
		app.click(R.id.payIconLayout);
		// Confirming with no password typed is refused at once.
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		app.type(R.id.passwordInput, "000000");
		app.click(R.id.payIconLayout);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves the order at C.
		assertEquals("C", str(order(orderId), "orderStatus"));
		app.type(R.id.passwordInput, "112233");
		app.click(R.id.payIconLayout);
		assertEquals("确认付款成功", ShadowToast.getTextOfLatestToast());
		// The right one completes the order, moving it from C to D.
		assertEquals("D", str(order(orderId), "orderStatus"));
	}

	@Test
	public void aRefundIsAskedWithAReasonAndShowsAsRefunding() throws Exception {
		String orderId = placeOrder("13800000002", "G", "M001", "G001", 1, "2.00");
		// an unpaid order has nothing to refund
		assertEquals("该订单不能申请退款", AppDriver.call(server, "updateOrderStatus", "{\"userId\":\"13800000002\",\"orderId\":\"" + orderId
				+ "\",\"orderStatus\":\"E\"}", "13800000002").get("errorMsg").getAsString());
		// Once paid, the order lists a refund button.
		servicePays(orderId);
		openOrders("13800000002", 1);
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.refundBtn) instanceof TakeawayRefundActivity);
		assertTrue(app.texts().contains("申请退款"));
		app.click(R.id.imageView2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Picks the second reason of the dialog's list; its text is what the refund screen then
		// shows and the server stores as memo.
		shadowOf(dialog).clickOnItem(1);
		app.settle();
		assertTrue(app.texts().contains("不想买了"));
		// Submitting returns to the order list, sets status E and keeps the reason in memo; the
		// row then shows the refunding state.
		assertTrue(app.click(R.id.refund_btn) instanceof BillQueryActivity);
		assertEquals("申请成功,请等待商家处理", ShadowToast.getTextOfLatestToast());
		assertEquals("E", str(order(orderId), "orderStatus"));
		assertEquals("不想买了", str(order(orderId), "memo"));
		assertTrue(rowTexts(R.id.segmentList, 0).contains("退款中"));
	}

	@Test
	public void aFinishedOrderIsRatedOnce() throws Exception {
		// The order goes from paid to C by the shop's user and then to D by the customer, which
		// makes it finished.
		String orderId = placeOrder("13800000002", "C", "M002", "G003", 1, "18.00");
		servicePays(orderId);
		AppDriver.post(server, "updateOrderStatus", "{\"userId\":\"13900000001\",\"orderId\":\"" + orderId + "\",\"orderStatus\":\"C\"}", "13900000001");
		AppDriver.post(server, "updateOrderStatus", "{\"userId\":\"13800000002\",\"orderId\":\"" + orderId + "\",\"orderStatus\":\"D\"}", "13800000002");
		// Category 0 of the order screen lists it, shown as finished.
		openOrders("13800000002", 0);
		assertTrue(rowTexts(R.id.segmentList, 0).contains("已完成"));
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.judge_btn) instanceof PayEvaluationActivity);
		// Three stars, which the server stores as the merchant's starLevel 3.0.
		app.click(R.id.star3);
		assertTrue(app.click(R.id.submit_btn) instanceof EvaluationSuccessActivity);
		assertEquals("Y", str(order(orderId), "judged"));
		assertEquals("3.0", str(AppDriver.row(server, "merchants", "merchantCode", "M002"), "starLevel"));
		app.top().finish();
		assertTrue(app.settle() instanceof BillQueryActivity);
		// rated: its rate button does nothing any more, nor does the detail's, and the server refuses a second rating
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.judge_btn) instanceof BillQueryActivity);
		assertTrue(app.clickItem(R.id.segmentList, 1) instanceof TakeawayBillDetailActivity);
		assertFalse(app.top().findViewById(R.id.bill_detail_delivery_layout).isClickable());
		assertEquals("该订单已评价", AppDriver.call(server, "evaluateMerchantGoods", "{\"userId\":\"13800000002\",\"orderId\":\"" + orderId + "\",\"score\":\"0\"}",
				"13800000002").get("errorMsg").getAsString());
	}

	// ---- helpers ----

	/** Places an unpaid order through the server's own genOrderInfo; returns its id. */
	private String placeOrder(String userId, String type, String merchant, String goods, int count, String price) {
		// An empty merchantSet adds nothing to the merchant's entry, giving a plain order.
		return placeOrder(userId, type, merchant, goods, count, price, "");
	}

	private String placeOrder(String userId, String type, String merchant, String goods, int count, String price, String merchantSet) {
		// The line total is price × count with two decimals, for example 6.50 × 10 gives 65.00.
		String total = String.format("%.2f", Double.parseDouble(price) * count);
		// merchantSet is pasted right after merchantCode inside the merchant's object, so it must
		// start with a comma; userId doubles as phoneNo.
		String body = "{\"userId\":\"" + userId + "\",\"orderType\":\"" + type + "\",\"phoneNo\":\"" + userId + "\",\"addrDesc\":\"金地花园1号\","
				+ "\"merchantOrderSetList\":[{\"merchantCode\":\"" + merchant + "\"" + merchantSet + "}],\"orderGoodsList\":[{\"id\":{\"goodsCode\":\"" + goods
				+ "\"},\"merchantCode\":\"" + merchant + "\",\"goodsDesc\":\"" + goods + "\",\"goodsCount\":\"" + count + "\",\"price\":\"" + price
				+ "\",\"offAmt\":\"0\",\"totalPrice\":\"" + total + "\"}]}";
		// Only the first generated order's id is returned; each call here orders goods of a single
		// merchant.
		JsonObject r = AppDriver.post(server, "genOrderInfo", body, userId);
		return r.getAsJsonArray("genOrderList").get(0).getAsJsonObject().getAsJsonObject("order").get("orderId").getAsString();
	}

	private JsonObject order(String orderId) {
		// Reads the server's orders row by its id, so each assertion sees the state after the
		// latest calls.
		return AppDriver.row(server, "orders", "orderId", orderId);
	}

	private JsonObject user(String userId) {
		return AppDriver.row(server, "users", "userId", userId);
	}

	/** The text of the QR code an image view of the top activity shows. */
	private String qrText(int imageId) throws Exception {
		// Assumes the view holds a BitmapDrawable; another drawable type makes the cast throw.
		Bitmap bm = ((BitmapDrawable) ((ImageView) app.top().findViewById(imageId)).getDrawable()).getBitmap();
		int[] pixels = new int[bm.getWidth() * bm.getHeight()];
		// Copies the ARGB pixels row by row, with the width as stride, into the array the
		// luminance source reads.
		bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		// MultiFormatReader tries each format it supports; decode throws NotFoundException when
		// none is found, failing the test.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), pixels)))).getText();
	}

	/** The test's own hook: the outside service reports the order paid. */
	private void servicePays(String orderId) throws Exception {
		// Looked up by class name and invoked through reflection with a null target since it is
		// static; setAccessible lifts the access check, and the test fails unless it returns true.
		Method paid = Class.forName("com.welmezo.android.sdy.server.WalletCalls").getDeclaredMethod("thirdPartyPaid", StandInServer.class, String.class);
		paid.setAccessible(true);
		assertTrue((Boolean) paid.invoke(null, server, orderId));
	}

	/** From a list of orders (BillQueryActivity), the pay button of the first order. */
	private Activity toPayment(Activity orders) {
		// Only valid from the order list; it pays the first data row.
		assertTrue(orders instanceof BillQueryActivity);
		assertTrue(clickInRow(R.id.segmentList, 0, R.id.pay_btn) instanceof PaymentConfirmActivity);
		return app.top();
	}

	private Activity openShoppingBills(String userId) {
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		app.click(R.id.shopping_field);
		// From the shopping tab, the title bar's left layout opens the shopping bills.
		assertTrue(app.click(R.id.title_left_layout) instanceof ShoppingBillActivity);
		return app.top();
	}

	/** Starts the app as the user and opens 我的订单 (MyselfActivity) and the order category at position. */
	private Activity openOrders(String userId, int category) {
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		assertTrue(app.click(R.id.myself_field) instanceof MyselfActivity);
		// Item 1 of the personal centre's list opens the order screen, whose own list of the same
		// id then picks the category.
		assertTrue(app.clickItem(R.id.myorder_common_list, 1) instanceof MyOrderActivity);
		return app.clickItem(R.id.myorder_common_list, category);
	}

	private View row(int listId, int position) {
		AdapterView<?> list = app.list(listId);
		// Header views sit before the data rows in a ListView's adapter, so their count is added;
		// other AdapterViews are used as they are.
		int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		// getView with no convertView builds a row view for reading its texts.
		return list.getAdapter().getView(position + headers, null, list);
	}

	private int rows(int listId) {
		AdapterView<?> list = app.list(listId);
		// A ListView's adapter counts header and footer views too, so both are taken off; one
		// header and two orders give 3 − 1 − 0 = 2.
		return list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0);
	}

	private List<String> rowTexts(int listId, int position) {
		List<String> out = new ArrayList<>();
		AppDriver.collect(row(listId, position), out);
		return out;
	}

	/** Clicks a view inside the row at position of a list of the top activity. */
	private Activity clickInRow(int listId, int position, int viewId) {
		AdapterView<?> list = app.list(listId);
		// The position is shifted past the header views, as in row, so callers count data rows
		// only.
		return app.clickInRow(listId, position + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0), viewId);
	}
}
