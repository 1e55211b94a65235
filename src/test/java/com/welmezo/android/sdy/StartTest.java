/*
 * Runs the app start through the splash screen against a fresh StandInServer in each test and
 * checks its three outcomes: a guest on the home screen, a stored user logged in again, or a
 * refused refresh token that sends the user to the phone login. A new AppDriver is built after the
 * server starts, so each test works with the preferences it stores itself. The last test taps
 * every home entry and tab and checks which screen each one opens.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welmezo.android.sdy.activity.AdminActivity;
import com.welmezo.android.sdy.activity.ExpressQueryActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.InputPhoneActivity;
import com.welmezo.android.sdy.activity.LaundryNewHomeActivity;
import com.welmezo.android.sdy.activity.LunchHomeActivity;
import com.welmezo.android.sdy.activity.MyExpressActivity;
import com.welmezo.android.sdy.activity.MyMessageActivity;
import com.welmezo.android.sdy.activity.MyOrderActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.OpenLockActivity;
import com.welmezo.android.sdy.activity.PropertyManagementActivity;
import com.welmezo.android.sdy.activity.SendExpressFirstActivity;
import com.welmezo.android.sdy.activity.ShoppingHomeActivity;
import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.activity.TakeawaySellerActivity;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, in its three branches, and the home screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	StandInServer server;
	AppDriver app;

	/**
	 * Runs before each test, so every test talks to a newly started server with its own tokens and
	 * tables.
	 */
	@Before
	public void startServer() {
		server = new StandInServer().start();
		app = new AppDriver();
	}

	/**
	 * Stops the server after each test, whether it passed or failed, so the next test can start
	 * its own.
	 */
	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void withNothingStoredTheGuestLandsOnHome() {
		Activity screen = app.launch(SplashActivity.class);
		assertTrue(screen instanceof HomeActivity);
		assertTrue(app.texts().toString().contains("点击注册/登录"));
		// Even with nothing stored, the start must get a token from the server; the test finds it
		// by its GUEST value.
		assertTrue(server.tokens.containsValue("GUEST"));
		// the dictionaries of SplashActivity.loginKeys are stored
		assertEquals("女", PreferenceUtil.getDictValue(app.app, "sex", "1"));
	}

	@Test
	public void aStoredUserLogsInAgainAndSeesHisCommunity() {
		// startAs goes through the start as this stored user and returns the screen that is
		// reached.
		Activity screen = app.startAs(server, "13800000001");
		assertTrue(screen instanceof HomeActivity);
		assertTrue(app.texts().contains("金地花园"));
		assertFalse(app.texts().toString().contains("点击注册/登录"));
		// the server's new refresh token replaced the old one
		assertFalse(server.refreshTokens.get("13800000001").equals("refresh-13800000001"));
	}

	@Test
	public void aRefusedRefreshTokenLeadsToThePhoneLogin() {
		// Stores a last user with auto login on and a refresh token the server never issued,
		// encrypted with the key shown, so the start tries that token and the server refuses it.
		PreferenceUtil.saveData(app.app, new Data("lastUser", "13800000001"), new Data("user", "{\"13800000001\":{\"autoLogin\":1,\"refreshToken\":\""
				+ CryptoUtils.encrypt3DES("stale", "REPLACE_WITH_SECRET_KEY_".getBytes()) + "\"}}"));
		assertTrue(app.launch(SplashActivity.class) instanceof InputPhoneActivity);
	}

	@Test
	public void everyHomeEntryOpensItsScreen() {
		assertTrue(app.startAs(server, "13900000001") instanceof HomeActivity);
		// Each pair is a home view id and the screen class that a click on it must open.
		Object[][] entries = { { R.id.property_field, PropertyManagementActivity.class }, { R.id.shopping_field, ShoppingHomeActivity.class },
				{ R.id.takeaway_field, TakeawaySellerActivity.class }, { R.id.lunch_field, LunchHomeActivity.class },
				{ R.id.laundry_field, LaundryNewHomeActivity.class }, { R.id.openlock_field, OpenLockActivity.class },
				{ R.id.myexpress_field, MyExpressActivity.class }, { R.id.send_field, SendExpressFirstActivity.class },
				{ R.id.query_field, ExpressQueryActivity.class }, { R.id.admin_field, AdminActivity.class } };
		for (Object[] entry : entries) {
			assertEquals(entry[1], app.click((Integer) entry[0]).getClass());
			// Closing the opened screen and settling must lead back to the home screen before the
			// next entry is tried.
			app.top().finish();
			assertTrue(app.settle() instanceof HomeActivity);
		}
		// The tabs are not closed the way the entries are: after each tab, the home screen is
		// launched again before the next tab is clicked.
		Object[][] tabs = { { R.id.bill_field, MyOrderActivity.class }, { R.id.information_field, MyMessageActivity.class },
				{ R.id.myself_field, MyselfActivity.class } };
		for (Object[] tab : tabs) {
			assertEquals(tab[1], app.click((Integer) tab[0]).getClass());
			app.launch(HomeActivity.class);
		}
	}
}
