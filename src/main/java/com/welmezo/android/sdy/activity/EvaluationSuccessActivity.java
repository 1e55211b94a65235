/*
 * Shows the screen displayed after an evaluation succeeds, with one button that closes it and one
 * that goes to the mall. It registers itself with the application's activity list before wiring
 * the buttons.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;

public class EvaluationSuccessActivity extends Activity {
	private void initViews() {
		RelativeLayout closeBtn = (RelativeLayout) findViewById(R.id.btn_EvaluationSuccessClose);
		RelativeLayout mallBtn = (RelativeLayout) findViewById(R.id.layout_evaluation_success_mall);
		mallBtn.setOnClickListener(new EvaluationSuccessHomeListener(this));
		closeBtn.setOnClickListener(new EvaluationSuccessCancelListener(this));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_success);
		SdyApplication.getInstance().addActivity(this);
		initViews();
		
	}
}
