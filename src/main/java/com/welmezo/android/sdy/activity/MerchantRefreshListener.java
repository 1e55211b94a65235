package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.q;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.a.a.ah;

class MerchantRefreshListener implements q<ListView> {

	final ShoppingSellerActivity activity;

	MerchantRefreshListener(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		activity.pageIndex = 1;
		activity.listExhausted = false;
		activity.allMerchants.clear();
		if (activity.selectedCategory == 0) {
			SdyApplication.cache.clear();
			activity.sortMode = 3;
			activity.fetchMerchants(0, "");
		} else
			activity.requestMerchantsFromServer();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		if (activity.listExhausted || activity.selectedCategory != 0) {
			activity.handler.sendEmptyMessage(3000);
		} else {
			String label = DateUtils.formatDateTime(activity.getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			++activity.pageIndex;
			String key = "merchant_" + activity.sortMode + "_" + activity.pageIndex;
			String json = SdyApplication.cache.get(key);
			if (ah.s(json))
				activity.fetchMerchants(activity.sortMode, "");
			else {
				com.b.a.k gson = new com.b.a.k();
				Type type = new MerchantPageTypeToken(this).b();
				ArrayList<MerchantInfo> partList = (ArrayList<MerchantInfo>) gson.a(json, type);
				if (partList.size() < activity.minListSize)
					activity.listExhausted = true;
				activity.allMerchants.addAll(partList);
				activity.handler.sendEmptyMessage(10076);
			}
		}
	}
}
