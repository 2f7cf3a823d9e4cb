/*
 * Resolves the launcher activity through the package manager and builds it through its lifecycle.
 * It then reports the WebView's last loaded page, its JavaScript setting, and each bar button's
 * visibility and image size.
 */
package com.belvenix.iptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric through its manifest's launcher intent, as Android would, and
 * prints what the screen then shows. It is no test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, in which case the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> launched =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, so the layout and the first page load are done
        // before any view is read.
        Activity activity = Robolectric.buildActivity(launched, launch).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("Started " + launched.getName());
        System.out.println("Page: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("JavaScript: " + (webView.getSettings().getJavaScriptEnabled() ? "on" : "off"));
        for (int id : new int[] {R.id.back, R.id.home, R.id.forward}) {
            ImageView button = activity.findViewById(id);
            Drawable image = button.getDrawable();
            // getResourceEntryName gives the id's resource name, such as back. A button with no
            // image would make getDrawable return null and stop the loop here.
            System.out.println("Button " + context.getResources().getResourceEntryName(id) + ": "
                    + (button.isShown() ? "shown" : "hidden") + ", image "
                    + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
    }
}
