/*
 * Downloads the user's head image in the background and caches it as a PNG at
 * appDir/head/<userId>.png, then posts 10038 to activity.handler. Any exception along the way
 * posts 10001 instead.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.welmezo.android.sdy.api.ApiClient;

class HeadImageDownloadThread extends Thread {
	
	final MyselfActivity activity;
	
	HeadImageDownloadThread(MyselfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Bitmap image = ApiClient.downloadBitmap("/file/download?attachType=A&idKey="+activity.userId, activity.handler, true);
			// A null bitmap posts no message at all, so the handler receives neither success nor
			// failure.
			if (image != null) {
		        File p = new File(activity.appDir + "/head/");
		        if (!p.exists()) {
		        	p.mkdirs();
		        }
		        File picFile = new File(activity.appDir + "/head/",activity.userId+".png");
		        if (picFile.exists()) {
		        	picFile.delete();
		        }        
	            FileOutputStream fos;
				fos = new FileOutputStream(picFile);			
		        // PNG is lossless, so Bitmap.compress ignores the quality value 90.
		        image.compress(Bitmap.CompressFormat.PNG, 90, fos);
		        fos.flush();
		        fos.close();
		        // Recycling frees the bitmap's pixel memory, and the bitmap is not used again
		        // after the file is written.
		        if (!image.isRecycled()) {
		        	image.recycle();
		        }
		        activity.handler.sendEmptyMessage(10038);
			}
		} catch (FileNotFoundException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (IOException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch(Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
