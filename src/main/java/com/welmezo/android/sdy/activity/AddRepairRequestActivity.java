/*
 * Screen for filing a repair request: it loads the user and community from preferences, collects a
 * title, description, address, time and optional photo, and hands submission to
 * AddRepairSubmitListener. Address, time and photo come back through onActivityResult from screens
 * the click listeners start, and the results land in fields that the submit listener and its
 * worker thread read.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交报修单
 */
public class AddRepairRequestActivity extends BaseActivity {
	String customerId;
	String userId;
	String repairTime;
	String problemDesc;
	String remark;
	String addressDesc;
	String workOrderId;
	CommunityInfo communityInfo;
	EditText titleEdit;
	EditText situationEdit;
	TextView addressText;
	TextView timeText;
	ImageView photoPreview;
	View photoView;
	boolean hasPhoto = false;
	String storageDir;
	/**
	 * Created at construction, so it exists before onCreate and before any worker thread posts to
	 * it.
	 */
	Handler handler = new AddRepairRequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_repair_request);
		// storageDir and userId are set before initViews, so the photo path in onActivityResult
		// can be built.
		storageDir = Environment.getExternalStorageDirectory().getPath();
		loadUserInfo();
		initViews();
	}

	private void initViews() {
		titleEdit = (EditText) findViewById(R.id.edit_title);
		situationEdit = (EditText) findViewById(R.id.edit_situation);
		addressText = (TextView) findViewById(R.id.address);
		timeText = (TextView) findViewById(R.id.time);
		photoView = findViewById(R.id.uploadPhoto);
		photoPreview = (ImageView) findViewById(R.id.photo_preview);
		// The photo area stays hidden until a photo result arrives.
		photoView.setVisibility(View.GONE);
		findViewById(R.id.back_arrow).setOnClickListener(new CloseClickListener8(this));
		findViewById(R.id.selectPhoto).setOnClickListener(new AddPhotoClickListener(this));
		findViewById(R.id.deletePhoto).setOnClickListener(new RepairPhotoClearListener(this));
		addressText.setOnClickListener(new SelectAddressClickListener3(this));
		timeText.setOnClickListener(new SelectTimeClickListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(new AddRepairSubmitListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 100 is handled, and requestCode picks the field: 1000 sets the address,
		// 1001 the repair time, and 1002 the photo.
		if (100 == resultCode) {
			if (1000 == requestCode) {
				addressDesc = data.getExtras().getString("addressLine");
				addressText.setText(addressDesc);
			} else if (1001 == requestCode) {
				repairTime = data.getExtras().getString("repairtime");
				timeText.setText(repairTime);
			} else if (1002 == requestCode) {
				// The photo is read back from a fixed path; for example, storageDir
				// /storage/emulated/0 and userId u1 give /storage/emulated/0/sdy/workorder/u1.png.
				photoPreview.setImageBitmap(BitmapFactory.decodeFile(storageDir + "/sdy/workorder/" + userId + ".png"));
				photoView.setVisibility(View.VISIBLE);
				hasPhoto = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj = new JSONObject(userInfo);
			userId = userInfoObj.getJSONObject("user").getString("userId");
			customerId = userInfoObj.getJSONObject("customer").getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		communityInfo = new Gson().fromJson(PreferenceUtil.getString(this, "community"), CommunityInfo.class);
	}
}
