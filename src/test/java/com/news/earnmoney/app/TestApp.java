package com.news.earnmoney.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import add.Native.com.admodule.StoreUserData;

import backend.Host;

import com.news.earnmoney.app.activity.MainActivity;

import org.robolectric.Robolectric;

/** Drives the app as a user does: start, taps, sign-in through FragmentMe, restarts. */
public class TestApp {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the view with this id in the current screen (the tab bar's ids are unique). */
    public static void tap(FragmentActivity activity, int id) {
        Fragment fragment = current(activity);
        if (fragment != null && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
            fragment.getView().findViewById(id).performClick();
        } else {
            activity.findViewById(id).performClick();
        }
        Host.waitFor(() -> true);
    }

    /** Follows the restart the activity asked for when it finished. */
    public static MainActivity restarted(MainActivity activity) {
        Host.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Signs the local Facebook profile in from the Me tab; returns the restarted activity. */
    public static MainActivity signIn(MainActivity activity) {
        tap(activity, R.id.tab_me);
        tap(activity, R.id.iv_loginfb);
        return restarted(activity);
    }

    public static MainActivity logOut(MainActivity activity) {
        tap(activity, R.id.tab_me);
        tap(activity, R.id.linearLogout);
        return restarted(activity);
    }

    public static StoreUserData store(FragmentActivity activity) {
        return new StoreUserData(activity);
    }
}
