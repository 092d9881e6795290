/*
 * Robolectric tests for the three task screens opened from the Earn tab, each driven the same way
 * through parallel arrays indexed 0 to 2. open seeds today's impression and install counters and
 * opens a screen. A proceed tap opens that screen's task link. away pauses, advances the clock and
 * resumes, and a stay of over 20 seconds counts one impression. Counts appear as n/15 and n/1.
 * Once both are full, the next proceed claims a 0.70 task bonus. Balances are checked on the
 * server for user "1".
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The three task screens, FragmentImpression, Fragmenttask and Fragmenttas, in the Earn tab's order. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTasksTest extends TestApp {

    /**
     * The arrays share an index per screen. INSTALLS uses the same key for screens 1 and 2, so
     * those two share one install counter.
     */
    private static final int[] ENTRIES = {R.id.linearclickearn, R.id.linearinstallearn, R.id.task_three};
    private static final String[] COUNTERS = {"impression", "impression_task", "impression_tas"};
    private static final String[] INSTALLS = {"impression_intsall", "app_intsall", "app_intsall"};
    private static final String[] LINKS = {"http://media.example/king_news/ads/task1.php",
            "http://app-server.example/news/ads/task2.php", "http://app-server.example/news/ads/task3.php"};
    /**
     * Built in the same dd-MM-yyyy form the screens append to their store keys.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // A fresh signed-in activity for each test. The controller is kept so away can pause and
        // resume it.
        controller = TestApp.signingIn(TestApp.start());
        activity = controller.get();
    }

    @Test
    public void proceedBeforeTheCountsOpensTheTaskLinkInChromeElseAnyBrowser() {
        for (int i = 0; i < 3; i++) {
            // Seeding 14 and 1 leaves the screen one impression short, so proceed opens the task
            // link. The first intent targets the Chrome package.
            open(i, 14, 1);
            assertEquals("14/15", text(R.id.tvAmount));
            assertEquals("1/1", text(R.id.tvinstall));

            TestApp.tap(activity, R.id.btn_proceed);
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(LINKS[i], link.getDataString());
            assertEquals("com.android.chrome", link.getPackage());

            // With activity checking on and only a generic browser registered for the link, the
            // Chrome intent cannot start. The screen then falls back to an intent with no package.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(LINKS[i])), TestApp.app("browser"));
            TestApp.tap(activity, R.id.btn_proceed);
            assertNull(shadowOf(activity).getNextStartedActivity().getPackage());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        Host.pump(300);
        // Opening links pays nothing.
        assertEquals("0", server.balance("1"));
    }

    @Test
    public void twentySecondsAwayCountAnImpressionComingBackSoonerNot() {
        for (int i = 0; i < 3; i++) {
            open(i, 0, 0);
            TestApp.tap(activity, R.id.btn_proceed);
            // Away for 10 seconds, then 0, then 30 seconds idle inside the app: none of these
            // counts. Only the 21-second stay away raises the count to 1.
            away(10);
            TestApp.tap(activity, R.id.btn_proceed);
            away(0);
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            assertEquals("0/15", text(R.id.tvAmount));

            TestApp.tap(activity, R.id.btn_proceed);
            away(21);
            assertEquals("1/15", text(R.id.tvAmount));
            assertEquals(1, TestApp.store(activity).getInt(COUNTERS[i] + TODAY));
        }
    }

    @Test
    public void appInstalledWhileAwayCountsTasksTwoAndThreePayAndAtFifteenTheNextTapClaims() {
        // Each screen starts at 15 impressions and 0 installs. Screen 0's install pays nothing.
        // Screens 1 and 2 pay 0.70 per install, and every claim pays 0.70: 0 to 0.70, then 1.40 to
        // 2.10, then 2.80 to 3.50.
        String[] balances = {"0", "1.40", "2.80"};
        String[] claims = {"0.70", "2.10", "3.50"};
        for (int i = 0; i < 3; i++) {
            open(i, 15, 0);
            TestApp.tap(activity, R.id.btn_proceed);
            controller.pause();
            ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
            TestApp.install(activity, "app" + i);
            controller.resume();
            String balance = balances[i];
            // The wait includes the balance, so the install payment lands before the claim tap.
            Host.waitFor(() -> text(R.id.tvinstall).equals("1/1") && balance.equals(server.balance("1")));
            assertEquals("15/15", text(R.id.tvAmount));
            TestApp.tap(activity, R.id.btn_proceed);
            String claimed = claims[i];
            // The test also waits for the claim's dialog to close before opening the next screen.
            Host.waitFor(() -> claimed.equals(server.balance("1")) && !ShadowDialog.getLatestDialog().isShowing());
        }
        // one install pays once, not again on the next return
        controller.pause();
        controller.resume();
        Host.pump(300);
        assertEquals("3.50", server.balance("1"));
    }

    @Test
    public void backRightAfterATapCountsNothingLater() {
        for (int i = 0; i < 3; i++) {
            open(i, 0, 0);
            TestApp.tap(activity, R.id.btn_proceed);
            // Back right after the tap leaves the screen, so the 21 seconds that follow add
            // nothing to the counter.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
            assertEquals(0, TestApp.store(activity).getInt(COUNTERS[i] + TODAY));
        }
    }

    @Test
    public void proceedAtTheCountsClaimsTheTaskBonusAndTaskThreeIsThenDone() {
        // From 14 and 1, a 21-second stay fills the count. Each claim then adds 0.70: 0.70, 1.40,
        // 2.10.
        String[] balances = {"0.70", "1.40", "2.10"};
        for (int i = 0; i < 3; i++) {
            open(i, 14, 1);
            TestApp.tap(activity, R.id.btn_proceed);
            away(21);
            assertEquals("15/15", text(R.id.tvAmount));
            TestApp.tap(activity, R.id.btn_proceed);
            String balance = balances[i];
            Host.waitFor(() -> balance.equals(server.balance("1")) && !ShadowDialog.getLatestDialog().isShowing());
        }
        // After the third screen's claim, done_task is set. Proceed then reads "Task Done", is
        // disabled, and pays nothing more.
        Host.waitFor(() -> TestApp.store(activity).getBoolean("done_task"));
        TestApp.tap(activity, R.id.btn_proceed);
        assertEquals("Task Done", text(R.id.btn_proceed));
        assertFalse(TestApp.current(activity).getView().findViewById(R.id.btn_proceed).isEnabled());
        Host.pump(300);
        assertEquals("2.10", server.balance("1"));
    }

    /** Sets the screen's counters for today, then opens it from the Earn tab. */
    private void open(int screen, int count, int installs) {
        // Because screens 1 and 2 share the install key, seeding one screen's installs also sets
        // the other's.
        TestApp.store(activity).setInt(COUNTERS[screen] + TODAY, count);
        TestApp.store(activity).setInt(INSTALLS[screen] + TODAY, installs);
        FragmentEarnmoreTest.openEarn(activity);
        TestApp.tap(activity, ENTRIES[screen]);
    }

    /** Leaves the app for the given seconds and comes back. */
    private void away(int seconds) {
        controller.pause();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        controller.resume();
    }

    private String text(int id) {
        // The text is read from the current fragment's view, so only the screen on show is
        // searched.
        return ((TextView) TestApp.current(activity).getView().findViewById(id)).getText().toString();
    }
}
