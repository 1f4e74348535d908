package com.selnevan.cyjx.dynamic.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.dynamic.DynamicLoaderUtil;
import com.selnevan.cyjx.dynamic.proxy.notify.PushNotifyManager;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.service.model.push.PushModel;
import com.selnevan.cyjx.service.request.CommandThread;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.HomeFlow;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        CommandThread.startOnce();
        PushNotifyManager.getInstance().data = null;
    }

    @Test
    public void servedPushShowsItsNotificationAndTheTapOpensItsTarget() throws Exception {
        Robolectric.buildService(PushService.class).create().get().onBind(new Intent(app, PushService.class));

        // each poll waits the push delay: the first registers the device, the next fetches the push
        List<Notification> shown = pollUntilShown();
        assertFalse(shown.isEmpty());
        Notification notification = shown.get(0);
        assertEquals("今日天气 新版本", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("appid"));
    }

    @Test
    public void aPushWhoseImageFailsIsRetriedAndPollingGoesOnToTheNextPush() throws Exception {
        // push 44's image answers 404 and it is handed out once; push 45 comes after it
        server.restart(market -> {
            JsonArray pushes = market.getAsJsonArray("push");
            JsonObject failing = pushes.get(0).getAsJsonObject().deepCopy();
            failing.addProperty("id", 44);
            failing.addProperty("bm", PushModel.MODE_BANNER);
            failing.addProperty("tu", "files/missing.png");
            failing.addProperty("limit", 1);
            JsonObject next = pushes.get(0).getAsJsonObject().deepCopy();
            next.addProperty("id", 45);
            pushes.set(0, failing);
            pushes.add(next);
        });
        Robolectric.buildService(PushService.class).create().get().onBind(new Intent(app, PushService.class));

        List<Notification> shown = pollUntilShown();
        assertEquals(1, shown.size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(45, shadowOf(manager).getActiveNotifications()[0].getId());
    }

    @Test
    public void theAddOnPollsOnAfterAFailedRequestAndAfterThePushShowingIsServedAgain() throws Exception {
        // push 1 is handed out twice, then push 2
        server.restart(market -> {
            JsonArray pushes = market.getAsJsonArray("push");
            JsonObject next = pushes.get(0).getAsJsonObject().deepCopy();
            next.addProperty("id", 2);
            pushes.get(0).getAsJsonObject().addProperty("limit", 2);
            pushes.add(next);
        });
        Files.copy(new File(MarketServer.defaultDataDir(), "files/dynamic.jar").toPath(),
                new File(DynamicLoaderUtil.getDexFilePath(app) + DynamicLoaderUtil.dynamicJarFilename).toPath());
        ServiceConfig.registerId = "1000001";
        ServiceConfig.deviceToken = "token";
        int port = server.getPort();
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SetPreferences.setApiPort(socket.getLocalPort());
        }
        Robolectric.buildService(PushService.class).create().get().onBind(new Intent(app, PushService.class));

        // the first poll finds no server; once its error has scheduled the next poll, the server is back
        shadowOf(Looper.getMainLooper()).idleFor(PushModel.DEFAULT_DELAY, TimeUnit.SECONDS);
        HomeFlow.waitUntil(() -> ShadowLog.getLogsForTag("LIAM").stream().filter(log -> log.msg.startsWith("requestMgr")).count() > 1, 10000);
        SetPreferences.setApiPort(port);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(pollUntilShown().isEmpty());
        assertEquals(1, shadowOf(manager).getActiveNotifications()[0].getId());

        manager.cancelAll();
        assertFalse(pollUntilShown().isEmpty());
        assertEquals(2, shadowOf(manager).getActiveNotifications()[0].getId());
    }

    /**
     * Runs the looper half a push delay at a time (so that a failed image load is heard before the
     * next poll) until a notification shows, at most 100 steps; returns the notifications.
     */
    private List<Notification> pollUntilShown() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(PushModel.DEFAULT_DELAY / 2, TimeUnit.SECONDS);
            Thread.sleep(200);
            shown = shadowOf(manager).getAllNotifications();
        }
        return shown;
    }
}
