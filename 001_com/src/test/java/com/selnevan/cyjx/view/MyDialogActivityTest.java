/*
 * Checks MyDialogActivity against a recording DialogImp. Each test hands a Recorder to the static
 * setDialog before building the activity. press launches it with a "type" extra, clicks one
 * button, checks that the activity is finishing and returns the recorder's calls in order. A
 * second test checks the icon's measured height.
 */
package com.selnevan.cyjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.idialog.DialogImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class MyDialogActivityTest {

    @Test
    public void eachDialogTypesButtonsReachTheDialogThatWasSet() {
        // Types 0 to 3 all route the confirm button to finish then confirm, and the cancel button
        // to cancel alone.
        for (int type = 0; type <= 3; type++) {
            assertEquals(Arrays.asList("finish", "confirm"), press(type, R.id.buttonConfirm2));
            assertEquals(Arrays.asList("cancel"), press(type, R.id.buttonCancel2));
        }
        // Register is pressed only with type 1; it calls finish before login.
        assertEquals(Arrays.asList("finish", "login"), press(1, R.id.buttonRegister));
        // The extra button is only shown when ifShowExtra is true, which press sets for this
        // button id alone.
        assertEquals(Arrays.asList("extra"), press(0, R.id.buttonExtra));
    }

    @Test
    public void theDialogsIconKeepsItsSizeSoItsTextsAndButtonsShow() {
        // The activity takes its dialog from the static setter, so one must be set before it is
        // built.
        MyDialogActivity.setDialog(new Recorder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDialogActivity.class);
        MyDialogActivity activity = Robolectric.buildActivity(MyDialogActivity.class, intent).setup().get();
        // 56 dp converted to pixels at the test's density; at density 1.0 that is 56 px and at 2.0
        // it is 112 px.
        int side = Math.round(56 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side, activity.findViewById(R.id.dialog_icon0).getHeight());
    }

    /** Shows a dialog of the type, presses the button and returns what reached the dialog. */
    private static List<String> press(int type, int buttonId) {
        Recorder dialog = new Recorder();
        // Set right before building, so the new activity uses this recorder rather than one left
        // by an earlier call.
        MyDialogActivity.setDialog(dialog);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDialogActivity.class)
                .putExtra("type", type).putExtra("ifShowExtra", buttonId == R.id.buttonExtra);
        MyDialogActivity activity = Robolectric.buildActivity(MyDialogActivity.class, intent).setup().get();
        activity.findViewById(buttonId).performClick();
        // Every button tried here ends the activity, whatever calls it made on the dialog.
        assertTrue(activity.isFinishing());
        return dialog.calls;
    }

    /**
     * Keeps each action callback's name in the order called; the getters return fixed texts so the
     * activity has a title and content to show.
     */
    static class Recorder implements DialogImp {
        final List<String> calls = new ArrayList<String>();

        public int getLayoutHeight() {
            return 0;
        }

        public String getDialogTitle() {
            return "title";
        }

        public String getDialogContent() {
            return "content";
        }

        public void dialogGoLogin() {
            calls.add("login");
        }

        public void dialogConfirm() {
            calls.add("confirm");
        }

        public void dialogCancle() {
            calls.add("cancel");
        }

        public void dialogFinish() {
            calls.add("finish");
        }

        public void dialogExtra() {
            calls.add("extra");
        }
    }
}
