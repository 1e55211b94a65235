/*
 * Ensures the goods icon file exists under sdCardPath/sdy/goodsImg, downloading it and saving it
 * as PNG when missing. It then posts 10038 with the file name so the handler decodes it into the
 * icon view. An existing file skips the download; any exception posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import java.io.File;
import java.io.FileOutputStream;

/** 下载图标图片 **/
class GoodsImageDownloadThread extends Thread {

	final ChargeActivity activity;
	final String fileName;
	final String imageUrl;

	GoodsImageDownloadThread(ChargeActivity chargeActivity, String name, String imageId) {
		this.activity = chargeActivity;
		fileName = name;
		imageUrl = imageId;
	}
 
	@Override
	public void run() {
		try {
			File path = new File(activity.sdCardPath + "/sdy/goodsImg/");
			if (!path.exists()) {
				path.mkdirs();
			}
			File file = new File(activity.sdCardPath + "/sdy/goodsImg/", fileName);
			if(file.exists()) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10038;
				msg.obj  = fileName;
				activity.handler.sendMessage(msg);
			} else {
				// A null bitmap posts no message, so the icon view is left unchanged.
				Bitmap bMap = ApiClient.downloadBitmap(
						"/file/download?attachType=C&idKey=" + imageUrl,
						activity.handler, false);
				if (bMap != null) {
					FileOutputStream out = new FileOutputStream(file);
					// The bitmap is recycled after writing because only the saved file is read
					// afterwards.
					bMap.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.flush();
					out.close();
					if (!bMap.isRecycled()) {
						bMap.recycle();
					}
					Message msg = activity.handler.obtainMessage();
					msg.what = 10038;
					msg.obj  = fileName;
					activity.handler.sendMessage(msg);
				} 
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
