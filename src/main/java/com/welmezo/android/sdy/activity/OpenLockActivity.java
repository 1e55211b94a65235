/*
 * Quick lock-opening service page. It shows fixed read-only tips, a close button and a call panel,
 * and initViews wires each control to its own listener.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmezo.android.sdy.R;

/**
 * 快速开锁view
 */
public class OpenLockActivity extends Activity {
	public static final String SERVICE_CODE = "C000005";

	private void initViews() {
		// 关闭该界面的监听
		ImageView closeButton = (ImageView) findViewById(R.id.left_back_btn);
		closeButton.setOnClickListener(new OpenLockCloseListener(this));
		
		EditText editText = (EditText) findViewById(R.id.weizhang_panel_notice);
		// The tips sit in an EditText, so the cursor and both focus modes are turned off; this
		// keeps the text read-only and stops the keyboard from appearing.
		editText.setCursorVisible(false);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		editText.setText("开锁换锁小贴士:\n1.咨询商家是否有上门费或者其他的附加费用;\n2.开锁分为破坏锁芯与不破坏锁芯,具体采用方式依据不同品牌锁及现场具体状况而定;\n3.开锁前请仔细检查开锁人员工作证,从业人员资格证,提防不良商家;\n4.根据规定,开锁前需提供房产证或其他证明文件;");
		
		RelativeLayout callLayout = (RelativeLayout) findViewById(R.id.openlock_text_top);
		// Tapping the top text panel hands control to OpenLockCallListener, which is given this
		// activity.
		callLayout.setOnClickListener(new OpenLockCallListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openlock);
		initViews();
	}

}
