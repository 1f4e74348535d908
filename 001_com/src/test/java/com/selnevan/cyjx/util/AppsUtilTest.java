/*
 * Checks, under Robolectric with the app's own application class, that AppsUtil.getFlagId maps
 * each flag from 1 to 5 to a resource whose type is drawable.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.selnevan.cyjx.view.UMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class AppsUtilTest {

    @Test
    public void everyAppFlagGivesADrawable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The bound is inclusive, so five flags are checked; getResourceTypeName throws for an id
        // with no resource, so a bad id fails the test.
        for (int flag = 1; flag <= 5; flag++)
            assertEquals("drawable", resources.getResourceTypeName(AppsUtil.getFlagId(flag)));
    }
}
