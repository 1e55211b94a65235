/*
 * Shows one order's detail screen, formats its items and charges as text, and for some orders
 * draws a QR code. onCreate reads the order id and judge status from the intent extras and binds
 * the views. Each onResume starts LoadOrderDetailThread. buildGoodsText and showExchangeQr read
 * the shared order, goodsList and goodsBeanList fields, so those must hold the loaded order before
 * either runs. showExchangeQr computes qrSize before it calls generateQrBitmap, which depends on
 * that value to size, draw and save the QR bitmap.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayBillDetailActivity extends BaseActivity {
	
	TextView
		shopText,
		phoneText,
		feeText,
		timeText,
		statusText,
		nameText,
		priceText,
		totalText,
		addressText;
	
	public RelativeLayout 
		layoutOrderTime,
		layoutOrderStatus,
		layoutComment,
		layoutContact,
		layoutDelivery,
		layoutInvoice,
		layoutRating,
		layoutFooter,
		layoutShop,
		layoutAction,
		layoutAmount;
	
	public View qrDivider;
	public RelativeLayout layoutQrCode;
	public ImageView qrImage;
	public TextView qrHint;
	/**
	 * Side length in pixels of both the QR layout and the QR bitmap; it stays 0 until
	 * showExchangeQr computes it, so generateQrBitmap must not run before that.
	 */
	private int qrSize;
	
	String userId;
	String orderId;
	String judgeStatus;
	int[] labelIds = {
		R.string.bill_status_a,
		R.string.bill_status_b,
		R.string.bill_status_c,
		R.string.bill_status_d,
		R.string.bill_status_e,
		R.string.bill_status_f,
		R.string.bill_status_g,
		R.string.bill_status_h,
		R.string.bill_status_i,
	};
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	ArrayList<OrderGoodsBeanList> goodsBeanList = new ArrayList<OrderGoodsBeanList>();
	Order order;
	Merchant merchant;
	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity, which is the main thread.
	 */
	Handler handler = new TakeawayBillDetailHandler(this);

	/**
	 * Hands the status string to a new OrderStatusUpdateThread and returns at once; nothing here
	 * waits for that thread.
	 */
	final void loadOrderDetail(String statsus){
		
		new OrderStatusUpdateThread(this, statsus).start();
		
	}
	
	private void bindViews(){
		timeText = (TextView)findViewById(R.id.bill_detail_order_id_text);
		statusText = (TextView)findViewById(R.id.bill_detail_status_text);
		nameText = (TextView)findViewById(R.id.goods_info_dynamic_list_cartname);
		priceText = (TextView)findViewById(R.id.comment_cart_info_price);
		totalText = (TextView)findViewById(R.id.comment_cart_info_count);
		addressText = (TextView)findViewById(R.id.origin_address_info_address);
		phoneText = (TextView)findViewById(R.id.bill_detail_contact_info_phoneNo);
		shopText = (TextView)findViewById(R.id.bill_detail_contact_info_name);
		
		layoutOrderStatus = (RelativeLayout)findViewById(R.id.bill_detail_status_layout);
		layoutContact = (RelativeLayout)findViewById(R.id.bill_detail_contact_info_layout);
		layoutDelivery = (RelativeLayout)findViewById(R.id.bill_detail_delivery_layout);
		layoutInvoice = (RelativeLayout)findViewById(R.id.bill_detail_invoice_layout);
		layoutRating = (RelativeLayout)findViewById(R.id.bill_detail_rating_layout);
		layoutFooter = (RelativeLayout)findViewById(R.id.bill_detail_footer_layout);
		layoutShop = (RelativeLayout)findViewById(R.id.shopping_cart_footer_layout);
		layoutAction = (RelativeLayout)findViewById(R.id.bill_detail_action_layout);
		layoutAmount = (RelativeLayout)findViewById(R.id.order_amount_layout);
		layoutOrderTime = (RelativeLayout)findViewById(R.id.bill_detail_time_layout);
		layoutComment = (RelativeLayout)findViewById(R.id.bill_detail_comment_layout);
		ImageView btnBack = (ImageView) findViewById(R.id.back_button);
		feeText = (TextView) findViewById(R.id.order_fee_label);
		qrDivider = findViewById(R.id.order_detail_qr_layout_divider);
		layoutQrCode = (RelativeLayout) findViewById(R.id.order_detail_qr_layout);
		qrImage = (ImageView) findViewById(R.id.order_detail_qr_image);
		qrHint = (TextView) findViewById(R.id.order_detail_qr_image_hint);
		
		// The QR block and its hint start hidden and are shown only when showExchangeQr finds an
		// order that qualifies.
		layoutQrCode.setVisibility(View.GONE);
		qrHint.setVisibility(View.GONE);
		
		btnBack.setOnClickListener(new FinishClickListener3(this));
		layoutOrderStatus.setOnClickListener(new PaymentClickListener2(this));
		layoutDelivery.setOnClickListener(new EvaluationClickListener(this));
		layoutShop.setOnClickListener(new ConfirmPayClickListener(this));
		layoutAction.setOnClickListener(new RefundEClickListener(this));
		layoutAmount.setOnClickListener(new RefundFClickListener(this));
		layoutComment.setOnClickListener(new StatusIClickListener(this));
		layoutInvoice.setOnClickListener(new StatusJClickListener(this));
		layoutRating.setOnClickListener(new OrderActionClickListener(this));
	}
	
	final String buildGoodsText(){
		StringBuilder b = new StringBuilder();
		
		// repair orders: freight holds the labor fee, the rest of the amount is material
		if(StringUtils.equals("H", order.orderType)){
			// Fees are parsed as BigDecimal from trimmed strings, so the subtraction is exact and
			// toPlainString never prints an exponent; for example freight "30" and actAmt "80.5"
			// give a material fee of 50.5.
			BigDecimal laborFee = new BigDecimal(order.freight.trim());
			BigDecimal amount = new BigDecimal(order.actAmt.trim());
			BigDecimal materialFee = amount.subtract(laborFee);
			b.append("维修人工费:￥")
			.append(laborFee.toPlainString())
			.append("\n")
			.append("维修材料费:￥")
			.append(materialFee.toPlainString());
			return b.toString();
		}
		
		// Iterates over goodsList but reads goodsBeanList at the same index, so goodsBeanList
		// needs at least as many entries as goodsList.
		for(int i = 0; i < goodsList.size(); i ++){
			OrderGoodsBeanList og = goodsBeanList.get(i);
			if(goodsList.get(i) != null){
				if(og.goodsProp == null){
					b.append(goodsList.get(i).goodsName);
				}else{
				b.append(goodsList.get(i).goodsName + "(" + og.goodsProp.goodsSpec + " " + og.goodsProp.goodsColor + " " + og.goodsProp.goodsTaste + ")");
				}
			}
			// The price and count line is appended even when the goods entry is null, in which
			// case the line starts with no name.
			b.append(" ￥").append(og.orderGoods.price).append(" x ")
			.append(og.orderGoods.goodsCount).append("\n");
		}
		
		// freight must be a numeric string or parseDouble throws; a zero freight adds no line.
		if (Double.parseDouble(order.freight) != 0) {
			b.append("运费:￥" + order.freight)
			.append("\n");
		}
		
		// The packing charge line appears only for order type "C" and only when packCharge is not
		// blank.
		if(StringUtils.equals("C", order.orderType) && StringUtils.isNotBlank(order.packCharge)){
			b.append("打包费:￥" + order.packCharge)
			.append("\n");
		}
		
		// offAmt must also be numeric; a non-zero value is printed as a negative amount and ends
		// the text with no trailing newline.
		if(Double.parseDouble(order.offAmt)!=0){
			b.append("优惠金额:-￥" + order.offAmt);
		}
		
		return b.toString();
		
	}
	
	private void loadData(){
		
		new LoadOrderDetailThread(this).start();
		
	}

	/**
	 * The QR code is drawn only when ext1 is not blank and the status is "G", "C" or "N";
	 * otherwise the block stays hidden.
	 */
	final void showExchangeQr() {
		if(StringUtils.isNotBlank(order.ext1) && (StringUtils.equals(order.orderStatus, "G") || StringUtils.equals(order.orderStatus, "C") || StringUtils.equals(order.orderStatus, "N"))){
			Log.e("kaka", "生成二维码");
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			// sScale is the screen width in inches, so (xdpi - 80) * sScale plus two 40 * sScale
			// margins adds up to the full screen width; for example 1080 px wide at xdpi 480 gives
			// sScale 2.25, qrSize 900 and margins of 90.
			float sScale = (float) dm.widthPixels / ((float) dm.xdpi * 1.0f);
			qrSize = (int) ((dm.xdpi - 80) * sScale);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(qrSize, qrSize);
			layoutQrCode.setLayoutParams(lp);
			
			// give the divider a fixed id so the QR layout can be placed below it
			qrDivider = findViewById(R.id.order_detail_qr_layout_divider);
			// The divider's id is replaced with 1 so the BELOW rule on the next line can refer to
			// it.
			qrDivider.setId(1);
			
			lp.addRule(RelativeLayout.BELOW, 1);
			lp.setMargins((int) (40 * sScale), (int) (5 * sScale), (int) (40 * sScale), 0);
			// Runs after qrSize has been set above, because the bitmap is drawn at that size.
			generateQrBitmap();
			layoutQrCode.setVisibility(View.VISIBLE);
			qrHint.setText("兑换时请扫描二维码");
			qrHint.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reads the stored "userInfo" JSON and takes user.userId; on a JSONException the trace is
	 * printed and userId keeps its previous value.
	 */
	final void loadUserId(){
		String info = PreferenceUtil.getString(this, "userInfo");
		try {
			userId = new JSONObject(info).getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public  void generateQrBitmap() {
		try {
			Hashtable<EncodeHintType, Object> hsHints = new Hashtable<EncodeHintType, Object>();
			hsHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hsHints.put(EncodeHintType.MARGIN, 1);
			String simpleStr = "";
			// The payload depends on orderType, not orderStatus: type "C" encodes phone, ext1 and
			// order id, and type "G" encodes phone and ext1.
			if (StringUtils.equals(order.orderType, "C")) {
				simpleStr = "lunchcode:" + order.phoneNo + "," + order.ext1 + "," + order.orderId;
			}
			if(StringUtils.equals(order.orderType, "G")){
				simpleStr = "exchangecode:" + order.phoneNo + "," + order.ext1;
			}
			// MARGIN 1 keeps the quiet zone to one module, and the matrix comes back at qrSize by
			// qrSize, so it maps one cell to each bitmap pixel.
			BitMatrix matrixEnc = new QRCodeWriter().encode(simpleStr, BarcodeFormat.QR_CODE, qrSize, qrSize, hsHints);
			int[] simpleArr = new int[qrSize * qrSize];
			// Cells are written row by row at index y * qrSize + x with opaque black for set cells
			// and opaque white otherwise; with qrSize 900, cell (5, 2) goes to index 1805.
			for (int y = 0; y < qrSize; y++) {
				for (int x = 0; x < qrSize; x++) {
					if (matrixEnc.get(x, y)) {
						simpleArr[y * qrSize + x] = 0xff000000;
					} else {
						simpleArr[y * qrSize + x] = 0xffffffff;
					}
				}
			}
			Bitmap enCodeBm = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
			enCodeBm.setPixels(simpleArr, 0, qrSize, 0, 0, qrSize, qrSize);
			qrImage.setImageBitmap(enCodeBm);
			
			// The bitmap is also written under the external storage root at
			// sdy/temp/exchangeDetailQR.png, creating the folders if needed.
			String saveDir = Environment.getExternalStorageDirectory().getPath();

			File dir = new File(saveDir + "/sdy/temp/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File qrFile = new File(saveDir + "/sdy/temp/", "exchangeDetailQR.png");
			// Any earlier file is deleted first, so each call leaves only the latest code on disk.
			if (qrFile.exists()) {
				qrFile.delete();
			}
			try {
				FileOutputStream out = new FileOutputStream(qrFile);
				// PNG is lossless, so Android ignores the quality value of 90 for this format.
				enCodeBm.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeaway_bill_detail);
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with the "orderid" and "judgeStatus" extras.
		orderId = getIntent().getExtras().getString("orderid");
		judgeStatus = getIntent().getExtras().getString("judgeStatus");
		bindViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The detail is reloaded on every resume, so the screen refreshes after the user comes
		// back from another screen.
		loadData();
	}

}
