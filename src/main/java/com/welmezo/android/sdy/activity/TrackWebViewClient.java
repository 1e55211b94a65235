/*
 * Finishes ExpressTrackViewActivity as soon as the WebView starts loading a URL that begins with
 * the activity's callback; any other page loads normally.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.commons.lang3.StringUtils;

class TrackWebViewClient extends WebViewClient {
	final ExpressTrackViewActivity activity;

	TrackWebViewClient(ExpressTrackViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		// 跳回回调地址时查询结束
		if (!StringUtils.isEmpty(activity.callback) && url.startsWith(activity.callback)) {
			activity.finish();
		} else {
			super.onPageStarted(webview, url, bitmap);
		}
	}
}
