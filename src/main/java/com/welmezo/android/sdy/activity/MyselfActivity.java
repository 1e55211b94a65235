/*
 * Profile tab screen. Each onResume reloads the cached "userInfo" preference into nickname, sex,
 * completeness and the head image URL, shows the first three, and then either reuses the saved
 * head image or starts a download thread. Sharing goes through generateAppQrCode: it encodes
 * appUrl as a QR bitmap, saves it as appurlQR.png under external storage, and only then opens the
 * ShareSDK dialog, whose image path points at that file. The back key needs two presses within two
 * seconds to end the process.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.MyselfAdapter;
import com.welmezo.android.sdy.uiwidget.HeadImage;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Personal information management view class
 */
public class MyselfActivity extends BaseActivity {
	String userId;
	String headImageUrl;
	HeadImage headImage;
	Context context;
	private TextView completenessView;
	private TextView sexView;
	private TextView nicknameView;
	private RelativeLayout firstRow;
	private RelativeLayout secondRow;
	private RelativeLayout thirdRow;
	private RelativeLayout headLayout;
	private ImageView settingsIcon;
	private TextView settingsText;
	/**
	 * Internal files directory, set in onCreate; the head image is looked for at
	 * appDir/head/<userId>.png.
	 */
	String appDir;
	/**
	 * External storage root, set in onCreate; generateAppQrCode writes and shareApp reads
	 * externalDir/sdy/temp/appurlQR.png.
	 */
	private String externalDir;
	private String sex = "";
	private String nickname = "";
	/**
	 * Kept as text and parsed as a float fraction in onResume, so it must stay numeric; the
	 * default "0" shows as 0%.
	 */
	private String infoPercent = "0";
	private int qrSize;
	String appUrl;
	private static final int DOUBLE_PRESS_INTERVAL = 2000;
	private long lastBackPressTime = 0;
	Handler handler = new MyselfHandler(this);

	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float scale = dm.widthPixels / (dm.xdpi * 1.0f);
		// Same sizing as the square's width: widthPixels minus 80*scale, so 1080 px at 480 xdpi
		// gives 900 px.
		qrSize = (int) ((dm.xdpi - 80) * scale);

		headImage = (HeadImage) findViewById(R.id.settings_img);
		ListView commonListView = (ListView) findViewById(R.id.myorder_common_list);
		MyselfAdapter adapter = new MyselfAdapter(this);
		completenessView = (TextView) findViewById(R.id.myself_completeness);
		headLayout = (RelativeLayout) findViewById(R.id.myself_head_layout);

		commonListView.setAdapter(adapter);
		commonListView.setOnItemClickListener(new SettingsItemClickListener(this));

		firstRow = (RelativeLayout) findViewById(R.id.footbar_left_layout);
		secondRow = (RelativeLayout) findViewById(R.id.footbar_action_home_layout);
		thirdRow = (RelativeLayout) findViewById(R.id.footbar_center_layout);
		settingsIcon = (ImageView) findViewById(R.id.footbar_action_settings_icon);
		settingsText = (TextView) findViewById(R.id.footbar_action_settings_text);

		nicknameView = (TextView) findViewById(R.id.settings_username);
		sexView = (TextView) findViewById(R.id.myself_sex);

		RelativeLayout completenessLayout = (RelativeLayout) findViewById(R.id.myself_text_top);
		completenessLayout.setOnClickListener(new CompletenessClickListener(this));
		findViewById(R.id.share_img).setOnClickListener(new ShareAppClickListener(this));

