/*
 * Checks AppInstallUtil.checkSignature on Robolectric. A package installed with one signature is
 * compared with a downloaded element of the same package whose file is the server data's
 * calculator.apk, and the check must fail.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.selnevan.cyjx.service.download.DownloadElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInstallUtilTest {

    @Test
    public void anUpdateNotSignedLikeTheInstalledAppFailsTheCheck() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.calculator";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // Signature takes a hex string, so the installed copy carries a signature that the
        // downloaded archive does not have.
        installed.signatures = new Signature[] {new Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(installed);

        // the stand-in server's package carries no signature
        DownloadElement update = new DownloadElement();
        update.setPackageName("com.example.calculator");
        // The save path is relative, so the file is found from the test's working directory.
        update.setSavePath("stubs/server/data/files/calculator.apk");
        assertFalse(AppInstallUtil.checkSignature(update, context));
    }
}
