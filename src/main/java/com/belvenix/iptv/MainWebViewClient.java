/*
 * Keeps every navigation inside the same WebView by loading the URL itself and reporting it
 * handled.
 */
package com.belvenix.iptv;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MainWebViewClient extends WebViewClient {
    MainWebViewClient() {
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        // Returns true even for a null WebView, dropping that navigation.
        return true;
    }
}
