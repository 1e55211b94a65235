/*
 * Shows the goods a merchant offers as a checkable list for a repair work order, whose raw JSON
 * arrives in the "workOrder" extra. On each resume, merchant info cached under the "workcomm"
 * preference supplies merchantCode and the goods list is queried. When nothing is cached, a thread
 * fetches the merchant info instead. showGoods turns goodsList into the adapter's name and
 * checked-state arrays.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminRepairProductSelectActivity extends BaseActivity {

	private ListView goodsListView;
	String workOrder;
	String customerId;
	String userId;
	HobbyAdapter adapter;
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	String merchantCode;
	JSONObject merchantInfo;
	String keyword = "";
	boolean[] checkedStates;

	Handler handler = new ProductSelectHandler(this);

	private void initViews() {
		ImageView completeIcon = (ImageView) findViewById(R.id.completeImg);
		completeIcon
				.setOnClickListener(new ProductSelectConfirmClickListener(this));

		this.goodsListView = (ListView) findViewById(R.id.segmentList);
		this.adapter = new HobbyAdapter(this);
		AdapterView.OnItemClickListener onListClick = new ProductSelectItemClickListener(
				this);
		this.goodsListView.setOnItemClickListener(onListClick);
	}

	/**
	 * Builds two parallel arrays indexed like goodsList, all unchecked: three goods give three
	 * names and {false, false, false}. Setting the adapter again rebuilds the list, so earlier
	 * checks are reset.
	 */
	final void showGoods() {
		String[] goodsName = new String[this.goodsList.size()];
		checkedStates = new boolean[goodsName.length];
		for (int i = 0; i < this.goodsList.size(); i++) {
			Goods goods = this.goodsList.get(i);
			goodsName[i] = goods.goodsName;
			checkedStates[i] = false;
		}
		this.adapter.setTextDataSource(goodsName);
		this.adapter.setStateDataSource(checkedStates);
		this.goodsListView.setAdapter(adapter);
	}

	final void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		// Here "customer" is read before "user", so if "customer" is missing the exception skips
		// both ids; errors are only logged.
		try {
			JSONObject jo = new JSONObject(userInfo);
			JSONObject customerObject = jo.getJSONObject("customer");
			this.customerId = customerObject.getString("customerId");
			JSONObject user = jo.getJSONObject("user");
			this.userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadGoodsList() {
		QueryMerchantGoodsThread thread = new QueryMerchantGoodsThread(this);
		thread.start();
	}

	private void fetchMerchantInfo() {
		QueryEstateEmpThread2 thread = new QueryEstateEmpThread2(this);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_repair_product_select);
		Bundle extras = getIntent().getExtras();
		this.workOrder = extras.getString("workOrder");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String workcommJson = PreferenceUtil.getString(this, "workcomm");
		if (org.apache.commons.lang3.StringUtils.isEmpty(workcommJson)) {
			fetchMerchantInfo();
		} else {
			// If the cached JSON lacks merchantCode, the exception is logged and the goods list is
			// not loaded on this resume.
			try {
				this.merchantInfo = new JSONObject(workcommJson);
				this.merchantCode = this.merchantInfo
						.getString("merchantCode");
				loadGoodsList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
