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
import com.selnevan.cyjx.service.model.push.PushModel;
import com.selnevan.cyjx.service.request.CommandThread;
import com.selnevan.cyjx.view.AppDetailActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        CommandThread.startOnce();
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
