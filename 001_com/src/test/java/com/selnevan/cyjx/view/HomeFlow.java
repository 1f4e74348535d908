package com.selnevan.cyjx.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;

/**
 * What the start's tests and the start demo share: letting the main looper run while the stand-in
 * server answers on other threads.
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done holds (at most timeoutMs). */
    public static boolean waitUntil(BooleanSupplier done, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** The next activity the given one starts, waiting for it (null if none within timeoutMs). */
    public static Intent nextStarted(FragmentActivity activity, long timeoutMs) {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The home screen's fragment of the given class. */
    public static <T extends Fragment> T tab(FragmentActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        return null;
    }
}
