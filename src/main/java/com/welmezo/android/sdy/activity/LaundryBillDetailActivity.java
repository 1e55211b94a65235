/*
 * Shows one laundry order's details. `onCreate` reads the "orderid" and "isAdmin" extras and
 * builds the views, and every `onResume` calls `loadDetail`, which starts a QueryOrderInfoThread.
 * `updateViews` then fills the header, the status label and the goods list from `order`, `goods`
 * and `orderGoods`, so `order` must be set before it runs. For non-admin users in statuses B, K
 * and L it also draws a QR code for the order, shows it and writes it as a PNG under external
 * storage.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LaundryBillDetailActivity extends BaseActivity {
	private TextView addressText;
	private TextView orderTimeText;
	private TextView amountText;
	private TextView statusText;
	private TextView phoneText;
	private TextView cancelReasonText;
	private ListView goodsList;
	private ImageView qrImage;
	private RelativeLayout qrContainer;
	private TextView qrHintText;
	private View anchorView;
	/**
	 * Side length in pixels used for both the QR container's layout and the generated bitmap, so
	 * the code fills its container exactly.
	 */
	private int qrSize;
	/**
	 * When true, the QR icon and code stay hidden, and the header shows the owner's address and
	 * phone instead of the order number.
	 */
	private boolean isAdmin;
	DetailAdapter adapter;
	Context context;
	/**
	 * `goods` and `orderGoods` are parallel lists; DetailAdapter pairs them by list position.
	 */
	ArrayList<Goods> goods = new ArrayList<Goods>();
	ArrayList<OrderGoodsBeanList> orderGoods = new ArrayList<OrderGoodsBeanList>();
	String orderId;
	String userId;
	private String storagePath;

	Merchant merchant;
	Order order;
	Handler handler = new DetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_laundry_bill_detail);

		// `getExtras()` must be non-null here; a missing "isAdmin" extra reads as false.
		this.orderId = this.getIntent().getExtras().getString("orderid");
		this.isAdmin = this.getIntent().getExtras().getBoolean("isAdmin");
		this.storagePath = Environment.getExternalStorageDirectory().getPath();
		this.context = this;
		this.initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not just on creation, so the details are refreshed after
		// returning to this screen.
		this.loadDetail();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		this.addressText = (TextView) findViewById(R.id.laundry_bill_detail_address_text);
		this.orderTimeText = (TextView) findViewById(R.id.laundry_bill_detail_order_time_text);
		this.amountText = (TextView) findViewById(R.id.laundry_bill_detail_amount_text);

		this.statusText = (TextView) findViewById(R.id.laundry_bill_detail_status_text);

		this.phoneText = (TextView) findViewById(R.id.laundry_bill_detail_phone_text);
		this.cancelReasonText = (TextView) findViewById(R.id.laundry_bill_detail_cancel_reason_text);

		this.goodsList = (ListView) findViewById(R.id.laundry_query_list);

		ImageView backView = (ImageView) findViewById(R.id.common_head_back);

		backView.setOnClickListener(new BackClickListener8(this));

		ImageView qrIncon = (ImageView) findViewById(R.id.bill_detail_qr_icon);
		if (this.isAdmin) {
			qrIncon.setVisibility(View.GONE);
		} else
			qrIncon.setOnClickListener(new DetailActionClickListener(this));

		this.qrContainer = (RelativeLayout) findViewById(R.id.bill_detail_container);
		this.qrImage = (ImageView) findViewById(R.id.bill_detail_qr_image);
		this.qrHintText = (TextView) findViewById(R.id.bill_detail_qr_hint_text);

		this.adapter = new DetailAdapter(this);
		this.goodsList.setAdapter(this.adapter);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// `scale` is the screen width in inches. Because xdpi × scale equals widthPixels, qrSize
		// plus the two side margins of 40 × scale fill the width exactly. For example, 1080px at
		// xdpi 400 gives scale 2.7, qrSize 864 and margins of 108 each.
		float scale = metrics.widthPixels / (1.0f * metrics.xdpi);
		this.anchorView = findViewById(R.id.bill_detail_anchor_view);
		// Gives the anchor the id 1 so the BELOW rule can refer to it.
		this.anchorView.setId(1);

		this.qrSize = (int) ((metrics.xdpi - 80.0f) * scale);
		Log.i("Layout width", "width:" + this.qrSize);
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				qrSize, qrSize);
		this.qrContainer.setLayoutParams(params);
		// Places the container under the anchor, with equal side margins and a small top gap, all
		// scaled by screen width.
		params.addRule(RelativeLayout.BELOW, 1);
		params.setMargins((int)(40 * scale), (int)(5 * scale), (int)(40 * scale), 0);
		// Hidden until `updateViews` finds a status that needs a QR code.
		this.qrContainer.setVisibility(View.GONE);

		this.qrHintText.setVisibility(View.GONE);
	}

	/**
	 * 更新界面
	 */
	final void updateViews() {
		if (isAdmin) {
			this.addressText.setText("业主地址:" + order.addrDesc);
		} else {
			this.addressText.setText("订单编号:" + this.orderId);
		}

		if (isAdmin) {
			this.phoneText.setText("联系方式:" + order.phoneNo);
		} else {
			this.phoneText.setVisibility(View.GONE);
		}
		this.orderTimeText.setText("下单时间:" + order.orderTime);
		this.amountText.setText("￥" + order.actAmt);
		// The QR views are reset on every update, so a code shown for an earlier status disappears
		// once the status moves off B, K or L.
		this.qrContainer.setVisibility(View.GONE);
		this.qrHintText.setVisibility(View.GONE);
		// The cancel reason is only ever made visible here, never hidden again, so a cleared memo
		// leaves any earlier text showing.
		if(!StringUtils.isEmpty(order.memo)) {
			this.cancelReasonText.setText("订单取消,理由:" + order.memo);
			this.cancelReasonText.setVisibility(View.VISIBLE);
		}
		// Only the first character of `orderStatus` picks the label. An empty status throws
		// StringIndexOutOfBoundsException, and an unmatched letter leaves the previous label in
		// place. E and F share the same label.
		switch (order.orderStatus.charAt(0)) {
		case 'A':
			this.statusText.setText("待支付");
			break;
		case 'B':
			this.statusText.setText("揽件中");
			if (!isAdmin) {
				// The bitmap is generated from `qrSize` and the current order before the container
				// is shown.
				generateQrCode();
				this.qrContainer.setVisibility(View.VISIBLE);
				this.qrHintText.setText("揽件时请扫描二维码");
				this.qrHintText.setVisibility(View.VISIBLE);
			}

			break;
		case 'C':
			this.statusText.setText("已揽件");
			break;
		case 'D':
			this.statusText.setText("已完成");
			break;
		case 'E':
			this.statusText.setText("退款中");
			break;
		case 'F':
			this.statusText.setText("退款中");
			break;
		case 'G':
			this.statusText.setText("退款失败");
			break;
		case 'H':
			this.statusText.setText("退款成功");
			break;
		case 'I':
			this.statusText.setText("已取消");
			break;
		case 'J':
			this.statusText.setText("已删除");
			break;
		case 'K':
			this.statusText.setText("待取件");
			if (!isAdmin) {
				generateQrCode();
				this.qrContainer.setVisibility(View.VISIBLE);
				this.qrHintText.setText("领取时请扫描二维码");
				this.qrHintText.setVisibility(View.VISIBLE);
			}
			break;
		case 'L':
			this.statusText.setText("待派送");
			if (!isAdmin) {
				generateQrCode();
				this.qrContainer.setVisibility(View.VISIBLE);
				this.qrHintText.setText("领取时请扫描二维码");
				this.qrHintText.setVisibility(View.VISIBLE);
			}
			break;
		case 'M':
			this.statusText.setText("洗衣中");
			break;
		}

		// Refreshes the goods rows, since `goods` and `orderGoods` may have changed along with
		// `order`.
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * 加载详情
	 */
	final void loadDetail() {
		// Starts the detail query on its own thread, so the network or disk work stays off the
		// main thread.
		Thread detailThread = new QueryOrderInfoThread(this);
		detailThread.start();
	}

	/**
	 * 加载用户
	 */
	final void loadUserId() {
		// Parses the stored userInfo JSON and takes `user.userId`. On a JSONException the trace is
		// printed and `userId` keeps its previous value.
		String result = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(result);
			JSONObject user = json.getJSONObject("user");
			this.userId = user.getString("userId");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encodes "laundry_detail;orderId;orderStatus;commCode" as a UTF-8 QR code, square at `qrSize`
	 * with a margin of one module. Each set module becomes opaque black and every other pixel
	 * opaque white. Pixels are stored row-major at index y × qrSize + x, so for qrSize 864, pixel
	 * (2, 1) lands at 866.
	 */
	public void generateQrCode() {
		try {
			// 生成二维码
			Hashtable<EncodeHintType, Object> etMap = new Hashtable<EncodeHintType, Object>();
			// 指定字符编码为“utf-8”
			etMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 设置图片的边距
			etMap.put(EncodeHintType.MARGIN, 1);
			// 把输入的文本转为二维码
			String qrcont = "laundry_detail;" + orderId +";" + order.orderStatus+";"+ order.commCode;
			BitMatrix qrMatrix = new QRCodeWriter().encode(qrcont,
					BarcodeFormat.QR_CODE, qrSize, qrSize, etMap);
			// 创建Bitmap
			int[] colors = new int[qrSize * qrSize];
			for (int y = 0; y < qrSize; y++) {
				for (int x = 0; x < qrSize; x++) {
					if (qrMatrix.get(x, y))
						colors[y * qrSize + x] = 0xff000000;
					else
						colors[y * qrSize + x] = 0xffffffff;
				}
			}
			Bitmap qrBitmap = Bitmap.createBitmap(qrSize, qrSize,
					Bitmap.Config.ARGB_8888);
			qrBitmap.setPixels(colors, 0, qrSize, 0, 0, qrSize, qrSize);
			// 设置二维码图片
			this.qrImage.setImageBitmap(qrBitmap);
			// 将二维码缓存到SD卡
			File dirFile = new File(this.storagePath + "/sdy/temp/");
			if (!dirFile.exists())
				dirFile.mkdirs();
			File myCaptureFile = new File(this.storagePath + "/sdy/temp/",
					"laundrtDetailQR" + ".png");
			if (myCaptureFile.exists())
				myCaptureFile.delete();
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(myCaptureFile);
				qrBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 缓存结束
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
