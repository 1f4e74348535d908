/*
 * Checks two AndroidUtil rules: isSpaceEnoughToDownload against MIN_FREE_SPACE in the download
 * directory using ShadowStatFs stats, and buitInExpiex against the APP_ACTIVATE_TIME preference.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selnevan.cyjx.view.UMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class AndroidUtilTest {

    /**
     * The number of ShadowStatFs blocks in MIN_FREE_SPACE, rounded down by the integer division.
     */
    private static final int BLOCKS_FOR_MIN = (int) (AndroidUtil.MIN_FREE_SPACE / ShadowStatFs.BLOCK_SIZE);

    @Test
    public void downloadNeedsTheMinimumFreeSpaceInTheDownloadDirectory() {
        String dir = AndroidUtil.getFilePath();
        // Registers 100000 total blocks with free and available counts one block short of the
        // minimum, then exactly at it, so the check must reject the first and accept the boundary.
        ShadowStatFs.registerStats(dir, 100000, BLOCKS_FOR_MIN - 1, BLOCKS_FOR_MIN - 1);
        assertFalse(AndroidUtil.isSpaceEnoughToDownload());

        ShadowStatFs.registerStats(dir, 100000, BLOCKS_FOR_MIN, BLOCKS_FOR_MIN);
        assertTrue(AndroidUtil.isSpaceEnoughToDownload());
    }

    @Test
    public void builtInVersionExpiresAWeekAfterActivation() {
        Context context = ContextUtil.getContext();
        SetPreferences.setActivateTime(context);
        assertFalse(AndroidUtil.buitInExpiex());

        // Eight days is 8 × 86,400,000 = 691,200,000 ms, one day past the week.
        long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        SetPreferences.getEdit(context).putLong("APP_ACTIVATE_TIME", eightDaysAgo).commit();
        assertTrue(AndroidUtil.buitInExpiex());
    }
}
