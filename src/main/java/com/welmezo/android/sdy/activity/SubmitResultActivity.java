/*
 * Shows the submit-result layout and hooks its back button to BackClickListener5, which receives
 * this activity.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.welmezo.android.sdy.R;

public class SubmitResultActivity extends Activity {

	private void initListeners() {
		ImageView backButton = (ImageView)findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackClickListener5(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_result);
		initListeners();
	}
}
