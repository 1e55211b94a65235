/*
 * Opens the coupon list only when the cart meets the coupon minimum, passing the total price and a
 * fixed merchant code. Otherwise it shows a toast stating the minimum amount, taken from
 * couponMinValue.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CouponClickListener2 implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	CouponClickListener2(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.meetsMinAmount){
			Intent intent = new Intent(activity, MyCouponActivity.class);
			intent.putExtra("fromOrder", true);
			intent.putExtra("from", "laundry");
			intent.putExtra("totalPrice", activity.totalPrice);
			intent.putExtra("merchantCode", "00000000000000000003");
			// The chosen coupon comes back to the cart activity's onActivityResult under
			// COUPON_REQUEST_CODE.
			activity.startActivityForResult(intent, LaundryCartActivity.COUPON_REQUEST_CODE);
		}
		else{
			Toast.makeText(activity.context, "折后满"+activity.couponMinValue+"元可使用优惠券", Toast.LENGTH_SHORT).show();
		}
	}
}
