package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.ServiceConfig;
import com.selnevan.cyjx.util.idialog.DialogImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class DialogButtonsTest {

    @Test
    public void confirmButtonReachesTheDialogThatWasSet() {
        final StringBuilder calls = new StringBuilder();
        MyDialogActivity.setDialog(new DialogImp() {
            public int getLayoutHeight() { return 0; }
            public String getDialogTitle() { return "t"; }
            public String getDialogContent() { return "c"; }
            public void dialogGoLogin() { calls.append("login "); }
            public void dialogConfirm() { calls.append("confirm "); }
            public void dialogCancle() { calls.append("cancel "); }
            public void dialogFinish() { calls.append("finish "); }
            public void dialogExtra() { calls.append("extra "); }
        });
        ActivityController<MyDialogActivity> controller = Robolectric.buildActivity(MyDialogActivity.class).setup();
        MyDialogActivity activity = controller.get();

        activity.findViewById(R.id.buttonConfirm2).performClick();

        assertEquals("finish confirm ", calls.toString());
        assertTrue(activity.isFinishing());
        assertNull(ServiceConfig.dialog);
    }
}
