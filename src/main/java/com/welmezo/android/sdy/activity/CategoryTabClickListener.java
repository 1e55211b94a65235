/*
 * Handles taps on the sort tabs, whose tag holds the sort mode. Mode 3 opens the category popup.
 * Any other mode that differs from the current one resets the search box, category and paging,
 * then fills page one from the app-wide cache, or from the server on a cache miss. Tapping the
 * mode that is already active does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

class CategoryTabClickListener implements View.OnClickListener {

	final ShoppingSellerActivity activity;

	CategoryTabClickListener(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer for this unboxing to work.
		final int mode = (Integer) v.getTag();
		if (mode == 3) {
			//品类
			activity.categoryPopup.showAsDropDown(v, 0, 0);
		} else if (mode != activity.sortMode) {
			activity.selectedCategory = 0;
			activity.sortMode = mode;
			activity.searchEdit.setText("");
			activity.pageIndex = 1;
			activity.listExhausted = false;
			activity.allMerchants.clear();
			// Keys follow merchant_<sortMode>_<page>, e.g. merchant_1_1 for page one of mode 1,
			// matching what MerchantQueryThread stores.
			String key = "merchant_" + activity.sortMode + "_" + activity.pageIndex;
			String json = SdyApplication.cache.get(key);
			if (StringUtils.isEmpty(json)) {
				activity.fetchMerchants(mode, "");
			} else {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type type = new CategoryMerchantTypeToken(this).getType();
				ArrayList<MerchantInfo> partList = (ArrayList<MerchantInfo>) gson.fromJson(json, type);
				// A page shorter than minListSize is treated as the last one, so pull-up loading
				// stops.
				if (partList.size() < activity.minListSize){
					activity.listExhausted = true;
				}
				activity.allMerchants.addAll(partList);
				activity.handler.sendEmptyMessage(10076);
			}
		}
	}
}
