/*
 * Applies results to the product screen on the handler's thread. Message 1003 recolours the
 * footer. Message 10076, sent once merchant info has loaded, sets the stock text and shows the
 * delivery memo.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

class ProductDetailHandler extends Handler {
		final ProductDetailActivity activity;
		
		ProductDetailHandler(ProductDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1003:
				activity.footerLayout.setBackgroundResource(R.color.panel_bg);
				break;
			case 10076:
				if (activity.merchantInfo != null && (activity.goodsInfo.goodsPropList == null 
						|| activity.goodsInfo.goodsPropList.size() == 0)) {
					// Only goods without variants compute stock here. It is the goods count minus
					// what the cart already holds for this key, floored at 0: "10" with 3 in the
					// cart gives 7, and with 12 gives 0.
					String goodsKey               = activity.goodsInfo.goods.goodsCode + "&" + activity.goodsInfo.goods.goodsPropId;
					int    count                  = activity.getCartCount(goodsKey);
					activity.stock                = Integer.parseInt(activity.goodsInfo.goods.goodsCount) - count;
					activity.stock                = activity.stock < 0 ? 0 : activity.stock;
					activity.stockText.setText("库存" + String.valueOf(activity.stock));
					activity.refreshPriceAndButtons();
				}
				
				// The memo panel appears only in mode 0, when the merchant's delivery settings
				// carry a non-empty memo.
				if (activity.merchantInfo != null && activity.merchantInfo.deliverySet != null 
				    && !StringUtils.isEmpty(activity.merchantInfo.deliverySet.memo) && activity.mode == 0) {
					activity.deliveryLayout.setVisibility(View.VISIBLE);
					activity.memoText.setText(activity.merchantInfo.deliverySet.memo);
					activity.memoText.requestFocus();
					activity.memoText.requestFocusFromTouch();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	}
