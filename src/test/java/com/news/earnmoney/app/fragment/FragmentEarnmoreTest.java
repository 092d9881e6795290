/*
 * Robolectric tests for the Earn tab's entries: daily check-in, watching a video, rating the app,
 * and the three task screens. Most tests go through openEarn, which taps the tab and closes the
 * interstitial shown on opening it, before tapping an entry. Rewards are checked through toast
 * text and the server balance for user "1". The rate tests drive the clock with ShadowLooper and
 * the lifecycle with an ActivityController. This shows that the 30-second rate timer pays only
 * when the user stays away and is cancelled for good otherwise.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentEarnmoreTest extends TestApp {


    @Test
    public void rewardWithoutTokenIsRefused() {
        // Without signing in, the check-in is refused with a toast and the server never gains an
        // account.
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.tab_earn);
        TestApp.tap(activity, R.id.view_daily);
        Host.waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.accountCount());
    }

    @Test
    public void taskEntriesOpenTheirScreensOnceTheAdIsClosed() {
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.tab_earn);
        // The entry is tapped while the interstitial is still open, so the screen stays on
        // FragmentEarnmore.
        TestApp.tap(activity, R.id.linearclickearn);
        assertTrue(TestApp.current(activity) instanceof FragmentEarnmore);

        int[] entries = {R.id.linearclickearn, R.id.linearinstallearn, R.id.task_three};
        Class<?>[] screens = {FragmentImpression.class, Fragmenttask.class, Fragmenttas.class};
        // The two arrays pair up by index. openEarn runs on each pass because tapping an entry
        // leaves the Earn screen for the task screen.
        for (int i = 0; i < entries.length; i++) {
            openEarn(activity);
            TestApp.tap(activity, entries[i]);
            assertEquals(screens[i], TestApp.current(activity).getClass());
        }
    }

    @Test
    public void dailyCheckInPaysAndShowsTheMessage() {
        MainActivity activity = TestApp.signIn(TestApp.start());
        openEarn(activity);
        TestApp.tap(activity, R.id.view_daily);
        // The check-in pays 0.50 on the server. The Me tab's amount and the drawer header's coin
        // text then both show that balance; the Me amount is awaited because it arrives
        // asynchronously.
        Host.waitFor(() -> "0.50 coins added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.50", server.balance("1"));

        TestApp.tap(activity, R.id.tab_me);
        View me = TestApp.current(activity).getView();
        Host.waitFor(() -> "0.50".equals(TestApp.text(me, R.id.tvAmount)));
        assertEquals("0.50", TestApp.text(activity.findViewById(R.id.header_container), R.id.txt_userCoin_drawer));
    }

    @Test
    public void watchedVideoIsPaid() {
        MainActivity activity = TestApp.signIn(TestApp.start());
        openEarn(activity);
        TestApp.tap(activity, R.id.linearwatchvideo);
        // Closing the video ad is what triggers the payment of 1.
        TestApp.closeAd();
        Host.waitFor(() -> "1".equals(server.balance("1")));
    }

    @Test
    public void rateOpensTheStoreAndPaysOnce30sLaterAlsoWhenTappedTwiceThenTheCardIsDone() {
        MainActivity activity = TestApp.signIn(TestApp.start());
        openEarn(activity);
        TestApp.tap(activity, R.id.view_rate);
        // The first tap opens the store's market URI for the app's own package. The second tap
        // inside the window must not start a second payment.
        assertEquals("market://details?id=com.news.earnmoney.app",
                shadowOf(activity).getNextStartedActivity().getDataString());
        TestApp.tap(activity, R.id.view_rate);
        // At 29 seconds nothing is paid. Host.pump lets any pending server call settle before the
        // balance is read.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        Host.pump(300);
        assertEquals("0", server.balance("1"));

        // One more second reaches 30: exactly 0.50 is paid once, despite the two taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.waitFor(() -> "0.50 coins added".equals(ShadowToast.getTextOfLatestToast()));
        Host.pump(300);
        assertEquals("0.50", server.balance("1"));
        // After paying, the rate card is hidden, and it stays hidden when the tab is opened again.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_view_rate).getVisibility());
        TestApp.tap(activity, R.id.tab_earn);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_view_rate).getVisibility());
    }

    @Test
    public void comingBackBeforeThe30sCancelsTheRateBonusForGood() {
        // signingIn returns the controller so the test can pause and resume the activity.
        ActivityController<MainActivity> controller = TestApp.signingIn(TestApp.start());
        MainActivity activity = controller.get();
        openEarn(activity);
        TestApp.tap(activity, R.id.view_rate);
        // Coming back after 10 seconds hides the card at once. Thirty more seconds pay nothing,
        // and the card is still gone on the next visit.
        controller.pause();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        controller.resume();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_view_rate).getVisibility());

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Host.pump(300);
        assertEquals("0", server.balance("1"));
        TestApp.tap(activity, R.id.tab_earn);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_view_rate).getVisibility());
    }

    /** Opens the Earn tab and closes its interstitial, after which the task entries answer taps. */
    static void openEarn(MainActivity activity) {
        TestApp.tap(activity, R.id.tab_earn);
        TestApp.closeAd();
    }
}
