/*
 * Collects a new address made of a community plus two text entries. onCreate restores the saved
 * address list from preferences through Gson, then initViews binds the views and attaches helper
 * listeners that read and write this activity's package-visible fields. The community is picked on
 * another screen and comes back through onActivityResult as JSON. Saving runs on a background
 * thread started by loadAddresses, which posts its results to the handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.AdvCommunity;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加小区地址(小区 + 楼号 + 房号)
 */
public class AddAddressActivity extends BaseActivity {
	TextView communityView;
	EditText nameEdit;
	EditText phoneEdit;
	ImageView defaultView;
	String province;
	String city;
	String county;
	AdvCommunity community;
	List<AddrInfo> addrList;
	boolean initialized = false;
	String userId;
	/**
	 * Created with this instance so background threads can post their results back to the main
	 * thread.
	 */
	Handler handler = new AddAddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_community_address);
		// Gson returns null for a null string, so addrList is null when no address list has been
		// saved yet.
		addrList = new Gson().fromJson(PreferenceUtil.getString(this, "addrinfos"), new AddrInfoListTypeToken(this).getType());
		initViews();
	}

	private void initViews() {
		communityView = (TextView) findViewById(R.id.cell_name);
		nameEdit = (EditText) findViewById(R.id.input_room1);
		phoneEdit = (EditText) findViewById(R.id.input_room2);
		defaultView = (ImageView) findViewById(R.id.default_state);
		// The box starts drawn as checked while initialized is false, and the toggle listener
		// depends on that pairing.
		defaultView.setImageResource(R.drawable.check_box_checked);
		findViewById(R.id.cell_field).setOnClickListener(new AddressCommunityClickListener(this));
		findViewById(R.id.default_field).setOnClickListener(new AddAddressDefaultToggleListener(this));
		findViewById(R.id.confirm).setOnClickListener(new AddAddressSubmitListener(this));
		findViewById(R.id.back_arrow).setOnClickListener(new AddAddressCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 200 with result 100 counts as a picked community; any other result, such as
		// a back press, leaves the form unchanged.
		if (200 == requestCode && 100 == resultCode) {
			// Both text fields are cleared because they belonged to the community chosen before.
			nameEdit.setText("");
			phoneEdit.setText("");
			community = new Gson().fromJson(data.getExtras().getString("community"), AdvCommunity.class);
			communityView.setText(community.commName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void loadAddresses() {
		new SaveAddressThread2(this).start();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * On a JSONException userId keeps its previous value, which is null on the first call, and the
	 * error is only logged.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			userId = new JSONObject(userInfo).getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
