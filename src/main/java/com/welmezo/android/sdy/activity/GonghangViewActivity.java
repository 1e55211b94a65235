/*
 * Shows a payment page from the "url" extra in a WebView with JavaScript enabled. Navigation stays
 * inside the view, and the screen broadcasts PAYEND when it is destroyed.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 工行支付界面
 */
public class GonghangViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonghang_view);

		findViewById(R.id.back_arrow).setOnClickListener(new GonghangCloseClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getExtras().getString("url"));
	}

	@Override
	protected void onDestroy() {
		// The broadcast goes out however the screen is closed, from the back arrow or the back
		// key, since both call finish().
		webView.destroy();
		// 通知支付页面查询订单状态
		sendBroadcast(new Intent("PAYEND"));
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks through the page history first and closes the screen only when no history
			// is left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
