/*
 * Checks the personal centre and profile editing screens of the app running in Robolectric against
 * a new StandInServer each test. Tests open screens through myself and account, type and click
 * through AppDriver, and compare what the app shows with the users row the server keeps. A new
 * AppDriver restarts the app to check that changes come back from the server. Saved or shown QR
 * images are read back with ZXing's QRCodeReader in decode. Photo steps answer the camera and crop
 * intents the app sends out, using bitmaps made by picture.
 */
package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welmezo.android.sdy.activity.EditHeadImageActivity;
import com.welmezo.android.sdy.activity.EditHobbyActivity;
import com.welmezo.android.sdy.activity.EditJobActivity;
import com.welmezo.android.sdy.activity.EditNickNameActivity;
import com.welmezo.android.sdy.activity.EditRealNameActivity;
import com.welmezo.android.sdy.activity.EditSexActivity;
import com.welmezo.android.sdy.activity.HomeActivity;
import com.welmezo.android.sdy.activity.ManageAddressActivity;
import com.welmezo.android.sdy.activity.MyAccountActivity;
import com.welmezo.android.sdy.activity.MyCouponActivity;
import com.welmezo.android.sdy.activity.MyFishActivity;
import com.welmezo.android.sdy.activity.MyMessageActivity;
import com.welmezo.android.sdy.activity.MyOrderActivity;
import com.welmezo.android.sdy.activity.MyStoreActivity;
import com.welmezo.android.sdy.activity.MyWalletActivity;
import com.welmezo.android.sdy.activity.MyselfActivity;
import com.welmezo.android.sdy.activity.NewStoreActivity;
import com.welmezo.android.sdy.activity.QrcodeActivity;
import com.welmezo.android.sdy.activity.UserAgreementActivity;
import com.welmezo.android.sdy.server.StandInServer;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile and head image, the personal centre and sharing the app, the app's QR code, the licence. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
	/**
	 * The user every test signs in as; user() reads its row.
	 */
	static final String RESIDENT = "13800000001";
	/**
	 * The download address the server hands out; the share and QR tests expect it in preferences
	 * and encoded in the QR images.
	 */
	static final String APP_URL = "http://127.0.0.1:9000/estate/app/sdy.apk";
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
	public void personalCentreShowsTheUserAndEachRowOpensItsScreen() {
		myself();
		// Shows the user's name, sex and a completeness of 50% for the stored profile.
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("王小明", "男", "资料完整度 50%")));
		// Positions 0 to 7 of the personal centre's list, in order, each with the activity its row
		// must open.
		Class<?>[] rows = { MyMessageActivity.class, MyOrderActivity.class, MyWalletActivity.class, MyCouponActivity.class, MyFishActivity.class,
				MyStoreActivity.class, NewStoreActivity.class, ManageAddressActivity.class };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], app.clickItem(R.id.myorder_common_list, i).getClass());
			// Finishing the opened screen must drop back to the personal centre before the next
			// row is tried.
			app.top().finish();
			assertTrue(app.settle() instanceof MyselfActivity);
		}
		// Row 9 leaves the app: the dial intent is recorded in app.outside with the service number
		// as its data.
		app.clickItem(R.id.myorder_common_list, 9);
		assertEquals("tel:0512-61111111", app.outside.get(0).intent.getDataString());
		// Each tab bar button with the activity it opens; MyselfActivity is launched afresh for
		// each, since a click moves off it.
		Object[][] tabs = { { R.id.footbar_left_layout, HomeActivity.class }, { R.id.footbar_action_home_layout, MyOrderActivity.class },
				{ R.id.footbar_center_layout, MyMessageActivity.class } };
		for (Object[] tab : tabs) {
			app.launch(MyselfActivity.class);
			assertEquals(tab[1], app.click((Integer) tab[0]).getClass());
		}
	}

	@Test
	public void theShareIconSharesTheAppUrlFromTheServer() throws Exception {
		myself();
		app.click(R.id.share_img);
		// The click fetches the app url from the server and keeps it in preferences under appurl.
		assertEquals(APP_URL, PreferenceUtil.getString(app.app, "appurl"));
		// The shared QR is written as a PNG under external storage; decoding that file must give
		// the same url.
		File shared = new File(Environment.getExternalStorageDirectory(), "sdy/temp/appurlQR.png");
		assertEquals(APP_URL, decode(BitmapFactory.decodeFile(shared.getPath())));
	}

	@Test
	public void theQrRowDrawsTheAppUrl() throws Exception {
		myself();
		// Row 8 opens the QR screen, whose image encodes the same url.
		assertTrue(app.clickItem(R.id.myorder_common_list, 8) instanceof QrcodeActivity);
		ImageView qr = app.top().findViewById(R.id.app_qr_code);
		assertEquals(APP_URL, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
	}

	@Test
	public void theLicenceShowsItsText() {
		app.startAs(server, RESIDENT);
		// Launched with the extra type set to 1, the screen must show the licence's account
		// section.
		app.launch(new Intent(app.app, UserAgreementActivity.class).putExtra("type", 1), -1);
		assertTrue(app.texts().toString().contains("二、账号\n用户应妥善保管账号和密码"));
	}

	@Test
	public void eachProfileChangeIsStoredAndShownAfterARestart() {
		account();
		app.clickItem(R.id.listView, 0);
		// An empty nickname is stopped by the app's own check, with its own toast.
		app.type(R.id.edit_nick_name, "");
		app.click(R.id.confirm);
		assertEquals("输入的昵称不能为空", ShadowToast.getTextOfLatestToast());
		app.type(R.id.edit_nick_name, "小明哥");
		assertTrue(app.click(R.id.confirm) instanceof MyAccountActivity);
		assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());

		assertTrue(app.clickItem(R.id.listView, 1) instanceof EditRealNameActivity);
		app.type(R.id.edit_real_name, "王晓明");
		app.click(R.id.confirm);
		assertEquals("真实姓名修改成功", ShadowToast.getTextOfLatestToast());

		// Row 2, the phone number, is not edited.
		assertTrue(app.clickItem(R.id.listView, 3) instanceof EditSexActivity);
		// Sex row 1 is stored as 1 and shown as the second option after the restart.
		app.clickItem(R.id.listView1, 1);
		app.click(R.id.confirm);
		assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast());

		assertTrue(app.clickItem(R.id.listView, 4) instanceof EditHobbyActivity);
		app.click(R.id.confirm);
		assertEquals("请至少选择一种兴趣", ShadowToast.getTextOfLatestToast());
		// Hobby rows 0 and 2 are ticked and stored as A,C.
		app.clickItem(R.id.hobby_list, 0);
		app.clickItem(R.id.hobby_list, 2);
		app.click(R.id.confirm);
		assertEquals("爱好修改成功", ShadowToast.getTextOfLatestToast());

		assertTrue(app.clickItem(R.id.listView, 5) instanceof EditJobActivity);
		app.click(R.id.confirm);
		assertEquals("请先选择一种职业", ShadowToast.getTextOfLatestToast());
		// The job screen uses the hobby_list id too; its row 1 is stored as businessId 02.
		app.clickItem(R.id.hobby_list, 1);
		assertTrue(app.click(R.id.confirm) instanceof MyAccountActivity);
		assertEquals("职业修改成功", ShadowToast.getTextOfLatestToast());

		JsonObject u = user();
		// All five edits must be on the server's users row, joined with spaces to compare them at
		// once.
		assertEquals("小明哥 王晓明 1 A,C 02", u.get("nickName").getAsString() + " " + u.get("customerName").getAsString() + " "
				+ u.get("customerSex").getAsString() + " " + u.get("interests").getAsString() + " " + u.get("businessId").getAsString());

		// A new AppDriver starts the app again, so the list must be filled from the server rather
		// than from the screens just left.
		app = new AppDriver();
		account();
		// rowTexts gives label then value per row, in list order; the hobby value has a space
		// after each name.
		assertEquals("[昵称, 小明哥, 真实姓名, 王晓明, 手机号, 13800000001, 性别, 女, 爱好, 运动 旅游 , 职业, 教育, 设置密码]", app.rowTexts(R.id.listView).toString());
		assertTrue(app.click(R.id.btn_close) instanceof MyselfActivity);
		// With the edited fields filled, completeness goes from 50% to 83%.
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("小明哥", "女", "资料完整度 83%")));
	}

	@Test
	public void refusedEntriesLeaveTheStoreAsItWas() {
		// Empties the stored sex before the app starts, so the sex screen opens with nothing
		// ticked.
		user().addProperty("customerSex", "");
		account();
		// a blank nickname passes the app's check; the server refuses it with its message
		app.clickItem(R.id.listView, 0);
		app.type(R.id.edit_nick_name, "   ");
		assertTrue(app.click(R.id.confirm) instanceof EditNickNameActivity);
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(app.click(R.id.back_arrow) instanceof MyAccountActivity);
		// no sex stored yet: none is ticked, and confirming asks for one
		assertTrue(app.clickItem(R.id.listView, 3) instanceof EditSexActivity);
		assertTrue(app.click(R.id.confirm) instanceof EditSexActivity);
		assertEquals("请先选择一种性别", ShadowToast.getTextOfLatestToast());
		// Neither refusal changed the stored nickname or sex.
		assertEquals("王小明", user().get("nickName").getAsString());
		assertEquals("", user().get("customerSex").getAsString());
	}

	@Test
	public void aPhotoIsCroppedUploadedAndShownByMyselfAfterARestart() throws Exception {
		account();
		assertTrue(app.click(R.id.headImage) instanceof EditHeadImageActivity);
		app.click(R.id.edit_head_take_photo);
		Intent camera = app.outside.get(0).intent;
		// Taking a photo sends a camera intent out of the app; its output extra says where the
		// picture goes.
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// the camera writes its picture where it was told to
		save(picture(400, 300, Color.BLUE), new File(((android.net.Uri) camera.getParcelableExtra("output")).getPath()));
		// After the camera answers OK, the app sends a crop intent next.
		app.answer(Activity.RESULT_OK, null);
		assertEquals("com.android.camera.action.CROP", app.outside.get(1).intent.getAction());
		// The crop answers with a 250×250 red bitmap in the data extra; the app uploads it and
		// returns to the profile.
		assertTrue(app.answer(Activity.RESULT_OK, new Intent().putExtra("data", picture(250, 250, Color.RED))) instanceof MyAccountActivity);

		// The stored headImage names the uploaded file; the first files row links it to the user
		// with attachType A.
		String fileName = user().get("headImage").getAsString();
		JsonObject stored = server.db.getAsJsonArray("files").get(0).getAsJsonObject();
		assertEquals("A " + RESIDENT + " " + fileName, stored.get("attachType").getAsString() + " " + stored.get("idKey").getAsString() + " "
				+ stored.get("fileName").getAsString());
		// a new phone: nothing cached; MyselfActivity downloads the head image
		File cached = new File(app.app.getFilesDir(), "head/" + RESIDENT + ".png");
		// delete returns true only if the file existed, so the upload also cached the image
		// locally.
		assertTrue(cached.delete());
		app = new AppDriver();
		myself();
		assertTrue(cached.exists());
		ImageView head = app.top().findViewById(R.id.settings_img);
		// The centre pixel is red, so the shown head image is the cropped picture, not the blue
		// camera one.
		assertEquals(Color.RED, ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(125, 125));
	}

	// ---- helpers ----

	/** Starts the app as the resident and opens 我的 from the home tab bar. */
	Activity myself() {
		app.startAs(server, RESIDENT);
		assertTrue(app.click(R.id.myself_field) instanceof MyselfActivity);
		return app.top();
	}

	/** ... and the profile (MyAccountActivity) through 资料完整度. */
	Activity account() {
		myself();
		// The myself_text_top view, which shows the completeness, opens the profile.
		assertTrue(app.click(R.id.myself_text_top) instanceof MyAccountActivity);
		return app.top();
	}

	JsonObject user() {
		return AppDriver.row(server, "users", "userId", RESIDENT);
	}

	static Bitmap picture(int w, int h, int color) {
		// ARGB_8888 keeps full 32-bit pixels, so getPixel can later compare the exact colour.
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	static void save(Bitmap b, File f) throws Exception {
		// Creates the folders the camera output path needs; an existing folder only makes mkdirs
		// return false, which is ignored.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless and ignores the quality of 100.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static String decode(Bitmap b) throws Exception {
		// Copies the pixels as qrText does; QRCodeReader looks only for QR codes and throws when
		// none is found.
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
	}
}
