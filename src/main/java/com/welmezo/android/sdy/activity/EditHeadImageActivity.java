/*
 * Replaces the user's head image. A photo comes either from the gallery or from a camera shot
 * saved as temp.png under sdy/head on external storage; camera shots are downsampled to roughly
 * screen size, turned upright from their EXIF tag and rewritten in place. Either source then goes
 * to the system crop action for a square 250×250 result, which is written to head/<userId>.png in
 * internal storage, after which the temp file is deleted and UploadHeadImageThread starts. The
 * request codes tie each startActivityForResult call to its branch in onActivityResult.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

public class EditHeadImageActivity extends BaseActivity{
	private final int REQUEST_CAMERA=1000;
	private final int REQUEST_GALLERY=1001;
	private final int REQUEST_CROP=1002;
	/**
	 * Message code posted to the handler shortly after the window gains focus.
	 */
	private final int MSG_LOAD_DELAY=1003;
	String sdcardDir;
	String filesDir;
	String userId;
	/**
	 * Uri handed to the crop action after a camera shot; this class reads it but never assigns it.
	 */
	Uri imageUri;
	String pendingPath;
	RelativeLayout headLayout;
	Handler handler=new EditHeadImageHandler(this);
	/**
	 * Maps the EXIF orientation tag of the file to 90, 180 or 270 degrees for the matching rotate
	 * tags. Normal, mirrored or missing tags give 0, and so does a file that cannot be read.
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		}
		return degree;

	}

	/**
	 * Builds a new filtered bitmap rotated by angle degrees; the input bitmap is not recycled
	 * here, so the caller still holds it.
	 */
	public static Bitmap rotateBitmap(int angle , Bitmap bitmap) {
		Matrix matrix = new Matrix();;
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
		return resizedBitmap;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
		Log.i("Code info", requestCode+" ,"+resultCode);
		// Gallery pick: the returned content Uri goes straight to cropping. The local imageUri
		// shadows the field, which stays unchanged.
		if(requestCode==REQUEST_GALLERY){
			if(RESULT_OK==resultCode&&null!=intent){
				Uri imageUri = intent.getData();
				Log.i("URI", imageUri.toString());
				cropImage(imageUri);
			}
		}
		else if(requestCode==REQUEST_CAMERA){
			if(RESULT_OK==resultCode){
				// Orientation is read from the file before decoding, because the decoded Bitmap
				// carries no EXIF data.
				int degree=readExifRotation(this.sdcardDir+"/sdy/head/temp.png");
				Log.i("Degree", " "+degree);
				Display display=this.getWindowManager().getDefaultDisplay();
				int screenWidth=display.getWidth();
				int screenHeight=display.getHeight();
				// read the image bounds first to pick a sample size that fits the screen
				BitmapFactory.Options bopfs=new BitmapFactory.Options();
				// In bounds-only mode decodeFile fills just outWidth and outHeight and returns no
				// pixels.
				bopfs.inJustDecodeBounds=true;
				Bitmap bitmap=BitmapFactory.decodeFile(sdcardDir+"/sdy/head/temp.png",bopfs);
				// Ratios round up. For example, a 4000×3000 shot on a 1080×1920 screen gives
				// ceil(3.70)=4 and ceil(1.56)=2.
				int widthRatio=(int)Math.ceil((float)bopfs.outWidth/screenWidth);
				int heightRatio=(int)Math.ceil((float)bopfs.outHeight/screenHeight);
				Log.v("Width Ratio:", widthRatio + "");
				Log.v("Height Ratio:", heightRatio + "");
				// Sampling applies only when both sides exceed the screen, and the larger ratio
				// wins: the example decodes with inSampleSize 4, while a 4000×1000 shot is decoded
				// at full size.
				if(widthRatio>1&&heightRatio>1){
					if(widthRatio>heightRatio){
						bopfs.inSampleSize=widthRatio;
					}
					else{
						bopfs.inSampleSize=heightRatio;
					}
				}
				bopfs.inJustDecodeBounds=false;
				bitmap=BitmapFactory.decodeFile(sdcardDir+"/sdy/head/temp.png",bopfs);
				bitmap=rotateBitmap(degree,bitmap);
				File imageFile=new File(sdcardDir+"/sdy/head/temp.png");
				// The upright, downsampled bitmap replaces temp.png under the same name, so the
				// crop step reads the corrected image.
				if(imageFile.exists()){
					imageFile.delete();
				}
				try {
					FileOutputStream fos;
					fos = new FileOutputStream(imageFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cropping starts even if the rewrite above threw, and it uses the imageUri field.
				cropImage(imageUri);
			}
		}
		else if(requestCode==REQUEST_CROP){
			// Crop result: return-data was requested, so the 250×250 bitmap arrives in the "data"
			// extra. Without it nothing is saved.
			if(RESULT_OK==resultCode&&null!=intent&&null!=intent.getParcelableExtra("data")){
				Bitmap bitmap=(Bitmap)intent.getParcelableExtra("data");
				File dir=new File(filesDir+"/head/");
				if(!dir.exists()){
					dir.mkdirs();
				}
				// The file is named by userId, so each save replaces that user's previous image; a
				// null userId yields "null.png".
				File imageFile=new File(filesDir+"/head/",userId+".png");
				if(imageFile.exists()){
					imageFile.delete();
				}
				try {
					FileOutputStream fos = new FileOutputStream(imageFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
					fos.close();
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					// The camera temp file is removed only after the cropped image has been
					// written.
					File sourceFile=new File(sdcardDir+"/sdy/head/temp.png");
					if(sourceFile.exists()){
						sourceFile.delete();
					}
					// Upload starts only after a successful write. An exception while writing
					// skips both the temp cleanup and the upload.
					uploadHeadImage();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}				
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_head_image);
		// filesDir is app-private storage for the final image; sdcardDir is shared external
		// storage for the camera temp file.
		filesDir=getApplicationContext().getFilesDir().getAbsolutePath();
		sdcardDir=Environment.getExternalStorageDirectory().getPath();
		// userId has to be known before any crop result arrives, since it names the saved file.
		loadUserId();
		initViews();
	}
	private void initViews(){
		headLayout=(RelativeLayout) findViewById(R.id.edit_head_img_layout);
		RelativeLayout oprPanel=(RelativeLayout)findViewById(R.id.edit_head_opr_panel);
		RelativeLayout takePhotoLayout=(RelativeLayout)findViewById(R.id.edit_head_take_photo);
		RelativeLayout cropRelLayout=(RelativeLayout)findViewById(R.id.edit_head_crop_rel_layout);
		oprPanel.setOnClickListener(new ClearHeadImageClickListener(this));
		takePhotoLayout.setOnClickListener(new TakePhotoClickListener(this));
		cropRelLayout.setOnClickListener(new HeadBackClickListener(this));
	}
	/**
	 * Asks the system crop action for a 1:1 crop scaled to 250×250 PNG and returned inline; the
	 * answer comes back as REQUEST_CROP.
	 */
	private void cropImage(Uri uri){
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}
	/**
	 * Sets userId from user.userId in the stored "userInfo"; on a JSON error it is printed and
	 * userId is left as it was.
	 */
	final void loadUserId(){
		String userInfoJson=PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj=new JSONObject(userInfoJson);
			JSONObject userObj=userInfoObj.getJSONObject("user");
			userId=userObj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts UploadHeadImageThread; the upload itself is defined in that class.
	 */
	private void uploadHeadImage(){
		UploadHeadImageThread thread=new UploadHeadImageThread(this);
		thread.start();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			handler.sendEmptyMessageDelayed(MSG_LOAD_DELAY, 150);
		}		
	}
}
