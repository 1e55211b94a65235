/*
 * Hosts a web page whose URL comes from the "url" extra, with JavaScript on and a custom
 * WebViewClient, and tells other components when it closes.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 快钱支付界面
 */
public class Bill99ViewActivity extends BaseActivity {

	private WebView webView;
	private String url;

	private void initViews() {

		((ImageView) findViewById(R.id.back_icon))
				.setOnClickListener(new Bill99CloseClickListener(this));
		this.webView = (WebView) findViewById(R.id.webview);
		this.webView.setWebViewClient(new Bill99WebViewClient(this));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.loadUrl(this.url);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill99view);
		Bundle extras = getIntent().getExtras();
		this.url = extras.getString("url");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The WebView is cleared and destroyed before super.onDestroy, then a broadcast goes out.
		// setAction replaces the action given to the constructor, so receivers must listen for
		// "PAYEND".
		this.webView.clearCache(true);
		this.webView.clearHistory();
		this.webView.removeAllViews();
		this.webView.freeMemory();
		this.webView.destroy();

		Intent i = new Intent("BILL99PAY");
		i.setAction("PAYEND");
		sendBroadcast(i);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		boolean w = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first walks the page history and finishes only when there is none; returning
			// true consumes the key either way.
			if (this.webView.canGoBack()) {
				this.webView.goBack();
			} else {
				finish();
			}
			w = true;
			break;
		default:
			w = super.onKeyDown(keyCode, event);
			break;
		}
		return w;
	}
}
