/*
 * Starts a community search from the address screen's search box, and rejects an empty keyword
 * with a toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class CommunitySearchClickListener2 implements View.OnClickListener {
	final AddrSelectCommunityActivity activity;

	CommunitySearchClickListener2(final AddrSelectCommunityActivity addrSelectCommunityActivity) {
		activity = addrSelectCommunityActivity;
	}

	@Override
	public void onClick(final View v) {
		final String searchKey = activity.searchEditText.getEditableText().toString();
		// StringUtils.isEmpty rejects only null or "", so a keyword made of spaces still goes to
		// requestCommunities.
		if (StringUtils.isEmpty(searchKey)) {
			Toast.makeText(activity, "搜索的关键字不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.hideKeyboard();
		// The pending flag is raised before the request is issued.
		activity.searchPending = true;
		activity.requestCommunities(searchKey);
	}
}
