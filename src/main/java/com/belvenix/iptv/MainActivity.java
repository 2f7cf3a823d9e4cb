/*
 * Hosts a JavaScript-enabled WebView showing a fixed portal page, with home, back and forward
 * buttons routed through onClick. The hardware back key first walks WebView history, then needs a
 * second press within two seconds to exit. View lookups go through findCachedViewById, which needs
 * setContentView to have run first, as onCreate does.
 */
package com.belvenix.iptv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created lazily on the first lookup; a null from findViewById is stored too but looked up
     * again next time, since get returns null.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Starts at 0, so the first back press with no history always shows the toast.
     */
    private long lastBackPressedTime;
    private final MainWebViewClient webViewClient = new MainWebViewClient();

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void initWebView() {
        WebView webView = (WebView) findCachedViewById(R.id.web_view);
        Checks.checkNotNull(webView, "web_view");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(this.webViewClient);
        webView.loadUrl("https://www.streamportal.example/wap/index.shtml");
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void onBackPressed() {
        if (((WebView) findCachedViewById(R.id.web_view)).canGoBack()) {
            ((WebView) findCachedViewById(R.id.web_view)).goBack();
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Presses at 10000 and 11500 ms exit; at 10000 and 12500 ms the second press shows the
        // toast again.
        if (currentTimeMillis - this.lastBackPressedTime > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
        // Set on both branches, so each toast restarts the two-second window.
        this.lastBackPressedTime = currentTimeMillis;
    }

    public void onClick(View view) {
        // A null view leaves id null, so no branch runs and the click is ignored.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.home) {
            ((WebView) findCachedViewById(R.id.web_view)).loadUrl("https://www.streamportal.example/wap/index.shtml");
        } else if (id != null && id == R.id.back) {
            ((WebView) findCachedViewById(R.id.web_view)).goBack();
        } else if (id != null && id == R.id.forward) {
            ((WebView) findCachedViewById(R.id.web_view)).goForward();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        initWebView();
        findCachedViewById(R.id.home).setOnClickListener(this);
        findCachedViewById(R.id.back).setOnClickListener(this);
        findCachedViewById(R.id.forward).setOnClickListener(this);
    }
}
