/*
 * Validates the confirm screen before an order is placed. It needs a non-empty detail address,
 * which it saves to preferences and combines into the delivery note. It then checks every cart's
 * merchant in order: the merchant must have a delivery setting, the current time must fall inside
 * the opening window, and a delivery time must be chosen. The first cart that fails shows a toast
 * and stops the loop. loadOrderData is called only when all carts pass.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

class AddressConfirmClickListener implements OnClickListener {
	
	final TakeawayConfirmActivity activity;

	AddressConfirmClickListener(TakeawayConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	
		if (!StringUtils.isEmpty(activity.lunchAddr2Edit.getText().toString())) {
			
			Data[] data = new Data[1];
			data[0] = new Data("lunchAddr2", activity.lunchAddr2Edit.getText().toString());
			// The detail address is saved under the key lunchAddr2 before any validation, so it is
			// stored even if a later check fails.
			PreferenceUtil.saveData(activity.context, data);
			
			// The fixed address text and the typed detail are joined with no separator;
			// GenOrderThread sends this value as addrDesc.
			activity.deliveryNote = activity.lunchAddrText.getText().toString() + activity.lunchAddr2Edit.getText().toString();
			
			// 查询时间有效性
			boolean allValid = true;
			Calendar calendar = Calendar.getInstance();
			// Current time as minutes since midnight, e.g. 13:45 gives 13*60+45 = 825, which is
			// compared with the parseTimeMinutes results for the open window.
			int currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

			for (int i = 0; i < activity.cartList.size(); i++) {
				Cart cart = activity.cartList.get(i);
				
				// A merchant with no delivery setting cannot deliver, so the whole check fails at
				// this cart.
				if (cart.merchantInfo.deliverySet == null) {
					allValid = false;
					Toast.makeText(activity, "商家" + cart.merchantInfo.merchant.merchantName + "无法派送", Toast.LENGTH_SHORT).show();
					break;
				} else {

					if (currentMinutes > activity.parseTimeMinutes(cart.merchantInfo.deliverySet.openEndTime, 1)) {
						allValid = false;
						Toast.makeText(activity, "超出商家" + cart.merchantInfo.merchant.merchantName + "的营业时间,无法下单", Toast.LENGTH_SHORT).show();
						break;
					} else if (currentMinutes < activity.parseTimeMinutes(cart.merchantInfo.deliverySet.openStartTime, 0)) {
						allValid = false;
						Toast.makeText(activity, "超出商家" + cart.merchantInfo.merchant.merchantName + "的营业时间,无法下单", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				
				// merchantInfo.t holds the chosen delivery time, which GenOrderThread sends as
				// deliveryTime, so an empty value blocks the order.
				if (StringUtils.isEmpty(cart.merchantInfo.t)) {
					allValid = false;
					Toast.makeText(activity, "还未选择商家" + cart.merchantInfo.merchant.merchantName + "的货物派送时间", Toast.LENGTH_SHORT).show();
					break;
				}
				
			}

			if (allValid)
				activity.loadOrderData();
		} else {
			Toast.makeText(activity, "请填写收货地址", Toast.LENGTH_SHORT).show();
		}
	}
}
