/*
 * Displays a QR code that encodes the order id, confirm code and customer id joined by "|". Its
 * size is derived from the display metrics in initViews, and the code is regenerated in every
 * onResume. generateQrCode also writes the bitmap as a PNG under external storage, and shareQrCode
 * attaches that file path to a share dialog, so sharing depends on a prior generation.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomize;

import com.google.zxing.EncodeHintType;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressQrcodeActivity extends Activity {
	private String confirmCode;
	private String orderId;
	private String customerId;
	private ImageView qrImage;
	private int qrSize;
	private String sdcardPath;

	private void initViews() {
		RelativeLayout refreshBtn = (RelativeLayout) findViewById(R.id.btn_QrcodeRefresh);
		qrImage = (ImageView) findViewById(R.id.img_QRcode);
		refreshBtn.setOnClickListener(new ExpressQrcodeRefreshListener(this));
		ImageView closeBtn = (ImageView) findViewById(R.id.title_back);
		closeBtn.setOnClickListener(new ExpressQrcodeCloseListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in inches. For example, 1080 px at an xdpi of 480 gives 2.25, so qrSize =
		// (480 - 80) * 2.25 = 900 px and the side margins are 40 * 2.25 = 90 px.
		float ratio = dm.widthPixels / (1.0f * dm.xdpi);
		RelativeLayout qrLayout = (RelativeLayout) findViewById(R.id.layout_qrcode_e);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.layout_qrcodeactivity_b);
		// Gives the top layout id 1 so that the BELOW rule added below can refer to it.
		topLayout.setId(1);
		qrSize = (int) ((dm.xdpi - 80) * ratio);
		RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(
				qrSize, qrSize);
		qrLayout.setLayoutParams(qrParams);
		qrParams.addRule(RelativeLayout.BELOW, 1);
		qrParams.setMargins((int) (40 * ratio), (int) (30 * ratio),
				(int) (40 * ratio), 0);
	}

	/**
	 * Shares the PNG written by generateQrCode at the same path, so the file exists only after the
	 * code has been generated at least once.
	 */
	final void shareQrCode() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// text是分享文本
		oks.setText("请帮我收取快递。快递单号:" + orderId + ";签收码:" + confirmCode + "。谢谢!");
		// imagePath是图片的本地路径
		oks.setImagePath(sdcardPath + "/sdy/temp/expressQR.png");
		oks.setSiteUrl("http://sharesdk.cn");

		// These two platforms are hidden from the share dialog's list.
		oks.addHiddenPlatform("SinaWeibo");
		oks.addHiddenPlatform("WechatMoments");

		oks.setShareContentCustomizeCallback(new ShareContentCustomize());

		oks.show(this);
	}

	private void loadCustomerId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(userInfo);
			JSONObject customer = json.getJSONObject("customer");
			customerId = customer.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 生成二维码图片
	public void generateQrCode() {
		// 生成二维码
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);

			// Payload is orderId|confirmCode|customerId; a null field is encoded as the text
			// "null".
			com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(orderId + "|"
					+ confirmCode + "|" + customerId, com.google.zxing.BarcodeFormat.QR_CODE, qrSize,
					qrSize, hints);
			int[] pixels = new int[qrSize * qrSize];
			// x walks rows and y walks columns, so pixels[qrSize * x + y] matches the row-major
			// layout that setPixels expects with stride qrSize.
			for (int x = 0; x < qrSize; x++) {
				for (int y = 0; y < qrSize; y++) {
					if (matrix.get(y, x)) {
						// Opaque black for set modules, opaque white otherwise, in ARGB.
						pixels[qrSize * x + y] = 0xff000000;
					} else {
						pixels[qrSize * x + y] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(qrSize, qrSize,
					Bitmap.Config.ARGB_8888);

			bitmap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
			qrImage.setImageBitmap(bitmap);
			// 生成二维码结束

			// 生成二维码png图片到本地供分享使用
			File qrFolder = new File(sdcardPath + "/sdy/temp/");

			if (!qrFolder.exists()) {
				qrFolder.mkdirs();
			}

			File file = new File(sdcardPath + "/sdy/temp/", "expressQR.png");
			// Deletes the previous image so each generation writes a fresh file.
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream out;
			try {
				out = new FileOutputStream(file);
				// PNG is lossless, so the quality argument of 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}//生成二维码png文件结束
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_detail_qr);
		confirmCode = this.getIntent().getExtras().getString("confirmCode");
		orderId = this.getIntent().getExtras().getString("orderid");
		loadCustomerId();
		sdcardPath = Environment.getExternalStorageDirectory().getPath();
		Log.i("SDCARD PATH", sdcardPath);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs in onResume, after onCreate has set qrSize and qrImage, so the code is rebuilt each
		// time the screen returns.
		generateQrCode();
	}
}
