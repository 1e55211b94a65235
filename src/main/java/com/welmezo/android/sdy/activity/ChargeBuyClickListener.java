/*
 * Submits a charge for the goods entry at the activity's selectedIndex. If the JSON lookup fails,
 * the stack trace is printed and nothing is submitted.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import org.json.JSONException;

class ChargeBuyClickListener implements View.OnClickListener {

	final ChargeActivity activity;

	ChargeBuyClickListener(ChargeActivity chargeActivity) {
		this.activity = chargeActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.submitCharge(activity.goodsArray.getJSONObject(
					activity.selectedIndex).getJSONObject("goods"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
