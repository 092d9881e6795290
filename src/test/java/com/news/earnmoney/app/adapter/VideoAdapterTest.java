/*
 * Robolectric tests for the video tab's list. setUp starts a signed-in activity, waits for the
 * list's adapter and switches to the video tab. Each test then taps rows and checks the day's
 * impression counter, the ad dialogs, the toasts and the detail screen that opens. The impression
 * and ad-task counters live in the store under keys ending in Constants.DATE. Tests seed those
 * counters directly to reach a threshold, such as the 60th impression or five ad tasks, without
 * tapping that many times. Payouts are read back from the shared test server for user "1".
 */
package com.news.earnmoney.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;
import com.news.earnmoney.app.fragment.FragmentGifDetail;
import com.news.earnmoney.app.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The h2000dp qualifier makes the screen 2000dp tall, so more rows of the list are laid out at
 * once for tapRow to reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoAdapterTest extends TestApp {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = TestApp.signIn(TestApp.start());
        list = (RecyclerView) activity.findViewById(R.id.rv_video);
        // The adapter is attached only after the list data arrives, so the tab is tapped once it
        // exists.
        Host.waitFor(() -> list.getAdapter() != null);
        TestApp.tap(activity, R.id.tab_video);
    }

    @Test
    public void tapsCountImpressionsAndAnAdOnEvenCountsOpensTheDetailWhenClosed() {
        // First tap: the counter goes from 0 to 1 and an ad dialog appears, and the Funny cat
        // detail opens only after the ad is closed.
        TestApp.tapRow(list, 0);
        assertEquals(1, impressions());
        TestApp.closeAd();
        assertTrue(TestApp.current(activity) instanceof FragmentGifDetail);
        assertEquals("Funny cat", TestApp.text(TestApp.current(activity).getView(), R.id.txt_title));
        assertEquals("10-12-2026", TestApp.text(TestApp.current(activity).getView(), R.id.txt_date));

        TestApp.tap(activity, R.id.iv_back);
        // The dialog count is taken before the second tap. Comparing it afterwards shows that the
        // tap at count 2 opened the Dancing dog detail without showing any new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TestApp.tapRow(list, 1);
        assertEquals(2, impressions());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("Dancing dog", TestApp.text(TestApp.current(activity).getView(), R.id.txt_title));
    }

    @Test
    public void theSixtiethImpressionNeedsAnAdTapAndThirtySecondsThenPaysTheGifBonus() {
        // Seeding 59 makes the next tap the 60th. That tap shows a toast starting with 0.50 and
        // leaves the counter at 59, so it is not counted until the ad task is done.
        TestApp.store(activity).setInt("impression_count" + Constants.DATE, 59);
        TestApp.tapRow(list, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("0.50"));
        assertEquals(59, impressions());

        // The test taps the ad and idles 31 seconds, one past the 30-second stay. The balance goes
        // from 0 to 1, the impression counter resets to 0 and ad_task becomes 1.
        TestApp.tapAd();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        Host.waitFor(() -> "1".equals(server.balance("1")));
        assertEquals(0, impressions());
        assertEquals(1, TestApp.store(activity).getInt("ad_task" + Constants.DATE));

        // the next cycle's ad task pays again
        TestApp.store(activity).setInt("impression_count" + Constants.DATE, 59);
        // Balance 2 after the second cycle shows that each completed ad task pays 1.
        TestApp.tapRow(list, 0);
        TestApp.tapAd();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        Host.waitFor(() -> "2".equals(server.balance("1")));
    }

    @Test
    public void afterFiveTasksATapSaysTheDaysWorkIsDone() {
        // With five ad tasks done, a tap shows the fixed message as a toast but still opens the
        // detail.
        TestApp.store(activity).setInt("ad_task" + Constants.DATE, 5);
        TestApp.tapRow(list, 0);
        assertEquals("आज का काम पूरा हो गया है कृपया कल आओ", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.current(activity) instanceof FragmentGifDetail);
    }

    private int impressions() {
        return TestApp.store(activity).getInt("impression_count" + Constants.DATE);
    }
}
