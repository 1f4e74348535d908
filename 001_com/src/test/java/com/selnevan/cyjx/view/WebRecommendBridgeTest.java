/*
 * Opens WebRecommend and checks that its web view loaded a URL starting with the web_recommend_url
 * string. It then takes the object registered as the JavaScript interface named "haoyong" and
 * calls gotoAppDetail on it as page script would. The call must start AppDetailActivity with the
 * int extra appid.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selnevan.cyjx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class WebRecommendBridgeTest {

    @Test
    public void gotoAppDetailOpensTheAppsDetail() {
        WebRecommend activity = Robolectric.buildActivity(WebRecommend.class).setup().get();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith(activity.getString(R.string.web_recommend_url)));
        WebRecommendBridge bridge = (WebRecommendBridge) shadowOf(activity.webView).getJavascriptInterface("haoyong");

        // The id arrives as a string with spaces around it; the expected appid of 3 needs the
        // bridge to trim it before reading the number.
        bridge.gotoAppDetail(" 3 ");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("appid", -1));
    }
}
