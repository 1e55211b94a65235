/*
 * Shows a QR code for the app URL stored in the "appurl" preference and saves it as a PNG on
 * external storage. onCreate records the external storage path and sizes the layout from the
 * screen metrics. onResume reads appUrl again, then starts a QrcodeGenerateThread when it is
 * empty, or otherwise sends message 10044 to the handler. generateQrCode encodes appUrl into a
 * square qrSize × qrSize bitmap, shows it in the image view and writes it to
 * sdy/temp/appurlQR.png. It touches a view, so it belongs on the UI thread.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;

public class QrcodeActivity extends BaseActivity {

    /**
     * QR code image view
     **/
    private ImageView qrImageView;

    /**
     * QR code size in pixels
     */
    private int qrSize;


    /**
     * Read again from preferences on every onResume before generation uses it.
     */
    String appUrl;

    /**
     * Storage path
     **/
    private String storageDir;

    Handler handler = new QrcodeHandler(this);

    private void initViews() {
        qrImageView = (ImageView) findViewById(R.id.app_qr_code);
        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new QrcodeBackListener(this));


        // Get screen width
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in pixels divided by horizontal dots per inch gives the width in inches.
        // For example, 1080 px at 480 dpi gives 2.25.
        float ratio = (metrics.widthPixels / (metrics.xdpi * 1.0f));


        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.qr_main_layout);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.top_layout);

        // The title layout gets id 1 so the BELOW, ALIGN_LEFT and ALIGN_RIGHT rules below can use
        // 1 as their anchor.
        titleLayout.setId(1);

        // qrSize is (xdpi − 80) × ratio. With 480 dpi and ratio 2.25 that is 400 × 2.25 = 900 px.
        qrSize = (int) ((metrics.xdpi - 80) * ratio);
        Log.i("Layout width", "width:" + qrSize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(qrSize, qrSize);
        // The same params object gets the rules and the margin added below. The top margin is 30 ×
        // ratio, so 67 px at ratio 2.25.
        mainLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.BELOW, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
        layoutParams.setMargins(0, (int) (30 * ratio), 0, 0);
    }

    private void startQrGeneration() {
        QrcodeGenerateThread generateThread = new QrcodeGenerateThread(this);
        generateThread.start();
    }


    public void generateQrCode() {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            //设置二维码内容的编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码四周白色区域的大小
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(appUrl, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
            // Pixels are stored row by row at index y × qrSize + x. For example, with qrSize 900
            // the point (10, 2) sits at 1810.
            int[] pixels = new int[qrSize * qrSize];//代表整个二维码的矩阵信息
            //bitMatrix.get(x,y)返回对应坐标是否为黑色否则为白色，把这些信息装载入pixels数组中
            for (int y = 0; y < qrSize; y++) {
                for (int x = 0; x < qrSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Dark modules become opaque black and light ones opaque white, in ARGB.
                        pixels[y * qrSize + x] = 0xff000000;
                    } else {
                        pixels[y * qrSize + x] = 0xffffffff;
                    }
                }
            }
            //勾画出二维码
            Bitmap bitmap = Bitmap.createBitmap(qrSize, qrSize,
                    Bitmap.Config.ARGB_8888);
            // A stride of qrSize matches the row-by-row layout of the pixels array.
            bitmap.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
            qrImageView.setImageBitmap(bitmap);

            // Creates sdy/temp under the storage path if it does not exist yet.
            File appDir = new File(storageDir + "/sdy/temp/");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            File qrCodeFile = new File(storageDir + "/sdy/temp/", "appurlQR.png");
            // Any earlier PNG is deleted so a fresh file is written.
            if (qrCodeFile.exists()) {
                qrCodeFile.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(qrCodeFile);
                // PNG is lossless, so Android ignores the quality value 90 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the image view and file stay
            // unchanged.
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        storageDir = Environment.getExternalStorageDirectory().getPath();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        appUrl = PreferenceUtil.getString(this, "appurl");
        if (StringUtils.isEmpty(appUrl)) {
            startQrGeneration();
        } else {
            handler.sendEmptyMessage(10044);
        }
    }
}
