/*
 * Shows one of two agreement texts in a read-only field. The intent's "type" extra chooses the
 * title and the asset file, with 1 selecting the licence and any other value selecting the express
 * agreement. The asset text is read line by line into one string, and its '|' characters become
 * the displayed line breaks.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UserAgreementActivity extends BaseActivity {

	// 协议类型，1为许可协议
	private int agreementType;
	
	private void setupViews() {
		
		TextView title = (TextView) findViewById(R.id.title);
		if(agreementType ==1){
			title.setText(R.string.title_licence);
		}else{
			title.setText(R.string.title_express_agreement);
		}
		
		// 返回
		ImageView backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CloseAgreementClickListener(this));
		
		// Cursor and focus are disabled so the EditText acts as a scrollable read-only view.
		EditText content = (EditText) findViewById(R.id.content);
		content.setCursorVisible(false);
		content.setFocusable(false);
		content.setFocusableInTouchMode(false);
		
		if(agreementType ==1){
			// readAssetText drops the file's own line breaks, so '|' marks in the text are the
			// only breaks shown.
			content.setText(readAssetText("licence.txt").replace("|", "\n"));
		}else{
			content.setText(readAssetText("express.txt").replace("|", "\n"));
		}
	}

	/**
	 * Lines are joined with no separator, so "a\nb" becomes "ab". Any read failure returns "". The
	 * stream and readers are left open.
	 */
	public String readAssetText(String name) {
		String ret = "";
		InputStream is = null;
		try {
			is = this.getResources().getAssets().open(name);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String str = null;
			while ((str = bufferedReader.readLine()) != null) {
				ret += str;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		
		// getExtras() must be non-null, and a missing "type" reads as 0, which selects the express
		// agreement.
		agreementType = this.getIntent().getExtras().getInt("type");
		
		setupViews();
	}

}
