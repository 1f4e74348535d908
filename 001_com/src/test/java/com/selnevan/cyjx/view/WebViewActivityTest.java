/*
 * Starts WebViewActivity with a url extra pointing at a page on the rule's server and checks that
 * the web view was told to load exactly that URL. The shadow web view reads no page, so the test
 * calls the activity's WebViewClient.onPageFinished itself. The view it passes overrides getTitle,
 * and the title view must then show that title.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.selnevan.cyjx.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class WebViewActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void loadsTheGivenPageAndShowsItsTitle() {
        String url = "http://127.0.0.1:" + server.getPort() + "/files/tuijian.html";
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        // the engine has read the page: its <title>
        WebView page = new WebView(activity) {
            @Override
            public String getTitle() {
                return "独家推荐";
            }
        };
        // The assertion below expects the title to come from the view passed in here, not from the
        // activity's own web view.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(page, url);
        // Runs anything the callback posted to the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("独家推荐", activity.titleView.getText().toString());
    }
}