		initClickListeners();
	}

	private void initClickListeners() {
		settingsIcon.setImageResource(R.drawable.tab_icon_settings_light);
		settingsText.setTextColor(getResources().getColor(R.color.RGB_tab_text_light));

		firstRow.setOnClickListener(new FirstRowClickListener(this));
		thirdRow.setOnClickListener(new ThirdRowClickListener(this));
		secondRow.setOnClickListener(new SecondRowClickListener(this));
	}

	private void loadUserInfoFromServer() {
		MyselfUserInfoThread loadUserInfoThread = new MyselfUserInfoThread(this);
		loadUserInfoThread.start();
	}

	private void refreshHeadImage() {
		// Without a URL there is no head image to show, so nothing is checked or downloaded.
		if (org.apache.commons.lang3.StringUtils.isEmpty(headImageUrl))
			return;

		String userStr = "";
		userStr = PreferenceUtil.getString(this, "user");
		JSONObject userJson;
		JSONObject valueJson;
		try {
			// The "user" preference holds one object per userId, and its optional "imagefile" is
			// compared with headImageUrl. The saved file is reused only if the names match and
			// appDir/head/<userId>.png exists, in which case message 10038 is sent to the handler.
			// A mismatch, a missing file or any JSON error starts a download instead.
			userJson = new JSONObject(userStr);
			valueJson = userJson.getJSONObject(userId);
			String fileName = "";
			if (valueJson.has("imagefile")) {
				fileName = valueJson.getString("imagefile");
			}
			if (org.apache.commons.lang3.StringUtils.equals(headImageUrl, fileName)) {
				File file = new File(appDir + "/head/", userId + ".png");
				if (!file.exists()) {
					downloadHeadImage();
				}
				else {
					handler.sendEmptyMessage(10038);
				}
			}
			else {
				downloadHeadImage();
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			downloadHeadImage();
		}
	}

	private void downloadHeadImage() {
		HeadImageDownloadThread headImageDownloadThread = new HeadImageDownloadThread(this);
		headImageDownloadThread.start();
	}

	private void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			// "customer" is read before userId is assigned, so a missing customer object leaves
			// userId unset. Each optional key overwrites its field only when present, so earlier
			// values are kept otherwise.
			JSONObject userInfoJson = new JSONObject(userInfo);
			JSONObject userJson = userInfoJson.getJSONObject("user");
			JSONObject customerJson = userInfoJson.getJSONObject("customer");
			userId = userJson.getString("userId");
			if (userJson.has("nickName")) {
				nickname = userJson.getString("nickName");
			}
			if (customerJson.has("customerSex")) {
				// sex holds the dictionary value looked up for the stored customerSex code, not
				// the code itself.
				sex = PreferenceUtil.getDictValue(this, "sex", customerJson.getString("customerSex"));
			}
			if (customerJson.has("infoPercent")) {
				infoPercent = customerJson.getString("infoPercent");
			}
			if (customerJson.has("headImage")) {
				headImageUrl = customerJson.getString("headImage");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void shareApp() {
		OnekeyShare oks = new OnekeyShare();

		// Dialog-mode share with QQ and SinaWeibo hidden. The image must already exist at
		// externalDir/sdy/temp/appurlQR.png, which generateAppQrCode writes just before calling
		// this method.
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		oks.setText("沙丁鱼成就你的任性!足不出户,缴物业费、叫外卖、找维修、品鲜果……快来体验吧!" + appUrl);
		oks.setImagePath(externalDir + "/sdy/temp/appurlQR.png");
		oks.setUrl(appUrl);
		oks.setDialogMode();
		oks.addHiddenPlatform("QQ");
		oks.addHiddenPlatform("SinaWeibo");
		oks.show(this);
	}

	public void generateAppQrCode() {
		try {
			Hashtable<EncodeHintType, Object> qrParam = new Hashtable<EncodeHintType, Object>();
			qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
			qrParam.put(EncodeHintType.MARGIN, 1);
			// appUrl must be set before this runs; an encoding failure is only printed, and no
			// share dialog appears.
			BitMatrix matrix = new QRCodeWriter().encode(appUrl, BarcodeFormat.QR_CODE, qrSize, qrSize, qrParam);
			int[] pixels = new int[qrSize * qrSize];
			// Same row-major fill as the pixel buffer above: index y*qrSize+x holds opaque black
			// for dark modules and opaque white otherwise.
			for (int y = 0; y < qrSize; y++) {
				for (int x = 0; x < qrSize; x++) {
					if (matrix.get(x, y)) {
						pixels[y * qrSize + x] = 0xFF000000;
					}
					else {
						pixels[y * qrSize + x] = 0xFFFFFFFF;
					}
				}
			}
			Bitmap bitMap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
			bitMap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);

			File targetDir = new File(externalDir + "/sdy/temp/");
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}
			File storageFile = new File(externalDir + "/sdy/temp/", "appurlQR.png");
			if (storageFile.exists()) {
				storageFile.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(storageFile);
				bitMap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				// The bitmap is needed only for the file, so it is recycled once written and
				// before the share dialog opens. If opening or writing the file fails, shareApp is
				// skipped.
				if (!bitMap.isRecycled()) {
					bitMap.recycle();
				}
				shareApp();
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myself);
		context = this;
		SdyApplication.getInstance().addActivity(this);

		// Both directories are fixed here, before initViews, so every later file path can build on
		// them.
		appDir = getApplicationContext().getFilesDir().getAbsolutePath();
		externalDir = Environment.getExternalStorageDirectory().getPath();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ShareSDK and detaches the head drawables, so this screen's views no longer
		// reference their bitmaps.
		ShareSDK.stopSDK(this);
		headLayout.setBackgroundDrawable(null);
		headImage.setImageBitmap(null);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same double-press rule: within 2000 ms of the previous press the process is killed,
			// otherwise only the toast shows. Since lastBackPressTime starts at 0, the first press
			// always toasts.
			if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_PRESS_INTERVAL) {
				Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}
			else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadUserInfo must run first, because refreshHeadImage needs the userId and headImageUrl
		// it sets. Example: infoPercent "0.85" is shown as "资料完整度 85%".
		loadUserInfo();
		nicknameView.setText(nickname);
		sexView.setText(sex);
		completenessView.setText("资料完整度 " + String.format("%.0f", Float.parseFloat(infoPercent) * 100) + "%");
		refreshHeadImage();
	}

}
