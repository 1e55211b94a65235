/*
 * Opens a count dialog for the tapped cart row, passing 1, 999 and the row's current count to
 * LoadingDialog.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.dialog.LoadingDialog;

class GoodsCountEditClickListener implements View.OnClickListener{
	
	final LaundryCartAdapter adapter;

	GoodsCountEditClickListener(LaundryCartAdapter parent){
		super();
		adapter = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The row position comes from the view's tag, which must hold an Integer.
		int position = (Integer)v.getTag();
		Goods goods = (Goods)adapter.activity.goodsList.get(position);
		// The position is saved in pendingCount so the dismiss listener knows which row to update.
		adapter.activity.pendingCount = position;
		adapter.activity.progressDialog =
			new LoadingDialog(adapter.activity, 1, 999, goods.goodsCnt);
		adapter.activity.progressDialog.setOnDismissListener(new GoodsCountDialogDismissListener(this));
		adapter.activity.progressDialog.show();
	}
}
