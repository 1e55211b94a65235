/*
 * Drives the app under Robolectric through parcel services against a StandInServer: parcels
 * received for a resident, parcels a resident sends and pays for, and tracking by company and
 * number. Tests move through screens with AppDriver. They check the toasts and texts shown, and
 * the JSON rows in the server's db. A row object fetched early is later asserted to show status
 * changes made after it was fetched. Staff actions such as pricing or cancelling a parcel are
 * posted straight to the server as another user. Status letters on parcels, work orders and orders
 * are compared as the server sets them.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.ExpressDeliverConfirmActivity;
import com.welmezo.android.sdy.activity.ExpressQrcodeActivity;
import com.welmezo.android.sdy.activity.ExpressQueryActivity;
import com.welmezo.android.sdy.activity.ExpressTrackActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.MyExpressActivity;
import com.welmezo.android.sdy.activity.PaySuccessActivity;
import com.welmezo.android.sdy.activity.PaymentConfirmActivity;
import com.welmezo.android.sdy.activity.SelectAddressActivity;
import com.welmezo.android.sdy.activity.SelectCompanyActivity;
import com.welmezo.android.sdy.activity.SendExpressFirstActivity;
import com.welmezo.android.sdy.activity.SendExpressSecondActivity;
import com.welmezo.android.sdy.activity.SendedExpressDetailActivity;
import com.welmezo.android.sdy.decoding.CaptureActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Received parcels (pickup QR, home delivery), sending a parcel and paying its fee, tracking a parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
	/**
	 * A new server is built for each test, so parcels, work orders and balances do not carry over
	 * between tests.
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

	// ---- received parcels ----

	@Test
	public void aReceivedParcelShowsItsPickupQrAndHomeDeliveryIsBookedThenCancelled() {
		// The first resident starts with one waiting parcel, showing a deliver button, and one
		// signed parcel, showing a delete button.
		openMyExpress("13800000001");
		assertEquals("[您的快递SF1234567890已到达沙丁鱼小屋代收点，请及时领取, 2026-12-10 09:30:00, 派送, 操作, 您的快递ZT7788990011已签收, 删除, 操作]", rows().toString());

		// Clicking a waiting parcel's row opens its pickup QR, which is drawn as a bitmap.
		Activity qr = app.clickItem(R.id.listView, 0);
		assertTrue(qr instanceof ExpressQrcodeActivity);
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_QRcode)).getDrawable()).getBitmap());
		qr.finish();
		assertTrue(app.settle() instanceof MyExpressActivity);

		// The row's action button opens a dialog with delivery times and a cancel choice.
		app.clickInRow(R.id.listView, 0, R.id.action_btn);
		assertTrue(chooseInDialog("12:00") instanceof ExpressDeliverConfirmActivity);
		assertTrue(app.texts().contains("您的快递:SF1234567890"));
		assertTrue(app.texts().contains("将于12:00上门送件"));
		// Booking sets the parcel to D and links it to a work order that holds the chosen time.
		JsonObject parcel = AppDriver.row(server, "inExpresses", "expNo", "SF1234567890");
		assertEquals("D", parcel.get("expStatus").getAsString());
		JsonObject delivery = AppDriver.row(server, "workOrders", "workOrderId", parcel.get("workOrderId").getAsString());
		assertEquals("12:00", delivery.get("workTime").getAsString());

		app.top().finish();
		assertTrue(app.settle() instanceof MyExpressActivity);
		// Back on the list, the booked parcel's row tells its booked time.
		assertTrue(rows().contains("提示:您的快递将于12:00进行派件,您可以更改派送时间或取消派送至沙丁鱼便民服务点自提"));
		app.clickInRow(R.id.listView, 0, R.id.action_btn);
		// Cancelling returns the parcel to B and sets its work order to D.
		assertTrue(chooseInDialog("取消派送") instanceof ExpressDeliverConfirmActivity);
		assertTrue(app.texts().contains("已取消派送,请去海星便民服务点自取"));
		assertEquals("B", parcel.get("expStatus").getAsString());
		assertEquals("D", delivery.get("workOrderStatus").getAsString());
	}

	@Test
	public void onlyWaitingParcelsOpenTheQrAndASignedOneIsDeleted() {
		openMyExpress("13800000001");
		// The signed parcel's row does not open the QR; the list stays on top.
		assertTrue(app.clickItem(R.id.listView, 1) instanceof MyExpressActivity);
		// The signed parcel's action button deletes it: the row leaves the list and its status
		// turns E.
		app.clickInRow(R.id.listView, 1, R.id.action_btn);
		assertEquals("[您的快递SF1234567890已到达沙丁鱼小屋代收点，请及时领取, 2026-12-10 09:30:00, 派送, 操作]", rows().toString());
		assertEquals("E", AppDriver.row(server, "inExpresses", "expNo", "ZT7788990011").get("expStatus").getAsString());
	}

	@Test
	public void changingTheDeliveryTimeKeepsItsOneWorkOrder() {
		openMyExpress("13800000001");
		app.clickInRow(R.id.listView, 0, R.id.action_btn);
		chooseInDialog("12:00");
		app.top().finish();
		app.settle();
		app.clickInRow(R.id.listView, 0, R.id.action_btn);
		assertTrue(chooseInDialog("18:00") instanceof ExpressDeliverConfirmActivity);
		assertTrue(app.texts().contains("将于18:00上门送件"));
		// Booking a second time updates the one work order instead of adding another.
		assertEquals(1, server.db.getAsJsonArray("workOrders").size());
		assertEquals("18:00", server.db.getAsJsonArray("workOrders").get(0).getAsJsonObject().get("workTime").getAsString());
	}

	@Test
	public void aUserWithoutParcelsIsToldSo() {
		// This user has neither received nor sent parcels, so each tab only shows a toast.
		openMyExpress("13900000001");
		assertEquals("当前没有需要处理的代收快递", ShadowToast.getTextOfLatestToast());
		app.click(R.id.myexpressSendRela);
		assertEquals("当前没有需要处理的代发快递", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherResidentsParcelCannotBeBookedCancelledOrDeleted() {
		// Each call is made as another resident against the first resident's parcel, and each must
		// fail with the same message.
		for (String method : new String[] { "sendExpIn", "sendExpInCancel", "sendExpInDelete" })
			assertEquals("快递不存在", AppDriver.call(server, method, "{\"customerId\":\"C0002\",\"expNo\":\"SF1234567890\",\"sendTime\":\"12:00\"}", "13800000002")
					.get("errorMsg").getAsString());
		// The refused calls leave the parcel's status untouched.
		assertEquals("B", AppDriver.row(server, "inExpresses", "expNo", "SF1234567890").get("expStatus").getAsString());
	}

	// ---- sending a parcel ----

	@Test
	public void aParcelIsSentAndItsFeePaidFromTheBalanceOnceStaffPricedIt() {
		assertTrue(app.startAs(server, "13800000002") instanceof HomeActivity);
		assertTrue(app.click(R.id.send_field) instanceof SendExpressFirstActivity);
		// Row 1 of the company list is the company that the next screen names and the parcel
		// records.
		app.clickItem(R.id.id_comlist, 1);
		assertTrue(app.click(R.id.id_confirm) instanceof SendExpressSecondActivity);
		assertTrue(app.texts().toString(), app.texts().contains("中通快递"));
		assertTrue(app.click(R.id.id_senderlayout) instanceof SelectAddressActivity);
		// The first saved address becomes the sender address.
		app.clickItem(R.id.listView_chose, 0);
		assertTrue(app.click(R.id.confirm) instanceof SendExpressSecondActivity);
		// Submitting before the receiver fields are filled only toasts.
		app.click(R.id.id_submitlayout);
		assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());
		app.type(R.id.id_customname, "赵六");
		app.type(R.id.id_customphone, "13911112222");
		app.type(R.id.id_customaddr, "北京市朝阳区建国路1号");
		// This click unticks the agreement, which starts ticked, so the next submit is refused.
		// The following click ticks it again.
		app.click(R.id.id_aalogo);
		app.click(R.id.id_submitlayout);
		assertEquals("您必须同意国内快递服务协议才可以继续", ShadowToast.getTextOfLatestToast());
		app.click(R.id.id_aalogo);
		app.click(R.id.id_openaccountlayout);
		assertTrue(app.click(R.id.id_submitlayout) instanceof SendExpressFirstActivity);
		assertEquals("代发快递申请已成功提交", ShadowToast.getTextOfLatestToast());
		JsonObject parcel = AppDriver.row(server, "outExpresses", "RName", "赵六");
		assertEquals("ZTO", parcel.get("companyNo").getAsString());
		assertEquals("B", parcel.get("receiveType").getAsString());
		assertTrue(parcel.toString(), parcel.get("SAddressLine").getAsString().endsWith("金地花园 2号201室"));
		assertEquals("A", parcel.get("expStatus").getAsString());

		// Staff price the parcel at 12 directly on the server. After that the list shows it as
		// awaiting payment at 12.00.
		AppDriver.post(server, "empOutExp", "{\"workOrderId\":\"" + parcel.get("workOrderId").getAsString() + "\",\"expAmt\":\"12\"}", "13900000001");
		assertTrue(app.click(R.id.id_openaccount) instanceof MyExpressActivity);
		app.click(R.id.myexpressSendRela);
		assertTrue(rows().toString(), rows().containsAll(Arrays.asList("收件人:赵六", "￥12.00", "待付款")));
		assertTrue(app.clickItem(R.id.listView, 0) instanceof SendedExpressDetailActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("12.00", "自放沙丁鱼小屋", "北京市朝阳区建国路1号")));
		app.top().finish();
		app.settle();
		app.click(R.id.myexpressSendRela);
		// The row's pay button opens payment for the fee order.
		assertTrue(app.clickInRow(R.id.listView, 0, R.id.bottomLayout_2) instanceof PaymentConfirmActivity);
		app.click(R.id.balance_filed);
		// Paying from the balance asks for the pay password.
		app.type(R.id.input_pwd, "112233");
		assertTrue(app.click(R.id.positive) instanceof PaySuccessActivity);
		assertEquals("D", AppDriver.row(server, "orders", "orderId", parcel.get("orderId").getAsString()).get("orderStatus").getAsString());
		// The resident had 500.00; paying the 12.00 fee leaves 488.00.
		assertEquals("488.00", AppDriver.row(server, "users", "userId", "13800000002").get("balance").getAsString());
		app.top().finish();
		assertTrue(app.settle() instanceof MyExpressActivity);
		app.click(R.id.myexpressSendRela);
		assertTrue(rows().toString(), rows().contains("待发件"));
		// After payment the parcel moves from A to C and is listed as waiting to be sent.
		assertEquals("C", parcel.get("expStatus").getAsString());
	}

	@Test
	public void aParcelNotYetPaidIsWithdrawnWithItsPickupAndFeeOrder() {
		// The parcel is created through the server without a price, so it has no fee yet.
		JsonObject waiting = askToSend("孙七");
		openMyExpress("13800000002");
		app.click(R.id.myexpressSendRela);
		// Withdrawing the only listed parcel empties the list, which is why the no-parcels toast
		// appears.
		app.clickInRow(R.id.listView, 0, R.id.single_bottomLayout_2);
		assertEquals("当前没有需要处理的代发快递", ShadowToast.getTextOfLatestToast());
		assertEquals("E", waiting.get("expStatus").getAsString());
		// Withdrawing also sets the parcel's pickup work order to D.
		assertEquals("D", AppDriver.row(server, "workOrders", "workOrderId", waiting.get("workOrderId").getAsString()).get("workOrderStatus").getAsString());

		JsonObject priced = askToSend("周八");
		// This parcel is priced before it is withdrawn, so withdrawing must also change its fee
		// order, which turns I.
		AppDriver.post(server, "empOutExp", "{\"workOrderId\":\"" + priced.get("workOrderId").getAsString() + "\",\"expAmt\":\"15\"}", "13900000001");
		app.click(R.id.myexpressSendRela);
		app.clickInRow(R.id.listView, 0, R.id.single_bottomLayout_1);
		assertEquals("E", priced.get("expStatus").getAsString());
		assertEquals("I", AppDriver.row(server, "orders", "orderId", priced.get("orderId").getAsString()).get("orderStatus").getAsString());
	}

	@Test
	public void aParcelCancelledByStaffCannotBePaidNorCancelledAgain() {
		JsonObject parcel = askToSend("孙七");
		AppDriver.post(server, "empOutExp", "{\"workOrderId\":\"" + parcel.get("workOrderId").getAsString() + "\",\"expAmt\":\"15\"}", "13900000001");
		// Staff cancel the parcel after pricing it; the parcel turns F and is listed as cancelled.
		AppDriver.post(server, "empSendExpOutCancel", "{\"workOrderId\":\"" + parcel.get("workOrderId").getAsString() + "\",\"customerId\":\"C0002\"}", "13900000001");
		openMyExpress("13800000002");
		app.click(R.id.myexpressSendRela);
		assertTrue(rows().toString(), rows().contains("已取消"));
		// The row's third action is refused with a toast.
		app.clickInRow(R.id.listView, 0, R.id.single_bottomLayout_3);
		assertEquals("该寄件已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("F", parcel.get("expStatus").getAsString());
	}

	// ---- tracking ----

	@Test
	public void aParcelIsTrackedByCompanyAndTypedOrScannedNumber() {
		assertTrue(app.startAs(server, "13800000001") instanceof HomeActivity);
		assertTrue(app.click(R.id.query_field) instanceof ExpressQueryActivity);
		assertTrue(app.click(R.id.btn_selectCompay) instanceof SelectCompanyActivity);
		// Row 0 of the company list is the company the query screen then names.
		app.clickItem(R.id.listView_chose, 0);
		assertTrue(app.click(R.id.confirm) instanceof ExpressQueryActivity);
		assertTrue(app.texts().contains("顺丰速运"));
		// Querying without a number toasts instead of opening tracking.
		app.click(R.id.btn_queryExpress);
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_expNumber, "SF1234567890");
		assertTrue(app.click(R.id.btn_queryExpress) instanceof ExpressTrackActivity);
		// The track rows come newest first, each as a time followed by its text.
		assertEquals(Arrays.asList("2026-12-10 09:35:00", "已短信通知收件人取件", "2026-12-10 09:30:00", "快递已到达金地花园沙丁鱼小屋代收点，代收人：张师傅"),
				app.rowTexts(R.id.listView1));
		app.top().finish();
		app.settle();

		// The number is cleared, so only the scanned code can fill it.
		app.type(R.id.et_expNumber, "");
		assertTrue(app.click(R.id.img_scanNumber) instanceof CaptureActivity);
		// scan fills the capture screen's field and confirms it, which returns to the query screen
		// with the code in place.
		assertTrue(scan("SF1234567890") instanceof ExpressQueryActivity);
		assertEquals("SF1234567890", ((EditText) app.top().findViewById(R.id.et_expNumber)).getText().toString());
		assertTrue(app.click(R.id.btn_queryExpress) instanceof ExpressTrackActivity);
	}

	@Test
	public void theCompanyComesFirstAndMustBeTheParcelsOwn() {
		// Launched without a login, the query screen still opens but needs a company chosen first.
		app.launch(com.welmezo.android.sdy.activity.SplashActivity.class);
		assertTrue(app.click(R.id.query_field) instanceof ExpressQueryActivity);
		// Scanning without a company only toasts, and the query screen stays on top.
		assertTrue(app.click(R.id.img_scanNumber) instanceof ExpressQueryActivity);
		assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_expNumber, "SF1234567890");
		app.click(R.id.btn_queryExpress);
		assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
		app.click(R.id.btn_selectCompay);
		// Row 1 is not the parcel's company, so the lookup fails and the query screen stays.
		app.clickItem(R.id.listView_chose, 1);
		app.click(R.id.confirm);
		assertTrue(app.click(R.id.btn_queryExpress) instanceof ExpressQueryActivity);
		assertEquals("快递信息查询失败", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private Activity openMyExpress(String userId) {
		// startAs must land on the home screen before the parcel screen is opened.
		assertTrue(app.startAs(server, userId) instanceof HomeActivity);
		Activity screen = app.click(R.id.myexpress_field);
		assertTrue(screen instanceof MyExpressActivity);
		return screen;
	}

	/** The texts of all rows of the top activity's list. */
	private List<String> rows() {
		return app.rowTexts(R.id.listView);
	}

	/** Clicks the button with the text in the latest dialog and runs the app until it settles. */
	private Activity chooseInDialog(String text) {
		// Takes the latest dialog. It fails if that dialog is not showing or has no button with
		// the given text.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		Button b = button(d.getWindow().getDecorView(), text);
		assertNotNull("no button " + text, b);
		b.performClick();
		return app.settle();
	}

	/** Types the code into the scanner stand-in's field and confirms it. */
	private Activity scan(String code) {
		// The capture screen's content root holds the code field as its first child, together with
		// a confirm button.
		ViewGroup root = (ViewGroup) ((ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
		((EditText) root.getChildAt(0)).setText(code);
		button(root, "确定").performClick();
		return app.settle();
	}

	/**
	 * Searches depth first for the first Button whose text equals text, and returns null if there
	 * is none.
	 */
	private static Button button(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null)
					return b;
			}
		return null;
	}

	/** The resident 13800000002 asks (through the server, as the app does) to send a parcel to the name; returns it. */
	private JsonObject askToSend(String name) {
		// The request is posted as that resident with a fixed company, address and immediate
		// pickup.
		AppDriver.post(server, "outExp", "{\"customerId\":\"C0002\",\"workTime\":\"立即\",\"commCode\":\"CM01\",\"companyNo\":\"SF\",\"SAddressLine\":\"金地花园 2号201室\","
				+ "\"RName\":\"" + name + "\",\"RSmsNo\":\"13911112222\",\"RAddressLine\":\"上海市\",\"receiveType\":\"A\"}", "13800000002");
		// The row is looked up by receiver name, so each name must be used only once within a
		// test.
		return AppDriver.row(server, "outExpresses", "RName", name);
	}

}
