/*
 * Checks that LoadingPager shows one state view at a time. An anonymous subclass supplies a plain
 * content view and a loadData that does nothing, so no load changes the state behind the test's
 * back. After each setState the main looper is idled in case the change is posted there. The empty
 * and error views must then be visible and gone in turn.
 */
package com.selnevan.cyjx.view.baseloading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selnevan.cyjx.view.UMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class LoadingPagerTest {

    @Test
    public void emptyShowsTheEmptyViewAndErrorTheErrorView() {
        LoadingPager pager = new LoadingPager(RuntimeEnvironment.getApplication()) {
            @Override
            public View createContentView() {
                return new View(getContext());
            }

            @Override
            public void loadData() {
            }
        };

        // The empty view shows while the error view stays hidden.
        pager.setState(LoadingState.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pager.emptyView.getVisibility());
        assertEquals(View.GONE, pager.errorView.getVisibility());

        // Switching straight to the error state must also hide the empty view shown before.
        pager.setState(LoadingState.ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pager.errorView.getVisibility());
        assertEquals(View.GONE, pager.emptyView.getVisibility());
    }
}
