/*
 * Records the app's screens instead of asserting on them. A MarketServer is started on its own
 * port and made the app's API port, the splash runs until it hands over, and the home activity is
 * built from the intent it started. Each tab is selected, waited for and captured. shot writes a
 * PNG of the drawn view and a text file of the visible strings, gathered depth first by
 * collectTexts. The server is stopped in finally, whatever fails before.
 */
package com.selnevan.cyjx.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.util.SetPreferences;
import com.selnevan.cyjx.view.widget.homerefresh.DefaultFooterView;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MarketServer;

/**
 * The start, shown (README "Start"; left out of the normal test run): starts the stand-in server,
 * runs the app from UMApplication and SplashActivity to the home screen, goes through the four
 * tabs, loads the info tab's next page, and writes a PNG and the shown texts of each screen to
 * target/start-demo (-Dstart.out=dir to change).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDemo {

    /**
     * Output directory, taken from the start.out system property when set.
     */
    private final File out = new File(System.getProperty("start.out", "target/start-demo"));

    @Test
    public void start() throws Exception {
        MarketServer server = MarketServer.start();
        // Points the app's requests at this server's port; it is set before any activity is built.
        SetPreferences.setApiPort(server.getPort());
        out.mkdirs();
        System.out.println("stand-in server on port " + server.getPort() + ", screens to " + out.getAbsolutePath());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The results of these waits are ignored: a wait that times out still goes on to the
            // screenshot.
            HomeFlow.waitUntil(() -> splash.skipButton.getVisibility() == View.VISIBLE, 15000);
            // A condition that never holds turns waitUntil into a pause of about 300 ms of wall
            // time that keeps running the looper, so pending work settles before the shot.
            HomeFlow.waitUntil(() -> false, 300);
            shot(splash, "1-splash");
            Intent next = HomeFlow.nextStarted(splash, 15000);
            if (next == null)
                throw new AssertionError("the splash did not hand over to the home screen");

            // Home is built from the intent the splash started, with whatever extras it carries.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            tab(home, R.id.tab_info, R.id.homefragment_listview, 0, "2-home-info");
            // The dialog is captured only if it is still showing, then dismissed so it does not
            // cover the later screens.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing())
                shot(dialog.getWindow().getDecorView(), "3-home-update-dialog");
            if (dialog != null)
                dialog.dismiss();
            tab(home, R.id.tab_lesson, R.id.home_pick_fragment_listview, 1, "4-home-lesson");
            tab(home, R.id.tab_app, R.id.homefragment_listview, 2, "5-home-apps");
            tab(home, R.id.tab_showroom, R.id.home_pick_fragment_listview, 3, "6-home-showroom");

            // Going back to the info tab with no name selects it and waits without writing a
            // screen.
            ListView info = tab(home, R.id.tab_info, R.id.homefragment_listview, 0, null);
            int firstPage = rows(info);
            // The pull-refresh view's footer listener is a DefaultFooterView; clicking it asks for
            // the next page.
            PullRefreshListView refresh = (PullRefreshListView) page(home, 0).findViewById(R.id.homefragment_listview);
            ((DefaultFooterView) refresh.getFooterListener()).performClick();
            // The next page shows as more data rows than the first page had.
            HomeFlow.waitUntil(() -> rows(info) > firstPage, 10000);
            // Scrolls to the last item so the shot shows the rows that were added.
            info.setSelection(info.getCount() - 1);
            HomeFlow.waitUntil(() -> false, 500);
            shot(home, "7-home-info-next-page");
        } finally {
            server.stop();
        }
    }

    /** Selects the tab, waits for its list to fill and (with a name) writes the screen. */
    private ListView tab(HomeActivity home, int tabId, int listId, int index, String name) throws Exception {
        home.findViewById(tabId).performClick();
        // The pull-refresh view wraps the ListView itself, which getContentView returns.
        ListView list = (ListView) ((PullRefreshListView) page(home, index).findViewById(listId)).getContentView();
        // Waits for data and for at least one laid-out child beyond the headers, so rows are drawn
        // and not only counted.
        HomeFlow.waitUntil(() -> rows(list) > 0 && list.getChildCount() > list.getHeaderViewsCount(), 15000);
        HomeFlow.waitUntil(() -> false, 1000);
        if (name != null)
            shot(home, name);
        return list;
    }

    private static View page(HomeActivity home, int index) {
        // Fragments are taken by position in HomeActivity's list; the calls above pair 0 with
        // info, 1 lesson, 2 apps and 3 showroom.
        return home.fragments.get(index).getView();
    }

    private static int rows(ListView list) {
        // The list wraps its adapter to add header and footer views, so counting the wrapped
        // adapter gives only the data rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Writes name.png (the view drawn) and name.txt (the texts shown on screen). */
    private void shot(View root, String name) throws Exception {
        // The bitmap takes the view's laid-out size; a root not yet laid out has width 0, which
        // createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Written as UTF-8 so non-ASCII texts come out the same whatever the default charset is.
        try (PrintWriter txt = new PrintWriter(new File(out, name + ".txt"), StandardCharsets.UTF_8.name())) {
            for (String text : texts)
                txt.println(text);
        }
        System.out.println("== " + name + ".png: " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips views that are hidden or off screen and everything below them;
        // getGlobalVisibleRect is false when no part of the view is visible.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
