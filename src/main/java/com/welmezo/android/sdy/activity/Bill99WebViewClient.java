/*
 * Tracks page loads in the payment web view. The activity's progress dialog is shown while a page
 * loads and hidden when loading finishes. The activity is finished when a URL contains either
 * return marker. Any TLS certificate error cancels the load.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Bill99WebViewClient extends WebViewClient {
    final Bill99ViewActivity activity;

    Bill99WebViewClient(Bill99ViewActivity bill99viewactivity) {
        activity = bill99viewactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        super.onPageFinished(webview, s);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        Log.i("Web view Url", s);
        // The payment flow is over once it redirects back to the merchant or the app
        if(s.contains("notifyMerchant.htm") || s.contains("sinofulsdy")) {
            // This branch skips both the dialog and super.onPageStarted, so no spinner is shown
            // for the return page.
            activity.finish();
        } else {
            if(activity.progressDialog != null && !activity.progressDialog.isShowing())
                activity.progressDialog.show();
            super.onPageStarted(webview, s, bitmap);
        }
    }

    @Override
    public void onReceivedSslError(WebView webview, @android.support.annotation.NonNull SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancelling aborts the page load with no prompt to the user.
        sslerrorhandler.cancel();
    }
}
