/*
 * Shows one push message passed in through the intent, and for a paid special-offer or lunch order
 * also draws a QR code under the message text. onCreate reads the message first, and initViews
 * then fills the text fields and sizes the QR area from the screen metrics. When procMemo matches
 * one of the two payment-success texts, initViews calls generateQrCode. That method builds the
 * code string from the message, renders it into the bitmap shown in qrImage and also writes the
 * bitmap as a PNG under external storage, replacing any earlier copy.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.PushMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class MyMessageDetailActivity extends Activity {
	/**
	 * Set once in onCreate from the "message" extra; initViews and generateQrCode both read it, so
	 * it must be assigned before either of them runs.
	 */
	private PushMessage pushMessage;
	private RelativeLayout qrLayout;
	private TextView tipView;
	private ImageView qrImage;
	private int qrSize;
	private String storagePath;
	private View qrAnchor;

	private void initViews() {
		ImageView leftView = (ImageView) findViewById(R.id.left_back_btn);
		leftView.setOnClickListener(new MessageDetailBackListener(this));
		TextView headTxt = (TextView) findViewById(R.id.my_message_title);
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		TextView tv2 = (TextView) findViewById(R.id.weizhang_panel_notice);
		TextView tv3 = (TextView) findViewById(R.id.tv3);

		tv1.setText("发件人:" + pushMessage.createCustName);
		headTxt.setText(pushMessage.pushTitle);
		tv2.setText(pushMessage.pushContent);
		tv3.setText("发送时间:" + pushMessage.pushTime);

		/*
		如果是优惠商品下单：特惠商品订单支付成功
		白领午餐下单：白领午餐订单支付成功
		 */
		qrLayout = (RelativeLayout) findViewById(R.id.my_message_qr_layout);
		qrImage = (ImageView) findViewById(R.id.my_message_qr);
		tipView = (TextView) findViewById(R.id.my_message_qr_tip);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// scale is the screen width in inches, so qrSize works out to widthPixels minus 80*scale,
		// and with the 40*scale side margins below the square spans the full width. Example: 1080
		// px wide at 480 xdpi gives scale 2.25, qrSize 900 and 90 px margins, and 90+900+90 =
		// 1080.
		float scale = dm.widthPixels / (dm.xdpi * 1.0f);
		qrSize = (int) ((dm.xdpi - 80) * scale);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qrSize, qrSize);
		qrLayout.setLayoutParams(params);

		//设置id
		qrAnchor = findViewById(R.id.my_message_anchor);
		qrAnchor.setId(1);
		// params is the same object already set on qrLayout, so the BELOW rule and the margins
		// added after setLayoutParams still apply to it; the anchor is given id 1 so the rule has
		// an id to point at.
		params.addRule(RelativeLayout.BELOW, 1);
		params.setMargins((int) (40 * scale), (int) (5 * scale), (int) (40 * scale), 0);

		// Both views start hidden and are shown only when procMemo matches one of the two texts;
		// the texts differ, so at most one branch runs. procMemo must not be null.
		qrLayout.setVisibility(View.GONE);
		tipView.setVisibility(View.GONE);
		if (pushMessage.procMemo.equals("特惠商品订单支付成功")) {
			generateQrCode(1);
			qrLayout.setVisibility(View.VISIBLE);
			tipView.setText("领取时请扫描二维码");
			tipView.setVisibility(View.VISIBLE);
		}
		if (pushMessage.procMemo.equals("白领午餐订单支付成功")) {
			generateQrCode(2);
			qrLayout.setVisibility(View.VISIBLE);
			tipView.setText("领取时请扫描二维码");
			tipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param orderType 1：特惠商品；2：白领午餐
	 */
	public void generateQrCode(int orderType) {
		try {
			Hashtable<EncodeHintType, Object> qrParam = new Hashtable<EncodeHintType, Object>();
			qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
			qrParam.put(EncodeHintType.MARGIN, 1);

			String content = pushMessage.pushContent;
			// Type 1 yields "exchangecode:<userId>,<last 6 chars>" and type 2 yields
			// "lunchcode:<userId>,<last 6 chars>,<15 chars ending 10 before the end>". For a
			// 40-char content the last 6 are indices 34-39 and the 15-char part is indices 15-29.
			// Content needs at least 6 chars for type 1 and 25 for type 2, or substring throws;
			// any other type leaves an empty string.
			String value = orderType == 1 ? ("exchangecode:" + pushMessage.userId + ","
							+ content.substring(content.length() - 6, content.length())) : "";
			value = orderType == 2 ? ("lunchcode:" + pushMessage.userId + ","
							+ content.substring(content.length() - 6, content.length()) + ","
							+ content.substring(content.length() - 25, content.length()).substring(0, 15)) : value;

			BitMatrix matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, qrSize, qrSize, qrParam);

			// Row-major ARGB buffer in which dark modules become opaque black and light ones
			// opaque white; with qrSize 900, the module at x=3, y=2 lands at index 2*900+3 = 1803.
			int[] pixels = new int[qrSize * qrSize];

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

			qrImage.setImageBitmap(bitMap);

			storagePath = Environment.getExternalStorageDirectory().getPath();

			File targetDir = new File(storagePath + "/sdy/temp/");

			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}

			// The old PNG is deleted first, so this fixed file holds only the newest code. Write
			// failures are only printed, and the on-screen image has already been set by then.
			File targetFile = new File(storagePath + "/sdy/temp/", "exchangeDetailQR.png");

			if (targetFile.exists()) {
				targetFile.delete();
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(targetFile);
				bitMap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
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
		setContentView(R.layout.mymessagedetail);
		pushMessage = (PushMessage) getIntent().getExtras().getSerializable("message");
		initViews();
	}

}
