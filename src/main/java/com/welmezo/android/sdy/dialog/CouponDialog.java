/*
 * Shows received coupons in a title-less dialog with a heading, a list and a close button. The
 * coupon list and last4number go straight to ShowCouponAdapter.setCouponList, which decides how
 * each row looks; the dialog only stacks the three views and dismisses itself on close.
 */
package com.welmezo.android.sdy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmezo.android.sdy.adapter.ShowCouponAdapter;
import com.welmezo.android.sdy.common.Coupon;

import java.util.ArrayList;

/**
 * 显示获得的优惠券
 */
public class CouponDialog extends Dialog {

	public CouponDialog(Context context, ArrayList<Coupon> coupons, String last4number) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		TextView title = new TextView(context);
		title.setText("恭喜您获得优惠券");
		ListView listView = new ListView(context);
		ShowCouponAdapter adapter = new ShowCouponAdapter(context);
		adapter.setCouponList(coupons, last4number);
		listView.setAdapter(adapter);
		Button close = new Button(context);
		close.setText("关闭");
		root.addView(title);
		// Height 0 with weight 1 gives the list whatever vertical space the heading and button
		// leave, so a long list scrolls inside the dialog instead of pushing the close button out
		// of view.
		root.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(close);
		setContentView(root);

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
