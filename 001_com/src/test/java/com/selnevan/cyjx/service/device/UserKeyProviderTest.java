/*
 * Checks that UserKeyProvider still produces its values when the shadow TelephonyManager denies
 * the phone-state permission.
 */
package com.selnevan.cyjx.service.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserKeyProviderTest {

    @Test
    public void withoutThePhoneStatePermissionTheKeyIsStillBuilt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        // The call returns instead of throwing and yields the empty string; getDeviceId2 must
        // still give exactly 36 characters.
        assertEquals("", UserKeyProvider.getImei(app));
        assertEquals(36, UserKeyProvider.getDeviceId2(app).length());
    }
}
