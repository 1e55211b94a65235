/*
 * Starts a keyword community search using the text in the search box.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class CommunitySearchClickListener implements View.OnClickListener {

	final SelectCommunityActivity activity;

	CommunitySearchClickListener(final SelectCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String key = activity.searchInput.getEditableText().toString();
		// StringUtils.isEmpty treats null and "" alike; whitespace-only text still passes.
		if (StringUtils.isEmpty(key))
			Toast.makeText(activity, "搜索的关键字不能为空", Toast.LENGTH_SHORT).show();
		else {
			activity.hideKeyboard();
			// Set before loading, so a late location fix does not start the nearby lookup over
			// these results.
			activity.searchPending = true;

			activity.loadCommunities(key);

		}

	}

}
