/*
 * Handles a tap on a charge goods item by walking every goods entry. It refreshes each name and
 * marks only the tapped entry selected. From that entry it takes the code, image and description
 * and recomputes the total. It then pushes the selection states to the adapter, redraws the list
 * and creates the charge.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeGoodsItemClickListener implements AdapterView.OnItemClickListener {

	final ChargeActivity activity;

	ChargeGoodsItemClickListener(ChargeActivity chargeActivity) {
		this.activity = chargeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject goodsObj = null;
		// The loop runs to goodsNames.length, so goodsArray needs at least that many entries; a
		// failing entry is skipped silently.
		for (int i = 0; i < activity.goodsNames.length; i++) {
			try {
				goodsObj = activity.goodsArray.getJSONObject(i);
				activity.goodsNames[i] = goodsObj.getJSONObject("goods").getString(
						"goodsName");
				if (i == position) {
					activity.selectedIndex = i;
					activity.selectedStates[i] = true;
					activity.goodsCode = goodsObj.getJSONObject("goods").getString(
							"goodsCode");
					activity.goodsImage = goodsObj.getJSONObject("goods").getString(
							"goodsImage");
					activity.descText.setText(goodsObj
							.getJSONObject("goods").getString("goodsDesc"));
					activity.computeTotal(goodsObj);
				} else {
					activity.selectedStates[i] = false;
				}
			} catch (JSONException e) {
			}
		}
		
		activity.adapter.setStateDataSource(activity.selectedStates);
		activity.adapter.notifyDataSetChanged();
		// If the tapped entry failed to parse, createCharge still runs with the code and image
		// kept from an earlier selection.
		activity.createCharge(activity.goodsImage,activity.goodsCode);
	}
}
