/*
 * Builds a text field and a confirm button in code instead of a scanner screen. Clicking the
 * button passes the typed text to returnResult, which sets it as the activity result and finishes.
 * Only a caller that started this activity for a result receives the text.
 */
package com.welmezo.android.sdy.decoding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

// Stands in for the zxing camera scanner (no camera here): returns the code typed in;
// result code 200 with extra "data".
public class CaptureActivity extends Activity {

	/**
	 * Passed to setResult in place of RESULT_OK (-1), so a caller must compare resultCode with
	 * 200.
	 */
	private static final int RESULT_SCAN_OK = 200;

	private EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		codeInput = new EditText(this);
		codeInput.setHint("请输入条码/二维码内容");
		layout.addView(codeInput);
		Button confirmButton = new Button(this);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is sent untrimmed, so an empty field still returns 200 with an empty
				// string.
				returnResult(codeInput.getText().toString());
			}
		});
		layout.addView(confirmButton);
		setContentView(layout);
	}

	private void returnResult(String data) {
		Intent result = new Intent();
		result.putExtra("data", data);
		// setResult comes before finish() so the caller's onActivityResult receives this result.
		setResult(RESULT_SCAN_OK, result);
		finish();
	}
}
