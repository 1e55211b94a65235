/*
 * Confirm handler for the company picker: it returns the first checked express company as a
 * Serializable extra named "company" with resultOkCode, or shows a toast when none is checked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

/**
 * 确定选择监听器
 * 
 *
 */
class SelectCompanyConfirmListener implements View.OnClickListener {
	final SelectCompanyActivity activity;

	SelectCompanyConfirmListener(final SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// When checked is null or empty, for example before the list loads, the click does
		// nothing, not even a toast.
		if (activity.checked != null && activity.checked.length > 0) {
			boolean found = false;
			int index = 0;
			for (int i = 0; i < activity.checked.length; i++)
				if (activity.checked[i]) {
					found = true;
					index = i;
					break;
				}

			if (found) {
				final Intent intent = new Intent();
				// The cast needs the element to implement Serializable; otherwise it throws
				// ClassCastException here.
				final Serializable com = (Serializable) activity.companies.get(index);
				intent.putExtra("company", com);

				activity.setResult(SelectCompanyActivity.resultOkCode, intent);
				activity.finish();
			} else
				Toast.makeText(activity, "请先选择一个快递公司", Toast.LENGTH_SHORT).show();
		}

	}

}
