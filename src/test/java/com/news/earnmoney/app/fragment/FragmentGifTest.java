/*
 * Robolectric tests for the GIF and photo tabs, which share rv_gif_list with three items, and for
 * their detail screens. open taps a tab, waits for the three items, taps a row and closes the
 * interstitial. leaveToTheAdTask and leave instead tap the ad the row shows, so the test can time
 * the stay on the ad's page through the controller and ShadowLooper. Two timers are checked. A
 * 5-second stay on the GIF detail pays a bonus of 4. A 30-second stay away on the ad task pays 1.
 * Returning early or destroying the activity cancels either timer. Impression counters are seeded
 * in the store under the Constants.DATE key.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;
import com.news.earnmoney.app.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import tcking.github.com.giraffeplayer2.VideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FragmentGifTest extends TestApp {

    private MainActivity activity;

    @Test
    public void gifDetailShowsTheTappedItemSharesTheAppLinkAndPaysTheTimerBonus() {
        // Row 1 opens the Dancing dog detail with its date and video URI. Sharing sends a chooser
        // whose inner intent carries the Play Store link with referrer=1, the signed-in user's id.
        activity = TestApp.signIn(TestApp.start());
        open(R.id.tab_gif, 1);
        View detail = TestApp.current(activity).getView();
        assertTrue(TestApp.current(activity) instanceof FragmentGifDetail);
        assertEquals("Dancing dog", TestApp.text(detail, R.id.txt_title));
        assertEquals("11-12-2026", TestApp.text(detail, R.id.txt_date));
        VideoView video = (VideoView) detail.findViewById(R.id.video_view);
        assertEquals("http://media.example/insta_status/assets/gif2.mp4", video.getVideoInfo().getUri().toString());

        TestApp.tap(activity, R.id.img_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.news.earnmoney.app&referrer=1",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Five seconds on the detail raise the balance from 0 to 4.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Host.waitFor(() -> "4".equals(server.balance("1")));

        TestApp.tap(activity, R.id.iv_back);
        Host.pump(300);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_gif_list);
        // Returning from the detail leaves the list with its three items.
        assertEquals(3, list.getAdapter().getItemCount());

        // back before the 5 seconds are up: no bonus
        TestApp.tapRow(list, 0);
        // On row 0 the detail is left right away, so the 5 seconds that follow pay nothing and the
        // balance stays 4.
        TestApp.closeAd();
        TestApp.tap(activity, R.id.iv_back);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Host.pump(300);
        assertEquals("4", server.balance("1"));
    }

    @Test
    public void aGifBonusThatCannotReachTheBackendShowsWhy() {
        activity = TestApp.signIn(TestApp.start());
        open(R.id.tab_gif, 0);
        // Stopping the backend before the 5-second timer fires makes the bonus call fail, and the
        // toast starting with "Failed to connect" reports why.
        Host.stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
    }

    @Test
    public void gifAdTaskTimerEndsWithTheScreen() {
        ActivityController<MainActivity> controller = leaveToTheAdTask(R.id.tab_gif);
        // the system closes the app while the user is on the ad's page
        controller.pause().stop().destroy();
        // The activity is destroyed while on the ad's page, so 31 seconds later nothing has been
        // paid.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        Host.pump(300);
        assertEquals("0", server.balance("1"));
    }

    @Test
    public void photoAdTaskPaysForThirtySecondsOnTheAdAndAgainAtTheNextTask() {
        ActivityController<MainActivity> controller = leaveToTheAdTask(R.id.tab_photo);
        // back in the app after 5 seconds on the ad's page: no pay
        controller.pause();
        // Pausing and resuming after only 5 seconds cancels the task: a further 31 seconds still
        // pay nothing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        controller.resume();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        Host.pump(300);
        assertEquals("0", server.balance("1"));

        // the same task again, staying the 30 seconds
        leave(0);
        Host.waitFor(() -> "1".equals(server.balance("1")));
        // The stayed task pays 1. The counter then reads 25, one above the 24 it was seeded with.
        assertEquals(25, TestApp.store(activity).getInt("impression_count" + Constants.DATE));
        // the next ad task of the day
        TestApp.store(activity).setInt("impression_count" + Constants.DATE, 74);
        leave(1);
        Host.waitFor(() -> "2".equals(server.balance("1")));
    }

    @Test
    public void gifTimerPaysNothingWhenLoggedOut() {
        activity = TestApp.start();
        open(R.id.tab_gif, 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Logged out, the 5-second timer brings up no ProgressDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void photoDetailShowsTheTappedItemAndBackReturns() {
        activity = TestApp.start();
        // Photo row 2 opens FragmentPhotoDetail with the title and link in its arguments. Back
        // returns to Fragmentphoto.
        open(R.id.tab_photo, 2);
        assertTrue(TestApp.current(activity) instanceof FragmentPhotoDetail);
        assertEquals("Sunset timelapse", TestApp.current(activity).getArguments().getString("title"));
        assertEquals("gif3.jpg", TestApp.current(activity).getArguments().getString("link"));

        TestApp.tap(activity, R.id.iv_back);
        assertTrue(TestApp.current(activity) instanceof Fragmentphoto);
    }

    /** Opens the tab, taps the row and closes the interstitial it shows. */
    private void open(int tab, int row) {
        TestApp.tap(activity, tab);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_gif_list);
        // The list fills asynchronously, so the test waits for all three items before tapping a
        // row.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestApp.tapRow(list, row);
        TestApp.closeAd();
    }

    /** Signed in, at the day's first ad task: opens the tab, taps a row and the ad it shows. */
    private ActivityController<MainActivity> leaveToTheAdTask(int tab) {
        ActivityController<MainActivity> controller = TestApp.signingIn(TestApp.start());
        activity = controller.get();
        // The counter is seeded to 24 before the tab opens, and the controller is returned so
        // callers can pause, resume or destroy the activity.
        TestApp.store(activity).setInt("impression_count" + Constants.DATE, 24);
        TestApp.tap(activity, tab);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_gif_list);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestApp.tapRow(list, 0);
        TestApp.tapAd();
        return controller;
    }

    /** Taps a row and the ad it shows, and stays away 31 seconds. */
    private void leave(int row) {
        TestApp.tapRow((RecyclerView) activity.findViewById(R.id.rv_gif_list), row);
        TestApp.tapAd();
        // 31 seconds is one past the 30-second stay that the ad task requires.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
    }
}
