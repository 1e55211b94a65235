/*
 * Splits a result string on semicolons and keeps the values of the resultStatus and result fields,
 * ignoring the rest. Parsing runs in the constructor; empty input leaves both getters returning
 * null.
 */
package com.welmezo.android.sdy.util;

import android.text.TextUtils;

// Alipay result: resultStatus={..};memo={..};result={..}
public class PayResult {

	private String rawResult;

	private String resultStatus;

	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
		parse();
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus={")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result={")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Uses the last closing brace so nested braces stay in the value: "result={a{b}}" gives
		// "a{b}".
		int end = content.lastIndexOf("}");
		// A field with no closing brace gives -1, below the prefix length, so the value is empty
		// instead of substring throwing.
		if (end < prefix.length()) {
			return "";
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
