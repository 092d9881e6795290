/*
 * Robolectric tests for the news tab. They cover the grid of four feed articles and the detail
 * screen opened after an ad, with next and previous wrapping around. They also cover the day's
 * impression count shown on the detail, the read-news bonus paid when an app is installed after
 * tapping the ad, and leaving an article while its ad loads. The per-day counters are stored under
 * "keyimp" and "keyclick" followed by today's date in dd-MM-yyyy, so tests seed them to reach a
 * limit. grid waits for the feed before any row is read.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FragmentNewsTest extends TestApp {

    /**
     * Titles in feed order; each index is also the article's grid position.
     */
    private static final String[] TITLES = {"City opens a new riverside park",
            "Farmers expect a good winter harvest", "Local team wins the state cricket final",
            "Schools stay shut for the festival week"};
    /**
     * Body text of the fourth article.
     */
    private static final String PLAIN = "Classes start again on Monday, the district office said.";

    private MainActivity activity;

    @Test
    public void gridOpensTheDetailAfterTheAdWithNextPreviousAndBack() {
        activity = TestApp.start();
        RecyclerView grid = grid();
        assertEquals(TITLES[0], TestApp.text(grid.getChildAt(0), R.id.txt_title));
        assertEquals("The park has walking paths, a playground and two thousand new trees.",
                TestApp.text(grid.getChildAt(0), R.id.txt_news));
        // a description with no image from the feed's image host is all text
        assertEquals(PLAIN, TestApp.text(grid.findViewHolderForAdapterPosition(3).itemView, R.id.txt_news));

        TestApp.tapRow(grid, 1);
        TestApp.closeAd();
        assertTrue(TestApp.current(activity) instanceof NewsDetailFragment);
        assertEquals(TITLES[1], detail(R.id.txt_title));
        assertEquals("Sat, 12 Dec 2026 09:30:00 +0530", detail(R.id.txt_date));
        assertEquals("Good rains this year have raised hopes for wheat and mustard crops.", detail(R.id.txt_news));
        // the one StartApp ad shown on opening is counted and the count is shown
        assertEquals("1", detail(R.id.imp_news));

        // Next moves to the third article and raises the shown count from 1 to 2, so each article
        // opened counts one impression.
        TestApp.tap(activity, R.id.ll_next);
        assertEquals(TITLES[2], detail(R.id.txt_title));
        assertEquals("2", detail(R.id.imp_news));

        TestApp.tap(activity, R.id.iv_back);
        assertTrue(TestApp.current(activity) instanceof FragmentNews);
    }

    @Test
    public void nextFromTheLastAndPreviousFromTheFirstWrapAround() {
        activity = TestApp.start();
        TestApp.tapRow(grid(), 2);
        TestApp.closeAd();
        // Starting at index 2, next gives 3, next again wraps to 0, and previous from 0 wraps back
        // to 3.
        assertEquals(TITLES[2], detail(R.id.txt_title));

        TestApp.tap(activity, R.id.ll_next);
        assertEquals(TITLES[3], detail(R.id.txt_title));
        assertEquals(PLAIN, detail(R.id.txt_news));
        TestApp.tap(activity, R.id.ll_next);
        assertEquals(TITLES[0], detail(R.id.txt_title));
        TestApp.tap(activity, R.id.ll_prev);
        assertEquals(TITLES[3], detail(R.id.txt_title));
    }

    @Test
    public void readNewsBonusIsPaidWhenAnAppWasInstalledAfterTheAdTap() {
        ActivityController<MainActivity> controller = TestApp.signingIn(TestApp.start());
        activity = controller.get();
        // the 100th impression of the day asks for a tap on the ad
        TestApp.store(activity).setInt("keyimp" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()), 99);
        TestApp.tapRow(grid(), 0);
        TestApp.closeAd();
        // Seeded at 99, opening the article makes the shown count 100.
        assertEquals("100", detail(R.id.imp_news));

        // The test taps the ad and pauses, as if leaving the app, then installs a package while
        // away. On resume the balance goes from 0 to 2.0.
        TestApp.tapAd();
        controller.pause();
        TestApp.install(activity, "com.example.installed");
        controller.resume();

        Host.waitFor(() -> "2.0".equals(server.balance("1")));
    }

    @Test
    public void leavingTheArticleBeforeItsAdArrivesShowsNoAd() {
        activity = TestApp.start();
        // the day's last paid click is used, so a shown ad would bring the limit dialog
        TestApp.store(activity).setInt("keyclick" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()), 3);
        TestApp.tapRow(grid(), 0);
        ((AlertDialog) TestApp.ad()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (!(TestApp.current(activity) instanceof NewsDetailFragment)) {
            ShadowLooper.runMainLooperOneTask();
        }
        // Back twice while the article's ad loads: the loading dialog, then the article
        ShadowDialog.getLatestDialog().onBackPressed();
        activity.onBackPressed();
        Host.pump(300);
        assertTrue(TestApp.current(activity) instanceof FragmentNews);
        // The latest dialog is still the dismissed ProgressDialog, so no ad dialog appeared after
        // returning to FragmentNews.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    private RecyclerView grid() {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_news_list);
        // Both conditions are needed: the tests read getChildAt(0) right away, which needs the
        // four items bound and at least one row laid out.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() > 0);
        return grid;
    }

    private String detail(int id) {
        View view = TestApp.current(activity).getView();
        return TestApp.text(view, id);
    }
}
