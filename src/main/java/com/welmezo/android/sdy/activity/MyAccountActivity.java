/*
 * Shows the signed-in user's account screen from the stored "userInfo" JSON, which is parsed into
 * userInfo, userId and headImageUrl and handed to MyAccountAdapter for the list. onCreate fixes
 * filesDir and loads the data before initViews, because the adapter receives userInfo there.
 * onResume reloads the data, refreshes the adapter, and shows a local head PNG named after userId
 * when a head image URL is recorded. A top-anchored LogoutDialog opens from the logout row, and
 * the back key goes to MyselfActivity.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.MyAccountAdapter;
import com.welmezo.android.sdy.dialog.LogoutDialog;
import com.welmezo.android.sdy.uiwidget.HeadImage;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends Activity{
	
	private JSONObject userInfo;
	private RelativeLayout headLayout;
	private HeadImage headImage;
	/**
	 * Stays empty unless customer.headImage exists; while it is empty, onResume skips the local
	 * image lookup.
	 */
	private String headImageUrl = "";
	private String userId;
	private String filesDir;
	private MyAccountAdapter accountAdapter;
	LogoutDialog logoutDialog;
	
	private void initViews(){
		this.headImage = (HeadImage)findViewById(R.id.headImage);
		this.headLayout = (RelativeLayout)findViewById(R.id.headLayout);
		//绑定列表
		ListView mListView = (ListView) findViewById(R.id.listView);
		accountAdapter = new MyAccountAdapter(this);
		accountAdapter.setAccountInfo(userInfo);
		mListView.setAdapter(accountAdapter);
		mListView.setOnItemClickListener(new MyAccountItemClickListener(this));
		//绑定返回按钮事件
		ImageView btn_close = (ImageView) findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new ReturnToMyselfClickListener(this));
		// Looks up the same view as this.headImage a second time; this local only attaches the
		// edit listener.
		HeadImage headImage = (HeadImage) findViewById(R.id.headImage);
		headImage.setOnClickListener(new EditHeadImageClickListener(this));
		logoutDialog = new LogoutDialog(this);
		// Gravity is set on the dialog's window before it is shown, so the dialog opens at the top
		// of the screen rather than centered.
		logoutDialog.getWindow().setGravity(Gravity.TOP);
		logoutDialog.setOnDismissListener(new LogoutDismissListener(this));
		RelativeLayout tabLogout = (RelativeLayout)findViewById(R.id.tabLogout);
		tabLogout.setOnClickListener(new ShowDialogClickListener(this));
	}
	
	/**
	 * On a JSONException the fields keep their earlier values; userId is read first, so a record
	 * with no "customer" object still sets userId but leaves headImageUrl unchanged.
	 */
	private void loadUserInfo(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			this.userInfo = new JSONObject(userInfoStr);
			this.userId = this.userInfo.getJSONObject("user").getString("userId");
			JSONObject customerJson = this.userInfo.getJSONObject("customer");
			if(customerJson.has("headImage")){
				this.headImageUrl = customerJson.getString("headImage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_account);
		this.filesDir = this.getApplicationContext().getFilesDir().getAbsolutePath();
		this.loadUserInfo();
		this.initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the header background and the head bitmap from their views so they are no longer
		// held, then asks for a garbage collection.
		this.headLayout.setBackgroundDrawable(null);
		this.headImage.setImageBitmap(null);
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back starts MyselfActivity and finishes this screen instead of taking the default back
		// step; returning true consumes the key.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, MyselfActivity.class));
			MyAccountActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.loadUserInfo();
		this.accountAdapter.setAccountInfo(this.userInfo);
		this.accountAdapter.notifyDataSetChanged();
		
		if(!StringUtils.isEmpty(this.headImageUrl)){
			// The path is filesDir/head/<userId>.png, so userId "u1" gives .../files/head/u1.png;
			// the URL itself is only tested for emptiness and is not used to load the image.
			File headImgFile = new File(filesDir + "/head/", userId + ".png");
			if(headImgFile.exists()){
				this.headImage.setImageBitmap(BitmapFactory.decodeFile(filesDir
						+ "/head/" + userId + ".png"));
			}
		}
	}
	
	
}
