/*
 * Lets the user take or pick a photo, crops it, and saves the result as a PNG named after the user
 * id under sdy/workorder on external storage. onCreate resolves the storage root and user id and
 * wires the click listeners. onActivityResult routes three request codes: 1001 for a picked image,
 * 1000 for a camera shot stored at temp.png, and 1002 for the crop. A camera shot is downsampled
 * to about screen size, turned upright from its EXIF tag and rewritten before cropping. The crop
 * result is written to <userId>.png, temp.png is removed, and the activity finishes with result
 * code 100.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkOrderPhotoActivity extends BaseActivity {

	/**
	 * External storage path set in onCreate; every file path in onActivityResult is built from it,
	 * so it must be set before any result arrives.
	 */
	String storageRoot;
	/**
	 * onActivityResult compares the literals 1000, 1001 and 1002 rather than these fields, so
	 * changing a value here alone does not change routing.
	 */
	private final int requestCamera = 1000;
	private final int requestPick = 1001;
	private final int requestCrop = 1002;

	/**
	 * Names the saved crop file; if loadUserId fails it stays null and string concatenation yields
	 * the name "null.png".
	 */
	private String userId;
	/**
	 * Uri handed to the crop step after a camera shot; no method here assigns it, so it has to be
	 * set before the camera result comes back.
	 */
	Uri photoUri;
	
    /**
     * Maps the EXIF orientation tag to clockwise degrees (ROTATE_90 gives 90, ROTATE_180 gives
     * 180, ROTATE_270 gives 270); a missing tag defaults to NORMAL and yields 0, flipped or
     * transposed values fall through the switch as 0, and an unreadable file logs the IOException
     * and also returns 0.
     */
    public static int readExifRotation(final String fileName) {  
    	int degree = 0;  
    	ExifInterface exif = null;  
    	try {  
    		exif = new ExifInterface(fileName);
    		
    		int attr = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL); 
    		  
    		switch(attr)  
    		{  
	    		case ExifInterface.ORIENTATION_ROTATE_90:  
	    			degree = 90;  
	    			break;  
	    		case ExifInterface.ORIENTATION_ROTATE_180:
	    			degree = 180;
	    			break;  
	    		case ExifInterface.ORIENTATION_ROTATE_270:  
	    			degree = 270;  
	    			break;
	    		case ExifInterface.ORIENTATION_NORMAL:
	    			degree = 0;
	    			break;
    		}
    	} catch (IOException e) {  
    	    e.printStackTrace();  
    	}
    	return degree;  
    }
    
    /**
     * Builds a new filtered bitmap rotated through a Matrix; for 90 or 270 the sides swap, so
     * 3000x4000 becomes 4000x3000, and the input bitmap is not recycled here.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) { 
    	Matrix matrix = new Matrix();  
    	matrix.postRotate(degree);
    	System.out.println("angle2=" + degree);  
    	// create a new bitmap from the original using the matrix to transform the result  
    	bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);  
        return bitmap;
    }
	/**
	 * Needs the layout set by onCreate first, otherwise findViewById returns null and
	 * setOnClickListener throws.
	 */
	private void bindClickListeners() {
		RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.wrapper_back);
		closeLayout.setOnClickListener(new AddWorkOrderPhotoCloseListener(this));
		RelativeLayout takePhotoLayout = (RelativeLayout) findViewById(R.id.wrapper_take_photo);
		takePhotoLayout.setOnClickListener(new TakePhotoListener(this));
		RelativeLayout pickPhotoLayout = (RelativeLayout) findViewById(R.id.wrapper_pick_photo);
		pickPhotoLayout.setOnClickListener(new PickPhotoListener(this));
	}

	/**
	 * Asks an activity handling the crop action for a 250x375 PNG (ratio 1:1.5) returned inline in
	 * the "data" extra, which is what the 1002 branch of onActivityResult reads.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		intent.putExtra("crop", "true"); 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1.5D); 

		intent.putExtra("outputX", 250); 
		intent.putExtra("outputY", 375); 

		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("noFaceDetection", true); 
		intent.putExtra("return-data", true);

		startActivityForResult(intent, requestCrop);
	}

	/**
	 * Parses the "userInfo" preference and takes user.userId; malformed JSON or a missing key is
	 * logged and userId keeps its previous value.
	 */
	private void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj = new JSONObject(userInfo);
			this.userId = userInfoObj.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Code info", "" + requestCode + " ," + resultCode);
		// Gallery pick: a non-OK result or null intent is ignored; otherwise the chosen Uri goes
		// straight to cropping with no resize or rotation.
		if (1001 == requestCode) {
			if (Activity.RESULT_OK == resultCode && null != data) {
				Uri selectedImage = data.getData();
				Log.i("URI", selectedImage.toString());
				cropImage(selectedImage);
			}
		} else if (1000 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				// The camera shot is read from this fixed path, and the crop step deletes it once
				// the cropped file is saved.
				String url = storageRoot + "/sdy/workorder/temp.png";
				
				int degree = readExifRotation(url);
				Log.i("Degree", " " + degree);
				
				Display display = getWindowManager().getDefaultDisplay();
				int screenWidth = display.getWidth();
				int screenHeight = display.getHeight();
				
				Options opts = new Options();
				// First pass reads only the header, so outWidth and outHeight are filled without
				// allocating pixels; the returned bitmap is null.
				opts.inJustDecodeBounds = true;
				Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
	            
	            // Example: a 3000x4000 photo on a 1080x1920 screen gives ceil(2.78)=3 and
	            // ceil(2.08)=3, so inSampleSize is 3, which the decoder may round down to a power
	            // of two.
	            int widthRatio = (int) Math.ceil((float) opts.outWidth / screenWidth);
	            int heightRatio = (int) Math.ceil((float) opts.outHeight / screenHeight);
	            
	            Log.v("Width Ratio:", "" + widthRatio);
	            Log.v("Height Ratio:", "" + heightRatio);
	           
	            // If both of the ratios are greater than 1,
	            // one of the sides of the image is greater than the screen
	            if (widthRatio > 1 && heightRatio > 1) {
	                // Sampling happens only when both sides exceed the screen (ratios 2 and 1
	                // decode at full size); the larger ratio wins, ties take heightRatio, so both
	                // sides fit.
	                if (widthRatio > heightRatio) {
	                    // Load image of the same size as screen
	                	opts.inSampleSize = widthRatio;
	                } else {
	                	opts.inSampleSize = heightRatio;
	                }
	            }
	            //Decode it for real
	            opts.inJustDecodeBounds = false;
	            bitmap = BitmapFactory.decodeFile(url, opts);
	            
				
			    bitmap = rotateBitmap(degree, bitmap);
			    // The upright, downsampled bitmap replaces temp.png, so the crop activity receives
			    // a correctly oriented file.
			    File image = new File(url);
			    if (image.exists()) {
			    	image.delete();
			    }
			    try {
					FileOutputStream fos = new FileOutputStream(image);
					// PNG is lossless, so the quality argument 90 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					
			        // Frees the rewritten bitmap because only the file is needed now; the
			        // pre-rotation bitmap is left to the garbage collector.
			        if (!bitmap.isRecycled()) {
			        	bitmap.recycle();
			            bitmap = null;
			        }
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cropping starts even if writing failed, because the exceptions above are only
				// logged.
				cropImage(photoUri);
			}
		} else if (1002 == requestCode) {
			// Proceeds only when the crop returned a bitmap inline; a cancelled crop leaves the
			// activity open.
			if (null != data && null != data.getParcelableExtra("data")) {
				Bitmap photo = (Bitmap) data.getParcelableExtra("data");

			    // Creates the directory tree on first use so the FileOutputStream below can open
			    // the file.
			    File path = new File(storageRoot + "/sdy/workorder/");
			    if (!path.exists()) {
			    	path.mkdirs();
			    }
			    // One file per user id, so a later photo for the same user overwrites the earlier
			    // one.
			    File image = new File(storageRoot + "/sdy/workorder/", userId + ".png");
			    if (image.exists()) {
			    	image.delete();
			    }
			    
				try {
					FileOutputStream fos = new FileOutputStream(image);
					photo.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					
			        if (!photo.isRecycled()) {
			        	photo.recycle();
			        	photo = null;
				    }
			        // temp.png is deleted only after a successful write; a failed write keeps it
			        // and the activity stays open.
			        image = new File(storageRoot + "/sdy/workorder/temp.png");
				    if (image.exists()) {
				    	image.delete();
				    }
			        
					// Result code 100 is set only on this success path, just before finishing.
					setResult(100);
					finish();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_workorder_photo);
		
		storageRoot = Environment.getExternalStorageDirectory().getPath();
		
		// userId must be loaded before any crop result can be saved under its name.
		loadUserId();
		bindClickListeners();
	}

}
