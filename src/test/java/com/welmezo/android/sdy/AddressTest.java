/*
 * Robolectric tests of community choice, house and delivery addresses and the mall's place search.
 * They run through AppDriver against a StandInServer made for each test and check screens, toasts,
 * preferences and server.db. houses and receiveAddresses render a user's stored rows as short
 * strings, so a whole address book fits one assertEquals. link adds an extra house link, locate
 * feeds a position to the LocationManager shadow, and pick, tapRow and button reach widgets that
 * plain clicks miss.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welmezo.android.sdy.activity.AddAddressActivity;
import com.welmezo.android.sdy.activity.AddReceiveAddressActivity;
import com.welmezo.android.sdy.activity.AddrSelectCommunityActivity;
import com.welmezo.android.sdy.activity.EditAddressActivity;
import com.welmezo.android.sdy.activity.EditReceiveAddressActivity;
import com.welmezo.android.sdy.activity.LaundryCartActivity;
import com.welmezo.android.sdy.activity.ManageAddressActivity;
import com.welmezo.android.sdy.activity.PoiSearchActivity;
import com.welmezo.android.sdy.activity.PropertyManagementActivity;
import com.welmezo.android.sdy.activity.SelectReceiveAddressActivity;
import com.welmezo.android.sdy.activity.ShoppingHomeActivity;
import com.welmezo.android.sdy.dialog.AddressDialog;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the community, house addresses, delivery addresses and the map location of the mall. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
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
	public void aResidentAddsAHouseInACommunityFoundByKeyword() {
		openAddressBook("13800000001");
		// This user starts with one house, marked default.
		assertTrue(app.texts().contains("(默认)南京市鼓楼区金地花园1号101室"));
		assertTrue(app.click(R.id.btn_add) instanceof AddAddressActivity);
		// An empty confirm is refused; afterwards, the same tower and room as the existing house
		// is refused as a duplicate.
		app.click(R.id.confirm);
		assertEquals("请输入完整的信息", toast());
		chooseCommunity("金地");
		assertTrue(app.texts().contains("金地花园"));
		app.type(R.id.input_room1, "1");
		app.type(R.id.input_room2, "101");
		app.click(R.id.confirm);
		assertEquals("您已经添加过该地址,请勿重复添加", toast());
		app.type(R.id.input_room1, "3");
		app.type(R.id.input_room2, "301");
		assertTrue(app.click(R.id.confirm) instanceof ManageAddressActivity);
		assertEquals("添加收件地址成功", toast());
		assertTrue(app.texts().contains("南京市鼓楼区金地花园3号301室"));
		// The new house is stored non-default, and the existing one stays default.
		assertEquals("[1-101=Y, 3-301=N]", houses("13800000001"));
	}

	@Test
	public void theKeywordSearchFollowsTheChosenCity() {
		openAddressBook("13800000001");
		app.click(R.id.btn_add);
		assertTrue(app.click(R.id.cell_field) instanceof AddrSelectCommunityActivity);
		// With no community chosen, clear is refused, and so is an empty keyword.
		app.click(R.id.clear_button);
		assertEquals("请至少选择一个小区", toast());
		app.click(R.id.searchButton);
		assertEquals("搜索的关键字不能为空", toast());
		app.click(R.id.city_picker);
		// Item 1 of the city dialog is the second city, and keyword search then finds only
		// communities in it.
		chooseInDialog(1);
		assertTrue(app.texts().contains("苏州市"));
		app.type(R.id.searchInput, "金地");
		app.click(R.id.searchButton);
		assertEquals("未根据您输入的关键字找到小区信息，请更改关键字后再次尝试搜索", toast());
		app.type(R.id.searchInput, "绿城");
		app.click(R.id.searchButton);
		assertTrue(app.texts().contains("绿城桂花园"));
		// a city tapped and then cancelled is not the one a later confirm takes
		app.click(R.id.city_picker);
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping a row sets the pending choice without confirming it.
		cities.getListView().performItemClick(null, 0, 0);
		cities.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		app.click(R.id.city_picker);
		// Confirming without a tap must keep the last confirmed city, not the cancelled one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
		assertEquals("苏州市", ((TextView) app.top().findViewById(R.id.addr_city_text)).getText().toString());
		// a fix arriving after a keyword search leaves the results alone
		locate(32.06, 118.79);
		assertTrue(app.texts().contains("绿城桂花园"));
		assertFalse(app.texts().contains("金地花园"));
	}

	@Test
	public void aLocationFixListsTheCommunitiesNearby() {
		openAddressBook("13800000001");
		app.click(R.id.btn_add);
		app.click(R.id.cell_field);
		// A position near the first community lists only that community.
		locate(32.05, 118.79);
		assertTrue(app.texts().contains("金地花园"));
		assertFalse(app.texts().contains("绿城桂花园"));
		// the fix is taken once per visit: nothing within 20 km of Shanghai
		assertTrue(app.click(R.id.close_button) instanceof AddAddressActivity);
		app.click(R.id.cell_field);
		locate(31.23, 121.47);
		assertEquals("未通过位置信息找到小区信息,请输入小区名进行搜索", toast());
	}

	@Test
	public void editingAHouseReplacesItAndKeepsOneDefault() {
		// A second house, 2-201, makes editing to those numbers a duplicate.
		link("13800000001", "H0201");
		openAddressBook("13800000001");
		assertTrue(app.clickItem(R.id.listView, 0) instanceof EditAddressActivity);
		app.type(R.id.edit_tower_number, "2");
		app.type(R.id.edit_unit_number, "201");
		app.click(R.id.confirm);
		assertEquals("您的地址簿里已经有该地址,不能修改", toast());
		// another community clears the numbers
		app.click(R.id.edit_community_layout);
		app.click(R.id.city_picker);
		chooseInDialog(1);
		app.type(R.id.searchInput, "绿城");
		app.click(R.id.searchButton);
		app.clickItem(R.id.community_list, 0);
		assertTrue(app.texts().contains("绿城桂花园"));
		app.click(R.id.confirm);
		assertEquals("请输入完整的信息", toast());
		app.type(R.id.edit_tower_number, "5");
		app.type(R.id.edit_unit_number, "501");
		assertTrue(app.click(R.id.confirm) instanceof ManageAddressActivity);
		assertEquals("编辑收件地址成功", toast());
		assertTrue(app.texts().contains("(默认)苏州市姑苏区绿城桂花园5号501室"));
		// The edited house is stored after the other link and keeps the default flag, leaving one
		// "Y".
		assertEquals("[2-201=N, 5-501=Y]", houses("13800000001"));
	}

	@Test
	public void theDefaultHouseCannotBeDeletedAnotherCan() {
		link("13800000001", "H0201");
		openAddressBook("13800000001");
		// The delete icon sits inside each row. The default row 0 is refused, and row 1 is
		// deleted.
		app.clickInRow(R.id.listView, 0, R.id.message_item_icon);
		assertEquals("默认地址不能删除", toast());
		app.clickInRow(R.id.listView, 1, R.id.message_item_icon);
		assertFalse(app.texts().contains("南京市鼓楼区金地花园2号201室"));
		assertEquals("[1-101=Y]", houses("13800000001"));
	}

	@Test
	public void housesNoneOfWhichIsDefaultAreListed() {
		// With that user's house row set to "N", the list must still show it.
		AppDriver.row(server, "addrInfos", "userId", "13800000002").addProperty("defaultInd", "N");
		openAddressBook("13800000002");
		assertTrue(app.texts().toString(), app.texts().contains("南京市鼓楼区金地花园2号201室"));
	}

	@Test
	public void thePropertyScreenChangesTheDefaultHouse() {
		link("13800000001", "H0201");
		app.startAs(server, "13800000001");
		assertTrue(app.click(R.id.property_field) instanceof PropertyManagementActivity);
		// The community name opens a dialog whose item 1 is the linked house. Choosing it moves
		// both the default and the cached houseCode.
		app.click(R.id.comm_name);
		assertEquals("金地花园2号201室", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
		chooseInDialog(1);
		assertEquals("[1-101=N, 2-201=Y]", houses("13800000001"));
		assertTrue(PreferenceUtil.getString(app.app, "userInfo").contains("\"houseCode\":\"H0201\""));
	}

	@Test
	public void aDeliveryAddressIsAddedOnTheWheelsAndEdited() {
		openAddressBook("13800000001");
		// The first delivery entry was picked on a map and cannot be edited.
		app.click(R.id.text_receiver_tab);
		assertTrue(app.texts().contains("(默认)南京市鼓楼区金地花园"));
		app.clickItem(R.id.listView, 0);
		assertEquals("该地址无法编辑", toast()); // a place picked on the map
		assertTrue(app.click(R.id.btn_add) instanceof AddReceiveAddressActivity);
		app.click(R.id.confirm);
		assertEquals("请输入完整的信息", toast());
		// Spaces alone count as no address.
		app.type(R.id.receive_address, "  ");
		app.click(R.id.confirm);
		assertEquals("请输入地址", toast());
		pick(R.id.id_city, "苏州市");
		app.type(R.id.receive_address, "石湖路9号");
		// default_field makes the new address default, which clears the flag on the old one.
		app.click(R.id.default_field);
		assertTrue(app.click(R.id.confirm) instanceof ManageAddressActivity);
		assertEquals("添加收件地址成功", toast());
		assertTrue(app.texts().containsAll(Arrays.asList("南京市鼓楼区金地花园", "(默认)苏州市姑苏区石湖路9号")));

		assertTrue(app.clickItem(R.id.listView, 1) instanceof EditReceiveAddressActivity);
		// Confirming the editor unchanged is refused as a duplicate of itself.
		app.click(R.id.confirm);
		assertEquals("您的地址簿里已经有该地址,不能修改", toast());
		pick(R.id.address_wv_city, "南京市");
		app.type(R.id.edit_receiveAddress_detail, "中山路100号");
		assertTrue(app.click(R.id.confirm) instanceof ManageAddressActivity);
		assertEquals("修改收件地址成功", toast());
		assertTrue(app.texts().contains("(默认)南京市玄武区中山路100号"));
		// The map entry keeps its row with "N", and the edited one is default.
		assertEquals("[金地花园=N, 中山路100号=Y]", receiveAddresses("13800000001"));
	}

	@Test
	public void thePickerHandsTheChosenHouseBackToTheLaundryCart() {
		link("13800000001", "H0201");
		app.startAs(server, "13800000001");
		app.click(R.id.laundry_field);
		// One goods item is added so the cart opens; its address row opens the picker with both
		// houses.
		app.clickInRow(R.id.laundry_goods_grid, 0, R.id.griditem_layout);
		assertTrue(app.click(R.id.laundrycartbutton) instanceof LaundryCartActivity);
		assertTrue(app.click(R.id.address_row_id) instanceof SelectReceiveAddressActivity);
		assertTrue(app.texts().containsAll(Arrays.asList("(默认)南京市鼓楼区金地花园1号101室", "南京市鼓楼区金地花园2号201室")));
		// Row 1 returns the second house to the cart.
		assertTrue(app.clickItem(R.id.listView_chose, 1) instanceof LaundryCartActivity);
		assertTrue(app.texts().contains("金地花园 2号201室"));
	}

	@Test
	public void aPlaceOrARecentAddressComesBackToTheMall() {
		openPoiSearch("13800000001");
		assertTrue(app.texts().contains("(默认)南京市鼓楼区金地花园"));
		// Typing and then settling brings suggestions without pressing search.
		app.type(R.id.poi_search_activity_keyword, "夫子");
		app.settle();
		assertTrue(app.texts().contains("夫子庙"));
		// A place row returns to the mall home with its district and saves its latitude as a
		// string.
		assertTrue(tapRow(R.id.poi_search_activity_list, 0) instanceof ShoppingHomeActivity);
		assertTrue(app.texts().contains("南京市秦淮区夫子庙"));
		assertEquals("32.0228", PreferenceUtil.getString(app.app, "add_latitude"));

		assertTrue(app.click(R.id.home_layout) instanceof PoiSearchActivity);
		// On the second visit, row 0 is the default delivery address, whose detail lands in
		// add_detail.
		tapRow(R.id.poi_search_activity_list, 0);
		assertTrue(app.texts().contains("南京市鼓楼区金地花园"));
		assertEquals("1栋101室", PreferenceUtil.getString(app.app, "add_detail"));
	}

	@Test
	public void thePoiSearchTellsWhatItCannotFind() throws Exception {
		openPoiSearch("13800000002");
		// This user has no delivery address yet.
		assertEquals("您当前还没有收货地址,请先添加", toast());
		app.type(R.id.poi_search_activity_keyword, "火星基地");
		app.click(R.id.poi_search_button);
		assertEquals("未找到结果", toast());
		// With the city field set to another city, the keyword is still found, and the toast names
		// the city where it was found.
		app.type(R.id.main_centreAdress, "苏州");
		app.type(R.id.poi_search_activity_keyword, "夫子庙");
		app.click(R.id.poi_search_button);
		assertEquals("在南京市,找到结果", toast());
		// a location fix puts the nearest place into the keyword, which brings its suggestions
		app.type(R.id.main_centreAdress, "");
		app.click(R.id.poi_search_activity_clear_layout);
		// The listener is a private field, so reflection fetches it. A BDLocation subclass then
		// feeds a network result with one nearby place.
		java.lang.reflect.Field f = PoiSearchActivity.class.getDeclaredField("bdLocationListener");
		f.setAccessible(true);
		((BDLocationListener) f.get(app.top())).onReceiveLocation(new BDLocation() {
			public int getLocType() {
				return TypeNetWorkLocation;
			}

			public double getLatitude() {
				return 32.048;
			}

			public java.util.List<Poi> getPoiList() {
				return Arrays.asList(new Poi("p1", "新街口", 1));
			}
		});
		app.settle();
		assertTrue(app.texts().containsAll(Arrays.asList("新街口", "南京市秦淮区")));
	}

	/** Opens 地址管理 from the 我的 screen. */
	private void openAddressBook(String userId) {
		// Item 7 of the 我的 list opens address management.
		app.startAs(server, userId);
		app.click(R.id.myself_field);
		assertTrue(app.clickItem(R.id.myorder_common_list, 7) instanceof ManageAddressActivity);
	}

	private void openPoiSearch(String userId) {
		app.startAs(server, userId);
		app.click(R.id.shopping_field);
		// Each showing AddressDialog gets its first button pressed, after which place search must
		// be on top.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AddressDialog && d.isShowing())
				button(d.getWindow().getDecorView()).performClick();
		assertTrue(app.settle() instanceof PoiSearchActivity);
	}

	/**
	 * Depth-first search that returns the first Button, or null.
	 */
	private static View button(View v) {
		if (v instanceof Button)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (button(((ViewGroup) v).getChildAt(i)) != null)
				return button(((ViewGroup) v).getChildAt(i));
		return null;
	}

	private void chooseCommunity(String keyword) {
		app.click(R.id.cell_field);
		app.type(R.id.searchInput, keyword);
		app.click(R.id.searchButton);
		app.clickItem(R.id.community_list, 0);
	}

	private void chooseInDialog(int item) {
		// Taps the row, confirms, then settles so the result is on screen.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getListView().performItemClick(null, item, item);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.settle();
	}

	/** Feeds a network location fix to the LocationManager. */
	private void locate(double lat, double lng) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// The reading goes through simulateLocation on the LocationManager shadow, then settle
		// lets listeners update the screen.
		shadowOf((LocationManager) app.top().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		app.settle();
	}

	/** Taps the items of a wheel until the one shown is reached. */
	private void pick(int wheelId, String item) {
		ViewGroup wheel = (ViewGroup) app.top().findViewById(wheelId);
		// Up to ten rounds: each round scans the visible children and, when the item is absent,
		// taps the last child to move the wheel on. Example: with three children and no match, the
		// third is tapped and the scan repeats. After ten rounds an AssertionError names the item.
		for (int round = 0; round < 10; round++)
			for (int i = 0; i < wheel.getChildCount(); i++)
				if (((TextView) wheel.getChildAt(i)).getText().toString().equals(item)) {
					wheel.getChildAt(i).performClick();
					app.settle();
					return;
				} else if (i == wheel.getChildCount() - 1)
					wheel.getChildAt(i).performClick();
		throw new AssertionError("no " + item);
	}

	/** Taps a list row whose adapter binds its own click listener. */
	private Activity tapRow(int listId, int position) {
		ListView list = (ListView) app.top().findViewById(listId);
		// getView with a null convertView builds a fresh row carrying the adapter's own listener,
		// which the list's item click would not call.
		list.getAdapter().getView(position, null, list).performClick();
		return app.settle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private void link(String userId, String houseCode) {
		JsonObject l = new JsonObject();
		l.addProperty("userId", userId);
		l.addProperty("houseCode", houseCode);
		// Added as non-default, so the user's existing default stays.
		l.addProperty("defaultInd", "N");
		server.db.getAsJsonArray("addrInfos").add(l);
	}

	/** The user's houses in the store as towerNo-houseNo=defaultInd. */
	private String houses(String userId) {
		java.util.List<String> out = new java.util.ArrayList<>();
		// Order follows addrInfos, and each link is matched to its house by houseCode, giving
		// entries such as "1-101=Y".
		for (JsonElement e : server.db.getAsJsonArray("addrInfos"))
			if (e.getAsJsonObject().get("userId").getAsString().equals(userId))
				for (JsonElement h : server.db.getAsJsonArray("houses"))
					if (h.getAsJsonObject().get("houseCode").equals(e.getAsJsonObject().get("houseCode")))
						out.add(h.getAsJsonObject().get("towerNo").getAsString() + "-" + h.getAsJsonObject().get("houseNo").getAsString() + "="
								+ e.getAsJsonObject().get("defaultInd").getAsString());
		return out.toString();
	}

	/** The user's delivery addresses in the store as addressLine=defaultInd. */
	private String receiveAddresses(String userId) {
		java.util.List<String> out = new java.util.ArrayList<>();
		// Keeps store order and renders each row as addressLine=defaultInd.
		for (JsonElement e : server.db.getAsJsonArray("receiveAddrs"))
			if (e.getAsJsonObject().get("userId").getAsString().equals(userId))
				out.add(e.getAsJsonObject().get("addressLine").getAsString() + "=" + e.getAsJsonObject().get("defaultInd").getAsString());
		return out.toString();
	}
}
