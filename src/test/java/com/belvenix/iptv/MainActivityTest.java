/*
 * Tests MainActivity under Robolectric, building a fresh activity before each test and reading the
 * WebView's state back through its shadow: the last loaded URL, its WebViewClient, and counts of
 * goBack and goForward calls. Some tests fill the shadow's page history so back and forward have
 * somewhere to go. Others advance the shadowed system clock to time the double back press that
 * closes the activity.
 */
package com.belvenix.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belvenix.iptv")
public class MainActivityTest {
    /**
     * The page the activity must load at start and on the home button; OTHER serves as a second
     * page for links and history.
     */
    private static final String PORTAL = "https://www.streamportal.example/wap/index.shtml";
    private static final String OTHER = "https://www.streamportal.example/wap/live.shtml";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView web;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the portal has already loaded when each test
        // begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.web_view);
        web = shadowOf(webView);
    }

    @Test
    public void opensThePortalWithJavaScriptAndItsOwnClient() {
        assertEquals(PORTAL, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebViewClient() instanceof MainWebViewClient);
    }

    @Test
    public void linksLoadInTheSameWebView() {
        WebViewClient client = web.getWebViewClient();
        // True means the client handled the link by loading it into the given WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, OTHER));
        assertEquals(OTHER, web.getLastLoadedUrl());
        // With a null WebView the client still claims the link but loads nothing, so the last URL
        // stays OTHER.
        assertTrue(client.shouldOverrideUrlLoading((WebView) null, PORTAL));
        assertEquals(OTHER, web.getLastLoadedUrl());
    }

    @Test
    public void barButtonsGoHomeBackAndForward() {
        // Two entries let back move from OTHER to PORTAL, and forward then return.
        web.pushEntryToHistory(PORTAL);
        web.pushEntryToHistory(OTHER);
        activity.findViewById(R.id.back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        activity.findViewById(R.id.forward).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        // Loading OTHER first makes home's load of PORTAL show up as a change.
        webView.loadUrl(OTHER);
        activity.findViewById(R.id.home).performClick();
        assertEquals(PORTAL, web.getLastLoadedUrl());
    }

    @Test
    public void clickWithNoViewDoesNothing() {
        webView.loadUrl(OTHER);
        // A null view must be ignored, not taken for any button.
        activity.onClick(null);
        assertEquals(OTHER, web.getLastLoadedUrl());
        assertEquals(0, web.getGoBackInvocations());
        assertEquals(0, web.getGoForwardInvocations());
    }

    @Test
    public void backKeyGoesBackThroughPageHistoryFirst() {
        web.pushEntryToHistory(PORTAL);
        web.pushEntryToHistory(OTHER);
        // With a page to go back to, the back key goes back and neither shows a toast nor
        // finishes.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyClosesOnlyOnASecondPressWithinTwoSeconds() {
        // Robolectric's clock starts near zero, a device's at the date.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The first press only shows the toast asking for a second press.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 2001 ms is past the two-second window, so this press counts as a new first press and
        // shows a second toast.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Exactly 2000 ms later still falls within the window, so this third press finishes the
        // activity.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
