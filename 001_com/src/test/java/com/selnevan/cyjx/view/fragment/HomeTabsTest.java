/*
 * Tests the four home tabs against the rule's server, with a fresh HomeActivity built before each
 * test. filledList selects a tab, finds its fragment by class and waits until the
 * PullRefreshListView's inner ListView has data and laid-out rows. Tests then read items, click
 * rows and check the intent that is started, or drive paging through the footer's click and
 * through pulls made of touch events. rows counts only data rows, while getItemAtPosition and
 * getChildAt include the header.
 */
package com.selnevan.cyjx.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnevan.cyjx.R;
import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.ApiClient;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.service.model.Article;
import com.selnevan.cyjx.service.model.ArticleSlots;
import com.selnevan.cyjx.view.AppDetailActivity;
import com.selnevan.cyjx.view.DetailActivity;
import com.selnevan.cyjx.view.HomeActivity;
import com.selnevan.cyjx.view.HomeFlow;
import com.selnevan.cyjx.view.UMApplication;
import com.selnevan.cyjx.view.widget.homerefresh.DefaultFooterView;
import com.selnevan.cyjx.view.widget.homerefresh.PullRefreshListView;
import com.selnevan.cyjx.view.widget.homerefresh.RefreshListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class HomeTabsTest {

    @Rule
    public final StandInServer server = new StandInServer();
    /**
     * Built in setUp for each test, and built again by the test that restarts the server with
     * other data.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void infoTabShowsBannerAndArticlesAndARowOpensTheArticle() {
        ListView list = filledList(InfoFragment.class, R.id.tab_info, R.id.homefragment_listview);

        // The banner is the list's one header, so the first article sits at position 1.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("五款提升效率的记事应用", ((Article) list.getItemAtPosition(1)).title);
        // Child 1 is the first data row, since child 0 is the header.
        View row = list.getChildAt(1);
        assertEquals("五款提升效率的记事应用", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The article id is passed as a string extra under the key articalId.
        assertStarted(DetailActivity.class, "articalId", "1");
    }

    @Test
    public void lessonTabShowsCardsAndACardOpensTheArticle() {
        ListView list = filledList(LessonFragment.class, R.id.tab_lesson, R.id.home_pick_fragment_listview);

        // The lesson list has no header, so position 0 is the first article.
        Article first = (Article) list.getItemAtPosition(0);
        assertEquals(4, first.articleId);
        list.getChildAt(0).performClick();
        assertStarted(DetailActivity.class, "articalId", "4");
    }

    @Test
    public void appTabShowsBannerAndAppsAndARowOpensTheApp() {
        ListView list = filledList(APPFragment.class, R.id.tab_app, R.id.homefragment_listview);

        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("随手记事", ((AppSummary) list.getItemAtPosition(1)).title);
        View row = list.getChildAt(1);
        assertEquals("随手记事", ((TextView) row.findViewById(R.id.view_app_title)).getText().toString());
        row.performClick();
        Intent detail = HomeFlow.nextStarted(home, 1000);
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Unlike the article screens, the app's id is passed as an int extra.
        assertEquals(1, detail.getIntExtra("appid", 0));
    }

    @Test
    public void showroomTabShowsTwoArticlesARowAndAnItemOpensIt() {
        ListView list = filledList(ShowRoomFragment.class, R.id.tab_showroom, R.id.home_pick_fragment_listview);

        // Each showroom row is an ArticleSlots holding two articles, here 6 and 7.
        ArticleSlots row = (ArticleSlots) list.getItemAtPosition(0);
        assertEquals(6, row.slots[0].articleId);
        assertEquals(7, row.slots[1].articleId);
        // Clicking the second slot's container opens that slot's article rather than the first
        // one.
        list.getChildAt(0).findViewById(R.id.ll_slot_2_container).performClick();
        assertStarted(DetailActivity.class, "articalId", "7");
    }

    @Test
    public void showroomNextPageTopsUpTheHalfFullRowAndShowsEveryArticleOnceInOrder() throws Exception {
        // page size 3 and showroom articles 6 to 10: the first page ends with a half-full row
        server.restart(market -> {
            market.addProperty("pagesize", 3);
            JsonArray articles = market.getAsJsonArray("articles");
            JsonObject showroom = articles.get(articles.size() - 1).getAsJsonObject();
            for (int id = 8; id <= 10; id++) {
                // Each copy is a deep copy of the last entry with only articleid changed, so it
                // keeps that entry's other fields.
                JsonObject article = showroom.deepCopy();
                article.addProperty("articleid", id);
                articles.add(article);
            }
        });
        // The activity from setUp was filled from the old data, so a new one is built.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = filledList(ShowRoomFragment.class, R.id.tab_showroom, R.id.home_pick_fragment_listview);
        // The first page holds 6, 7 and 8, which fill one row of two and half of a second: 2 rows.
        assertEquals(2, rows(list));

        PullRefreshListView refresh = (PullRefreshListView) HomeFlow.tab(home, ShowRoomFragment.class).getView()
                .findViewById(R.id.home_pick_fragment_listview);
        ((DefaultFooterView) refresh.getFooterListener()).performClick();
        // The second page brings 9 and 10; 9 fills the half-full row [8, 9] and 10 starts a third,
        // giving 3 rows.
        assertTrue(HomeFlow.waitUntil(() -> rows(list) == 3, 10000));
        // Walks every slot in order, skipping empty ones, and expects 6, 7, 8, 9, 10 with none
        // repeated.
        int expected = 6;
        for (int i = 0; i < rows(list); i++)
            for (Article article : ((ArticleSlots) list.getItemAtPosition(i)).slots)
                if (article != null)
                    assertEquals(expected++, article.articleId);
        // The counter stops at 11 only if all five articles were seen.
        assertEquals(11, expected);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullToRefreshStartsAgainFromTheFirst() {
        ListView list = filledList(InfoFragment.class, R.id.tab_info, R.id.homefragment_listview);
        PullRefreshListView refresh = (PullRefreshListView) HomeFlow.tab(home, InfoFragment.class).getView()
                .findViewById(R.id.homefragment_listview);
        // Counts the first page so the next page's rows can be told apart.
        int firstPage = rows(list);

        ((DefaultFooterView) refresh.getFooterListener()).performClick();
        assertTrue(HomeFlow.waitUntil(() -> rows(list) > firstPage, 10000));
        // The next page's first row sits after the header and the first page's rows.
        assertEquals("手机相册整理小技巧", ((Article) list.getItemAtPosition(list.getHeaderViewsCount() + firstPage)).title);

        // A pull to y 510 starts a reload from page 1, so the list shrinks back to one page.
        pull(refresh, 510);
        assertTrue(HomeFlow.waitUntil(() -> rows(list) == firstPage, 10000));
    }

    @Test
    public void aReloadAnsweredAfterALoadMoreWasSentStillReplacesTheRows() throws Exception {
        ListView list = filledList(InfoFragment.class, R.id.tab_info, R.id.homefragment_listview);
        View page = HomeFlow.tab(home, InfoFragment.class).getView();
        int firstPage = rows(list);

        // both answers arrive before the main thread runs either; the reload went back to page 1,
        // so the load-more sent meanwhile asks for page 1 as well
        page.findViewById(R.id.showroom_refresh).performClick();
        // Lets the reload's answer come back on its own thread while the main looper stays
        // stopped, so the answer waits unhandled.
        answered();
        ((DefaultFooterView) ((PullRefreshListView) page.findViewById(R.id.homefragment_listview))
                .getFooterListener()).performClick();
        // The same for the load-more, so both answers now wait in the main looper's queue.
        answered();
        // Idling runs both: the reload replaces the rows with page 1, then the load-more adds page
        // 1 again, giving twice the first page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * firstPage, rows(list));
    }

    @Test
    public void aFinishedPullToRefreshTellsItsListenerItEnded() {
        filledList(InfoFragment.class, R.id.tab_info, R.id.homefragment_listview);
        InfoFragment info = HomeFlow.tab(home, InfoFragment.class);
        PullRefreshListView refresh = (PullRefreshListView) info.getView().findViewById(R.id.homefragment_listview);
        List<String> heard = new ArrayList<>();
        // The new listener starts a refresh through the fragment's onLoadStart(2) when the pull is
        // ready to be let go; the other callbacks only record what is heard.
        refresh.setRefreshListener(new RefreshListener() {
            public void onReleaseReady() { info.onLoadStart(2); }
            public void onPulling() { }
            public void onRefreshStart() { heard.add("start"); }
            public void onRefreshEnd() { heard.add("end"); }
        });

        pull(refresh, 510);
        assertTrue(HomeFlow.waitUntil(() -> !heard.isEmpty(), 10000));
        // Exactly one call, onRefreshEnd, must reach the listener.
        assertEquals(Arrays.asList("end"), heard);
    }

    @Test
    public void theAppTabsBannerKeepsScrollingAfterAShortPull() {
        filledList(APPFragment.class, R.id.tab_app, R.id.homefragment_listview);
        APPFragment app = HomeFlow.tab(home, APPFragment.class);
        // The banner pager is inside the head holder's view.
        ViewPager banner = (ViewPager) app.headHolder.getView().findViewById(R.id.view_banner_pager);

        // let go before the head shows whole: the head scrolls back and no refresh starts
        pull((PullRefreshListView) app.getView().findViewById(R.id.homefragment_listview), 70);
        // Gives the head a second of looper time to scroll back before the banner's page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int shown = banner.getCurrentItem();
        // Six more seconds of looper time must move the banner on to another page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotEquals(shown, banner.getCurrentItem());
    }

    /** Waits, without running the main looper, until every request sent has had its answer. */
    private static void answered() throws InterruptedException {
        // Requests go through okhttp's dispatcher, whose runningCallsCount counts the calls not
        // yet finished.
        okhttp3.Dispatcher calls = ApiClient.getInstance().getClient().dispatcher();
        // Tries at most 500 times 20 ms, about ten seconds, and returns quietly if calls are still
        // running then.
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++)
            Thread.sleep(20);
    }

    /** Selects the tab and waits until its list has rows from the server. */
    private ListView filledList(Class<? extends Fragment> type, int tabId, int listId) {
        home.findViewById(tabId).performClick();
        // HomeFlow.tab returns null when no fragment of the class exists, and getView would then
        // throw here.
        PullRefreshListView refresh = (PullRefreshListView) HomeFlow.tab(home, type).getView().findViewById(listId);
        ListView list = (ListView) refresh.getContentView();
        // Needs both data and at least one laid-out child beyond the headers, so that getChildAt
        // finds a row.
        assertTrue(HomeFlow.waitUntil(() -> rows(list) > 0 && list.getChildCount() > list.getHeaderViewsCount(), 10000));
        return list;
    }

    private static int rows(ListView list) {
        // Counts only the wrapped adapter's data rows, leaving out header and footer views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Drags the list's head from y 10 down to y to and lets go, as a finger would. */
    private static void pull(PullRefreshListView refresh, int to) {
        // Every event of the drag uses this one uptimeMillis time stamp.
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves in 40 px steps from y 30: a pull to 510 sends 30, 70, ..., 510, thirteen moves,
        // and a pull to 70 sends only 30 and 70.
        for (int y = 30; y <= to; y += 40)
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        // The up event is always at to, even when the last move stopped short of it, as it would
        // for a to that is not 30 plus a multiple of 40.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 100, to, 0));
    }

    private void assertStarted(Class<?> activity, String key, String value) {
        // Waits up to one second for the intent the click started.
        Intent next = HomeFlow.nextStarted(home, 1000);
        assertEquals(activity.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }
}
