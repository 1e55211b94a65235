/*
 * Requests Baidu map search suggestions as the user types a keyword on PoiSearchActivity. Each
 * request is scoped to the city currently typed in the address field.
 */
package com.welmezo.android.sdy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.welmezo.android.sdy.R;

class KeywordWatcher implements TextWatcher {
	final PoiSearchActivity activity;

	KeywordWatcher(PoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text, for example after clearing the field, sends no request.
		if (s.length() <= 0) {
			return;
		}
		// 输入关键字时获取建议
		EditText editCity = (EditText) activity.findViewById(R.id.main_centreAdress);
		// The city field is read again on every change, so editing it affects the next keystroke's
		// suggestions.
		activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
				.keyword(s.toString()).city(editCity.getText().toString()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
