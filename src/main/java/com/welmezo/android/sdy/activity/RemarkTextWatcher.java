/*
 * Only afterTextChanged does work; the other two callbacks are empty because TextWatcher requires
 * them.
 */
package com.welmezo.android.sdy.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 保存商家留言
class RemarkTextWatcher implements TextWatcher {
	final ShoppingConfirmAdapter adapter;
	final ConfirmItemHolder holder;

	RemarkTextWatcher(ShoppingConfirmAdapter adapter, ConfirmItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The full text replaces merchantInfo.m on every edit, and holder.position is read at that
		// moment, so it must index a live entry of carts.
		adapter.activity.carts.get(holder.position).merchantInfo.m = s.toString();
	}
}
