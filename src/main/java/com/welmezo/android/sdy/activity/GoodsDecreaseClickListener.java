/*
 * Lowers the quantity of the tapped cart row by one, or removes the row when its count is 1.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Goods;

class GoodsDecreaseClickListener implements View.OnClickListener{
	
	final LaundryCartAdapter adapter;

	GoodsDecreaseClickListener(LaundryCartAdapter parent){
		super();
		adapter = parent;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		Goods goods = (Goods)adapter.activity.goodsList.get(position);
		// A count above 1 is decremented in both the row and its cart map entry. For example, 3
		// becomes 2.
		if(goods.goodsCnt > 1){
			goods.goodsCnt--;
			adapter.activity.cartMap.get(goods.goodsCode).goodsCnt--;
		}
		else if(goods.goodsCnt == 1){
			adapter.activity.cartMap.remove(goods.goodsCode);
			adapter.activity.goodsList.remove(position);
			// Removing the last item saves the now-empty cart, shows a notice and closes the
			// screen.
			if(adapter.activity.cartMap.size() == 0){
				adapter.activity.saveCart();
				Toast.makeText(adapter.activity, "洗衣篮已清空,请重新选择衣物", Toast.LENGTH_SHORT).show();
				adapter.activity.finish();
			}
		}
		// The total is recalculated and the list redrawn after every branch.
		adapter.activity.calculateTotal();
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
