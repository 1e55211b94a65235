/*
 * Screen where the user rates an order from one to five stars. Each star icon gets its own
 * listener class, and the submit button gets PayEvaluationSubmitListener. submitEvaluation starts
 * EvaluateGoodsThread, loadUserId reads the user id from the stored userInfo JSON, and the handler
 * is a PayEvaluationHandler bound to this activity.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价(1-5星)
 */
public class PayEvaluationActivity extends BaseActivity {
	String orderId;
	String userId;
	/**
	 * Stored zero-based, so 0 is one star and 4 is five stars; the default is five stars.
	 */
	int rating = 4;                    // 0-4, 即1-5颗星
	ImageView starIcon1;
	ImageView starIcon2;
	ImageView starIcon3;
	ImageView starIcon4;
	ImageView starIcon5;
	Handler handler = new PayEvaluationHandler(this);

	/**
	 * If userInfo is missing or malformed, the error is only printed and userId keeps its previous
	 * value.
	 */
	final void loadUserId() {
		try {
			JSONObject userInfo = new JSONObject(PreferenceUtil.getString(this, "userInfo"));
			userId = userInfo.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void submitEvaluation() {
		new EvaluateGoodsThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_evaluation);
		// Needs the "orderid" extra, and the starting Intent must carry extras.
		orderId = getIntent().getExtras().getString("orderid");

		starIcon1 = (ImageView) findViewById(R.id.star1);
		starIcon2 = (ImageView) findViewById(R.id.star2);
		starIcon3 = (ImageView) findViewById(R.id.star3);
		starIcon4 = (ImageView) findViewById(R.id.star4);
		starIcon5 = (ImageView) findViewById(R.id.star5);
		starIcon1.setOnClickListener(new ScoreZeroListener(this));
		starIcon2.setOnClickListener(new ScoreOneListener(this));
		starIcon3.setOnClickListener(new ScoreTwoListener(this));
		starIcon4.setOnClickListener(new ScoreThreeListener(this));
		starIcon5.setOnClickListener(new ScoreFourListener(this));

		findViewById(R.id.back_arrow).setOnClickListener(new PayEvaluationCloseListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(new PayEvaluationSubmitListener(this));
	}
}
