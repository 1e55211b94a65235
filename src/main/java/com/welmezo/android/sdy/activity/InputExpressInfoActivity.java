/*
 * Lets the user type a pickup code and an express number by hand. The confirm listener reads both
 * fields and returns them to the calling screen as a result, and the back arrow closes without
 * one.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 手工输入取件码和快递单号(二维码无法扫描时)
 */
public class InputExpressInfoActivity extends BaseActivity {
	EditText codeEdit;
	EditText expressEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_express_info);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		expressEdit = (EditText) findViewById(R.id.edit_express);
		findViewById(R.id.confirm).setOnClickListener(new InputExpressInfoConfirmListener(this));
		findViewById(R.id.back_arrow).setOnClickListener(new InputExpressInfoBackListener(this));
	}
}
