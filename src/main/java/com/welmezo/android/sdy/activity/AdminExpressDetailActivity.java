/*
 * Shows a read-only view of one outgoing express record for an administrator. It reads an
 * OutExpress from the "expressinfo" extra, with the work order id and memo from their own extras,
 * and copies the sender and receiver name, phone and address plus the memo into text views. The
 * back button closes the screen.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.OutExpress;

/*管理员快递详情*/
public class AdminExpressDetailActivity extends BaseActivity {
	private OutExpress express;
	private String memo;
	private String workOrderId;
	private String extraValue1;
	private String extraValue2;
	private String extraValue3;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.admin_express_detail);
		// The "expressinfo" extra must be present, because initViews reads its fields directly.
		express = (OutExpress) getIntent().getExtras().getSerializable("expressinfo");
		// Stored from the extras but not displayed on this screen.
		workOrderId = getIntent().getExtras().getString("workOrderId");
		memo = getIntent().getExtras().getString("woMemo");
		initViews();
	}

	private void initViews() {
		TextView senderName = (TextView) findViewById(R.id.express_cust_sender_name);
		TextView senderPhone = (TextView) findViewById(R.id.express_cust_sender_phone);
		TextView senderAddress = (TextView) findViewById(R.id.express_cust_sender_address);

		TextView receiverName = (TextView) findViewById(R.id.express_cust_receiver_name);
		TextView receiverPhone = (TextView) findViewById(R.id.express_cust_receiver_phone);
		TextView receiverAddress = (TextView) findViewById(R.id.express_cust_receiver_address);

		TextView memoView = (TextView) findViewById(R.id.express_memo_content);
		senderName.setText(express.SName);
		senderPhone.setText(express.SSmsNo);
		senderAddress.setText(express.SAddressLine);

		receiverName.setText(express.RName);
		receiverPhone.setText(express.RSmsNo);
		receiverAddress.setText(express.RAddressLine);

		// A missing "woMemo" extra yields null, which TextView shows as empty text.
		memoView.setText(memo);

		ImageView closeView = (ImageView) findViewById(R.id.back_button);
		closeView.setOnClickListener(new FinishClickListener5(this));
	}

}
