/*
 * Robolectric tests that drive the account screens end to end through AppDriver, against a
 * StandInServer started before each test and stopped after it. After each step they check the top
 * activity, the latest toast, saved preferences and rows in server.db. Private helpers bundle
 * repeated steps: reaching phone entry, tapping touch-only fields, drawing gestures and pressing
 * dialog buttons. validatePayPwd calls the server directly to see which payment password it
 * accepts.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.AddrSelectCommunityActivity;
import com.welmezo.android.sdy.activity.EditRealNameActivity;
import com.welmezo.android.sdy.activity.FastLoginActivity;
import com.welmezo.android.sdy.activity.GesturePwdSetupActivity;
import com.welmezo.android.sdy.activity.GetVerificationActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.InputGesturePwdActivity;
import com.welmezo.android.sdy.activity.InputPhoneActivity;
import com.welmezo.android.sdy.activity.InputPwdActivity;
import com.welmezo.android.sdy.activity.InputPwdSetupActivity;
import com.welmezo.android.sdy.activity.MyAccountActivity;
import com.welmezo.android.sdy.activity.PaymentPwdSetupActivity;
import com.welmezo.android.sdy.activity.RegistrationActivity;
import com.welmezo.android.sdy.activity.SelectPasswordTypeActivity;
import com.welmezo.android.sdy.activity.ShoppingCartActivity;
import com.welmezo.android.sdy.activity.ShoppingConfirmActivity;
import com.welmezo.android.sdy.activity.ShoppingHomeActivity;
import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.activity.WXAddAddressActivity;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, quick login, login / gesture / payment passwords, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	StandInServer server;
	AppDriver app;

	/**
	 * Each test gets its own server and AppDriver instance.
	 */
	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
	}

	@After
	public void stopServer() {
		// Runs as @After, so the server is stopped even when a test fails.
		server.stop();
	}

	// ---- helpers ----

	/** A guest's start: Home, then its "register / log in" entry. */
	private Activity guestToPhoneEntry() {
		// Assumes a guest start, where the splash must lead to Home.
		assertTrue(app.launch(SplashActivity.class) instanceof HomeActivity);
		return app.click(R.id.register_field);
	}

	/**
	 * Phone and password steps both press btnlogin; the returned activity shows whether the step
	 * moved on.
	 */
	private Activity enterPhone(String phone) {
		app.type(R.id.username, phone);
		return app.click(R.id.btnlogin);
	}

	private Activity enterPassword(String password) {
		app.type(R.id.password, password);
		return app.click(R.id.btnlogin);
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Tests change the returned row in place, as the first-password test does with dftPwdInd.
	 */
	private JsonObject user(String userId) {
		return AppDriver.row(server, "users", "userId", userId);
	}

	private String pref(String key) {
		return PreferenceUtil.getString(app.app, key);
	}

	/** A resident's way from Home to the password types: Myself, its profile head, the "password" row of My account. */
	private Activity toPasswordTypes() {
		// Position 6 of listView is the password row, so reordering My account's list breaks every
		// password test.
		app.click(R.id.myself_field);
		assertTrue(app.click(R.id.myself_text_top) instanceof MyAccountActivity);
		return app.clickItem(R.id.listView, 6);
	}

	/** Taps a field that opens its screen on touch. */
	private Activity touch(int id) {
		// performClick would not reach a field that opens on touch. A DOWN and then an UP at (1,1)
		// are dispatched instead, and settle lets the next screen come up.
		View v = app.top().findViewById(id);
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		return app.settle();
	}

	/** On the community picker: searches the name and picks the first community found (the pick returns it). */
	private Activity pickCommunity(String name) {
		assertTrue(app.top() instanceof AddrSelectCommunityActivity);
		app.type(R.id.searchInput, name);
		app.click(R.id.searchButton);
		return app.clickItem(R.id.community_list, 0);
	}

	/** Draws a gesture on the 3x3 grid (points numbered 1-9) and presses the screen's confirm button. */
	private Activity draw(String points, int confirmId) {
		// Points map row-major: digit c gives i = c - '1', row i / 3 and column i % 3. Example:
		// "5" gives i = 4, the centre, so "1235" runs along the top row and then to the centre.
		ViewGroup grid = (ViewGroup) app.top().findViewById(R.id.lock_pattern);
		for (char c : points.toCharArray()) {
			int i = c - '1';
			((ViewGroup) grid.getChildAt(i / 3)).getChildAt(i % 3).performClick();
		}
		return app.click(confirmId);
	}

	private Activity clickDialogButton(int which) {
		// Works only on the latest AlertDialog, so it must follow the step that opened that
		// dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		return app.settle();
	}

	/** The logout dialog of My account: its button with that text. */
	private Activity clickLogoutDialog(String text) {
		// The logout dialog's buttons are found by their label, searched from the window's decor
		// view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
		find(root, text).performClick();
		return app.settle();
	}

	/**
	 * Depth-first search that returns the first Button whose text equals text, or null when none
	 * does.
	 */
	private static View find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The app's own validatePayPwd call for the logged-in user (as ConfirmPayActivity makes it). */
	private String validatePayPwd(String userId, String payPwd) throws Exception {
		// Encrypts with the pwdKey preference as submitPwd does and passes a null handler and
		// false. Only errorMsg is returned, which the tests expect to be "" when the password is
		// accepted.
		JSONObject json = new JSONObject().put("userId", userId).put("payPwd", CryptoUtils.encrypt3DES(payPwd, pref("pwdKey").getBytes("utf-8")));
		return new JSONObject(ApiClient.request(app.app, "/api/platform.proc?", "validatePayPwd", json.toString(), null, false)).getString("errorMsg");
	}

	// ---- the jobs ----

	@Test
	public void aResidentLogsInWithPhoneAndPassword() throws Exception {
		assertTrue(guestToPhoneEntry() instanceof InputPhoneActivity);
		assertTrue(enterPhone("13800000001") instanceof InputPwdActivity);
		assertTrue(app.texts().contains("王小明"));
		// An empty password and a wrong one both keep InputPwdActivity on top; only the right one
		// reaches Home.
		assertTrue(enterPassword("") instanceof InputPwdActivity);
		assertEquals("请输入密码", toast());
		assertTrue(enterPassword("654321") instanceof InputPwdActivity);
		assertEquals("用户名或密码错误", toast());
		assertTrue(enterPassword("123456") instanceof HomeActivity);
		assertTrue(app.texts().contains("金地花园"));
		// Once logged in, Home shows the user's community instead of the register/login prompt.
		assertFalse(app.texts().toString().contains("点击注册/登录"));
		// Login saves lastUser and a per-phone entry with autoLogin 1 and an encrypted refresh
		// token that decrypts to the one the server issued. It also saves the profile in userInfo
		// and an empty scope list.
		assertEquals("13800000001", pref("lastUser"));
		JSONObject user = new JSONObject(pref("user")).getJSONObject("13800000001");
		assertEquals(1, user.getInt("autoLogin"));
		assertEquals(server.refreshTokens.get("13800000001"),
				CryptoUtils.decrypt3DES(user.getString("refreshToken"), "REPLACE_WITH_SECRET_KEY_".getBytes()));
		assertEquals("王小明", new JSONObject(pref("userInfo")).getJSONObject("user").getString("nickName"));
		assertEquals("[]", pref("scope"));
	}

	@Test
	public void aNewResidentRegistersAndThenLogsIn() {
		guestToPhoneEntry();
		app.type(R.id.username, "13800000009");
		// Registration opens from the phone screen with the typed number; submitting without a
		// community is refused.
		assertTrue(app.click(R.id.btnregiste) instanceof RegistrationActivity);
		app.type(R.id.reg_customer_name, "赵六");
		app.type(R.id.reg_customer_nickname, "小赵");
		assertTrue(app.click(R.id.reg_submit_layout) instanceof RegistrationActivity);
		assertEquals("请输入完整的信息", toast());
		// The community field opens its picker on touch only, hence touch rather than click.
		touch(R.id.reg_customer_community);
		assertTrue(pickCommunity("金地") instanceof RegistrationActivity);
		assertTrue(app.texts().contains("金地花园"));
		app.type(R.id.reg_customer_tower, "3");
		app.type(R.id.reg_customer_house, "301");
		// Success returns to phone entry, and the server row holds the entered names.
		assertTrue(app.click(R.id.reg_submit_layout) instanceof InputPhoneActivity);
		assertEquals("登记成功", toast());
		assertEquals("赵六", user("13800000009").get("customerName").getAsString());
		assertEquals("小赵", user("13800000009").get("nickName").getAsString());
		// the server's first password: the last six digits of the phone
		assertTrue(enterPhone("13800000009") instanceof InputPwdActivity);
		assertTrue(enterPassword("000009") instanceof HomeActivity);
		assertTrue(app.texts().contains("金地花园"));
	}

	@Test
	public void aWeChatUserWithoutHouseAddsHisCommunityBeforeLoggingIn() throws Exception {
		// a user the WeChat sign-in made: no house yet
		JsonObject wx = user("13800000002").deepCopy();
		wx.addProperty("userId", "13800000007");
		wx.addProperty("password", "777777");
		wx.addProperty("customerName", "");
		// The copy itself is added to users, so wx is the same row read again after the real name
		// is saved.
		server.db.getAsJsonArray("users").add(wx);
		guestToPhoneEntry();
		enterPhone("13800000007");
		assertEquals("微信用户首次登录，请先添加小区信息，立即前往>>>>", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the dialog opens the add-address screen, where an empty submit is refused.
		assertTrue(clickDialogButton(DialogInterface.BUTTON_POSITIVE) instanceof WXAddAddressActivity);
		assertTrue(app.click(R.id.v3_iv_sure) instanceof WXAddAddressActivity);
		assertEquals("请输入完整的信息", toast());
		app.click(R.id.v3_layout_community);
		assertTrue(pickCommunity("金地") instanceof WXAddAddressActivity);
		app.type(R.id.v3_edt_contact, "5");
		app.type(R.id.v3_edt_phone, "502");
		// Adding the house leads to the real-name screen, and saving the name resumes the login at
		// the password.
		assertTrue(app.click(R.id.v3_iv_sure) instanceof EditRealNameActivity);
		assertEquals("添加物业地址成功", toast());
		app.type(R.id.edit_real_name, "周七");
		// the real name saved, the login goes on at the password
		assertTrue(app.click(R.id.confirm) instanceof InputPwdActivity);
		assertEquals("周七", wx.get("customerName").getAsString());
		assertTrue(enterPassword("777777") instanceof HomeActivity);
		assertTrue(app.texts().contains("金地花园"));
	}

	@Test
	public void aGuestChecksOutAfterAQuickLoginWithAnSmsCode() {
		// The cart preference holds one merchant with one selected item, count 2 at 2.00. The
		// bottom bar therefore has something to check out and sends a guest to quick login.
		PreferenceUtil.saveData(app.app, new Data("shopping_cart", "{\"M001\":{\"merchantInfo\":{\"merchant\":{\"merchantCode\":\"M001\",\"merchantName\":\"金地便利店\"},"
				+ "\"deliverySet\":{\"cheapAmountMax\":\"10\"}},\"goodsMap\":{\"G001&null\":{\"goods\":{\"goodsCode\":\"G001\",\"merchantCode\":\"M001\","
				+ "\"goodsName\":\"矿泉水\",\"goodsCost\":\"2.00\",\"goodsCnt\":2},\"isSelected\":true}}}}"));
		assertTrue(app.launch(SplashActivity.class) instanceof HomeActivity);
		assertTrue(app.click(R.id.shopping_field) instanceof ShoppingHomeActivity);
		assertTrue(app.click(R.id.category) instanceof ShoppingCartActivity);
		assertTrue(app.click(R.id.shopping_cart_bottom_bar) instanceof FastLoginActivity);
		app.type(R.id.edit_phonenumber, "13800000001");
		// Next without a code is refused before any code is requested.
		app.click(R.id.next_step);
		assertEquals("请输入验证码", toast());
		app.click(R.id.get_verification_rl);
		assertEquals("验证码已发送,请注意查收", toast());
		// The real code is read from server.db, and a different one is typed first: "111111" if
		// the real code is "000000", otherwise "000000". This makes the wrong-code path certain.
		String code = server.db.getAsJsonObject("smsCodes").get("13800000001").getAsString();
		app.type(R.id.input_verification, code.equals("000000") ? "111111" : "000000");
		assertTrue(app.click(R.id.next_step) instanceof FastLoginActivity);
		assertEquals("验证码错误", toast());
		app.type(R.id.input_verification, code);
		// The right code reaches checkout, logs the user in and is deleted on the server.
		assertTrue(app.click(R.id.next_step) instanceof ShoppingConfirmActivity);
		assertFalse("a code logs in once", server.db.getAsJsonObject("smsCodes").has("13800000001"));
		assertEquals("13800000001", pref("lastUser"));
		assertTrue(pref("userInfo").contains("\"userId\":\"13800000001\""));
	}

	@Test
	public void aResidentChangesHisLoginPasswordAndLogsInWithTheNewOne() {
		app.startAs(server, "13800000001");
		assertTrue(toPasswordTypes() instanceof SelectPasswordTypeActivity);
		// Changing the login password first asks for the current one, and a wrong one is refused.
		assertTrue(app.click(R.id.password_type_input) instanceof InputPwdActivity);
		assertTrue(app.texts().contains("请输入原密码"));
		assertTrue(enterPassword("654321") instanceof InputPwdActivity);
		assertEquals("用户名或密码错误", toast());
		assertTrue(enterPassword("123456") instanceof InputPwdSetupActivity);
		// Five characters fail the six-character minimum, and a mismatched confirmation is refused
		// next. Only two matching six-character values are saved.
		app.type(R.id.password, "abc12");
		app.type(R.id.confirm_pwd, "abc12");
		app.click(R.id.confirm);
		assertEquals("登陆密码最少需要输入6位,只能为数字或者字母", toast());
		app.type(R.id.password, "abc123");
		app.type(R.id.confirm_pwd, "abc124");
		app.click(R.id.confirm);
		assertEquals("两次输入的密码不一致，请重新输入", toast());
		app.type(R.id.confirm_pwd, "abc123");
		assertTrue(app.click(R.id.confirm) instanceof SelectPasswordTypeActivity);
		assertEquals("密码设置成功", toast());
		// The server row now holds the new password as typed.
		assertEquals("abc123", user("13800000001").get("password").getAsString());
		// logged out, the old password is refused and the new one logs in
		app.click(R.id.back);
		app.click(R.id.tabLogout);
		assertTrue(clickLogoutDialog("退出登录") instanceof InputPhoneActivity);
		assertTrue(enterPhone("13800000001") instanceof InputPwdActivity);
		assertTrue(enterPassword("123456") instanceof InputPwdActivity);
		assertEquals("用户名或密码错误", toast());
		assertTrue(enterPassword("abc123") instanceof HomeActivity);
	}

	@Test
	public void aResidentSetsAGesturePasswordAndLogsInWithIt() {
		app.startAs(server, "13800000002");
		toPasswordTypes();
		assertTrue(app.click(R.id.password_type_gesture) instanceof InputPwdActivity);
		// Setting a gesture also asks for the current login password first.
		assertTrue(enterPassword("654321") instanceof GesturePwdSetupActivity);
		// Three points are too few; four are accepted as the first drawing.
		draw("123", R.id.confirm);
		assertEquals("至少连接4个点,请重新绘制", toast());
		draw("1235", R.id.confirm);
		assertTrue(app.texts().contains("请再次绘制手势密码"));
		// A different second drawing is refused, and the two draws after it show the flow starts
		// over from the first drawing.
		draw("1236", R.id.confirm);
		assertEquals("两次绘制的手势不一致,请重新绘制", toast());
		draw("1235", R.id.confirm);
		draw("1235", R.id.confirm);
		assertEquals("手势密码设置成功", toast());
		// queryPwdType becomes "B". After logout the phone leads to the gesture screen, where
		// btnfield submits the drawing.
		assertEquals("B", user("13800000002").get("queryPwdType").getAsString());
		// logged out, the phone leads to the gesture screen: a wrong gesture is refused, the new one logs in
		app.click(R.id.back);
		app.click(R.id.tabLogout);
		clickLogoutDialog("退出登录");
		assertTrue(enterPhone("13800000002") instanceof InputGesturePwdActivity);
		assertTrue(draw("1236", R.id.btnfield) instanceof InputGesturePwdActivity);
		assertEquals("用户名或密码错误", toast());
		assertTrue(draw("1235", R.id.btnfield) instanceof HomeActivity);
	}

	@Test
	public void aResidentSetsAndChangesHisPaymentPassword() throws Exception {
		app.startAs(server, "13800000001");
		toPasswordTypes();
		// A first setup shows two fields: the password and its repeat.
		assertTrue(app.click(R.id.password_type_payment) instanceof PaymentPwdSetupActivity);
		// Empty fields and two different values are both refused.
		app.click(R.id.submit_btn);
		assertEquals("输入的支付密码不能为空", toast());
		app.type(R.id.editPaymentPwd1, "246810");
		app.type(R.id.editPaymentPwd2, "246811");
		app.click(R.id.submit_btn);
		assertEquals("两次输入的密码不一致，请重新输入", toast());
		app.type(R.id.editPaymentPwd2, "246810");
		assertTrue(app.click(R.id.submit_btn) instanceof SelectPasswordTypeActivity);
		assertEquals("密码设置成功", toast());
		// The server row holds the payment password as typed.
		assertEquals("246810", user("13800000001").get("payPwd").getAsString());
		// changing it needs the current one
		app.click(R.id.password_type_payment);
		app.type(R.id.editPaymentPwd1, "111111");
		app.type(R.id.editPaymentPwd2, "135790");
		app.type(R.id.editPaymentPwd3, "135790");
		// A wrong current password keeps the screen open and shows the server's message.
		assertTrue(app.click(R.id.submit_btn) instanceof PaymentPwdSetupActivity);
		assertEquals("原支付密码错误", toast());
		app.type(R.id.editPaymentPwd1, "246810");
		assertTrue(app.click(R.id.submit_btn) instanceof SelectPasswordTypeActivity);
		// After the change, only the new password passes the server's check.
		assertEquals("支付密码错误", validatePayPwd("13800000001", "246810"));
		assertEquals("", validatePayPwd("13800000001", "135790"));
	}

	@Test
	public void aForgottenPaymentPasswordIsResetAfterTheSmsCheck() throws Exception {
		// This user already has a payment password, so the forgot link is shown.
		app.startAs(server, "13800000002");
		toPasswordTypes();
		app.click(R.id.password_type_payment);
		assertTrue(app.click(R.id.fogot_pwd_text) instanceof GetVerificationActivity);
		app.click(R.id.get_verification);
		assertEquals("验证码已发送", toast());
		// The newest smsLog entry is the message just sent, and its number must be this user's.
		JsonObject sms = server.db.getAsJsonArray("smsLog").get(server.db.getAsJsonArray("smsLog").size() - 1).getAsJsonObject();
		assertEquals("13800000002", sms.get("mobileNo").getAsString());
		// Keeps the six digits that follow the leading non-digit text. Example: "code 123456,
		// valid" gives "123456".
		String code = sms.get("message").getAsString().replaceAll("\\D*(\\d{6}).*", "$1");
		// the server checks the code when the new password is set
		app.type(R.id.input_verification, "999999".equals(code) ? "888888" : "999999");
		assertTrue(app.click(R.id.next_step) instanceof PaymentPwdSetupActivity);
		app.type(R.id.editPaymentPwd1, "975310");
		app.type(R.id.editPaymentPwd2, "975310");
		// The server refuses the wrong code, and the existing payment password 112233 still
		// passes.
		assertTrue(app.click(R.id.submit_btn) instanceof PaymentPwdSetupActivity);
		assertEquals("验证码错误", toast());
		assertEquals("", validatePayPwd("13800000002", "112233"));
		// Back, then forgot again without asking for a new SMS: the same code is still accepted
		// after the failed try.
		app.click(R.id.back_arrow);
		app.click(R.id.password_type_payment);
		assertTrue(app.click(R.id.fogot_pwd_text) instanceof GetVerificationActivity);
		app.type(R.id.input_verification, code);
		assertTrue(app.click(R.id.next_step) instanceof PaymentPwdSetupActivity);
		app.type(R.id.editPaymentPwd1, "975310");
		app.type(R.id.editPaymentPwd2, "975310");
		// With the right code, the new password replaces the old one without the old one being
		// entered.
		assertTrue(app.click(R.id.submit_btn) instanceof SelectPasswordTypeActivity);
		assertEquals("支付密码错误", validatePayPwd("13800000002", "112233"));
		assertEquals("", validatePayPwd("13800000002", "975310"));
	}

	@Test
	public void loggingOutTurnsAutoLoginOffAndTheNextStartAsksForThePhone() throws Exception {
		app.startAs(server, "13800000001");
		app.click(R.id.myself_field);
		app.click(R.id.myself_text_top);
		app.click(R.id.tabLogout);
		// Cancel keeps My account open; confirming logs out to phone entry with the last number
		// filled in.
		assertTrue(clickLogoutDialog("取消") instanceof MyAccountActivity);
		app.click(R.id.tabLogout);
		assertTrue(clickLogoutDialog("退出登录") instanceof InputPhoneActivity);
		assertTrue(app.texts().contains("13800000001"));
		// Logout empties userInfo and sets autoLogin to 0, so a new AppDriver launching the splash
		// lands on phone entry instead of Home.
		assertEquals("", pref("userInfo"));
		assertEquals(0, new JSONObject(pref("user")).getJSONObject("13800000001").getInt("autoLogin"));
		AppDriver next = new AppDriver();
		assertTrue(next.launch(SplashActivity.class) instanceof InputPhoneActivity);
	}

	// ---- rules and error paths ----

	@Test
	public void aUserStillOnTheServersFirstPasswordSetsHisOwnWithoutTheOldOne() throws Exception {
		// With dftPwdInd "Y", the login-password type skips the current-password screen.
		user("13800000001").addProperty("dftPwdInd", "Y");
		app.startAs(server, "13800000001");
		toPasswordTypes();
		assertTrue(app.click(R.id.password_type_input) instanceof InputPwdSetupActivity);
		app.type(R.id.password, "abcdef");
		app.type(R.id.confirm_pwd, "abcdef");
		assertTrue(app.click(R.id.confirm) instanceof SelectPasswordTypeActivity);
		// After setting, both the server row and the cached userInfo hold "N".
		assertEquals("N", user("13800000001").get("dftPwdInd").getAsString());
		assertEquals("N", new JSONObject(pref("userInfo")).getJSONObject("user").getString("dftPwdInd"));
	}

	@Test
	public void aBadOrUnknownPhoneGoesNoFurther() {
		guestToPhoneEntry();
		// A seven-digit number is refused as malformed, and an unknown eleven-digit one as a
		// missing user.
		assertTrue(enterPhone("1380000") instanceof InputPhoneActivity);
		assertEquals("请输入正确的手机号码", toast());
		assertTrue(enterPhone("13700000000") instanceof InputPhoneActivity);
		assertEquals("用户不存在", toast());
	}

	@Test
	public void aPhoneWithAHouseCannotRegisterAgain() {
		guestToPhoneEntry();
		app.type(R.id.username, "13800000001");
		app.click(R.id.btnregiste);
		app.type(R.id.reg_customer_name, "冒名");
		touch(R.id.reg_customer_community);
		pickCommunity("金地");
		app.type(R.id.reg_customer_tower, "1");
		app.type(R.id.reg_customer_house, "101");
		// A phone that already has a house cannot register again, and its stored name is kept.
		assertTrue(app.click(R.id.reg_submit_layout) instanceof RegistrationActivity);
		assertEquals("该手机号已注册", toast());
		assertEquals("王小明", user("13800000001").get("customerName").getAsString());
	}
}
