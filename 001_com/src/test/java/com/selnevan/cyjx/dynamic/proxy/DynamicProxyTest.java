package com.selnevan.cyjx.dynamic.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.view.DetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicProxyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The click on the market's update notification opens the installer for the saved apk. */
    private Intent clickMarketUpdate() {
        app.sendBroadcast(new Intent(app, MarketUpdateClickReceiver.class).putExtra("update", "/data/market-1.1.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("file:///data/market-1.1.apk", started.getDataString());
        assertEquals("application/vnd.android.package-archive", started.getType());
        return started;
    }

    @Test
    public void withoutAddOnEachProxyRunsItsFallback() {
        clickMarketUpdate();

        // a tap on a topic push opens the topic's article
        Intent realIntent = new Intent().putExtra("topicid", "7");
        app.sendBroadcast(new Intent(app, PushClickReceveir.class).putExtra("realIntent", realIntent));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("articalId"));

        assertTrue(ShadowLog.getLogsForTag("ReceveirImp").isEmpty());
    }

    @Test
    public void withAddOnInstalledTheProxyRunsTheAddOnClass() throws Exception {
        // the add-on jar the stand-in server serves
        Files.copy(new File(MarketServer.defaultDataDir(), "files/dynamic.jar").toPath(),
                new File(DynamicLoaderUtil.getDexFilePath(app) + DynamicLoaderUtil.dynamicJarFilename).toPath());

        clickMarketUpdate();

        assertEquals("MarketUpdateClickReceiverImp 动态加载了...", ShadowLog.getLogsForTag("ReceveirImp").get(0).msg);
    }
}
