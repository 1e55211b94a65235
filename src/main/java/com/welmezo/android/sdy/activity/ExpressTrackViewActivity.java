/*
 * Shows an express tracking page in a WebView, loading the URL passed in the "url" extra with
 * JavaScript enabled. The "callback" extra is kept in a package-visible field alongside it.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

public class ExpressTrackViewActivity extends BaseActivity {
	private String url;
	String callback;
	private void initViews() {
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		backBtn.setOnClickListener(new TrackViewBackClickListener(this));
		WebView webView = (WebView) findViewById(R.id.wv_expTrackView);
		webView.setWebViewClient(new TrackWebViewClient(this));
		webView.setWebChromeClient(new TrackWebChromeClient(this)); 
		// JavaScript is enabled before loadUrl, so scripts on the page run from the first load.
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.loadUrl(url);  
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_track_view);
		url = this.getIntent().getExtras().getString("url");
		callback = this.getIntent().getExtras().getString("callback");
		initViews();
	}
}
